/*
 * Shows a counter between a minus and a plus icon inside a padded container, styled from XML
 * attributes or the public setters. Each setter stores its value in a field and applies it to the
 * binding at once, and init runs the same setters. The expanded flag sets the icons' visibility at
 * creation, decides whether the icon setters call ViewAnimator.animate, and picks whether the
 * container or the counter takes clicks.
 */
package com.galdario.presentation.component.plusMinus

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import animation.ViewAnimator
import callback.ClickCallback
import com.galdario.R
import databinding.PlusMinusBinding
import listener.BackButtonListener
import listener.ClearClickListener
import clicks.NavigateUpClickListener
import clicks.ToolbarClickListener
import styles.ProductFilterStyleable

class PlusMinusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: PlusMinusBinding

    private var componentBackground: Drawable? = null

    private var iconPlus: Drawable? = null

    private var iconMinus: Drawable? = null

    private var counterColor: Int = 0

    /**
     * Only the counter text follows this value, in decimal form: 12 shows "12" and -1 shows "-1".
     * No bounds are checked.
     */
    var count: Int = 0
        set(value) {
            binding.counter.text = value.toString()
            field = value
        }

    @Dimension
    private var horizontalPadding = 0
    @Dimension
    private var verticalPadding = 0
    private var expanded = false

    init {
        // Inflating with attachToRoot false and then calling addView makes the layout root this
        // FrameLayout's only child, and the binding is bound to that child.
        val root = LayoutInflater.from(context).inflate(R.layout.plus_minus, this, false)
        addView(root)

        binding = PlusMinusBinding.bind(root)

        // With no attrs the fields keep their defaults: null drawables, counter color 0 (fully
        // transparent), zero padding and not expanded. The setters below still run on these
        // values.
        attrs?.let { safeAttrs ->
            context.obtainStyledAttributes(safeAttrs, ProductFilterStyleable.plusMinusView)
                .apply {
                    // Values are read by index into the styleable array. A missing color falls
                    // back to white and missing paddings to 0 pixels. recycle comes last because
                    // the array must not be used after it.
                    componentBackground = getDrawable(0)
                    iconPlus = getDrawable(3)
                    iconMinus = getDrawable(2)
                    counterColor = getColor(1, Color.WHITE)
                    horizontalPadding = getDimensionPixelOffset(5, 0)
                    verticalPadding = getDimensionPixelOffset(6, 0)
                    expanded = getBoolean(4, false)
                    recycle()
                }
        }
        // expanded is already read from XML at this point, so when it is true the icon setters
        // call ViewAnimator.animate during construction.
        setComponentBackground(componentBackground)
        setIconPlus(iconPlus)
        setIconMinus(iconMinus)
        setCounterColor(counterColor)
        setContainerPadding(horizontalPadding, verticalPadding)

        // Both icons stay hidden until the view is expanded
        binding.apply {
            minusIcon.visibility = if (expanded) View.VISIBLE else View.GONE
            plusIcon.visibility = if (expanded) View.VISIBLE else View.GONE
        }
    }

    fun setComponentBackground(value: Drawable?) {
        componentBackground = value
        binding.container.background = value
    }

    fun setIconPlus(value: Drawable?) {
        iconPlus = value
        binding.plusIcon.setImageDrawable(value)
        if (expanded) ViewAnimator.animate(binding.plusIcon)
    }

    fun setIconMinus(value: Drawable?) {
        iconMinus = value
        binding.minusIcon.setImageDrawable(value)
        if (expanded) ViewAnimator.animate(binding.minusIcon)
    }

    fun setCounterColor(@ColorInt value: Int) {
        counterColor = value
        binding.counter.setTextColor(value)
    }

    /**
     * Runs only once, because later calls find expanded true. Afterwards the counter takes clicks
     * instead of the container.
     */
    fun expand() {
        if (!expanded) {
            binding.apply {
                ViewAnimator.animate(minusIcon)
                ViewAnimator.animate(plusIcon)
                expanded = true
                container.isClickable = false
                counter.isClickable = true
            }
        }
    }

    fun setClickListeners(
        onContainerClick: ClickCallback,
        onMinusClick: ClickCallback,
        onPlusClick: ClickCallback
    ) {
        binding.apply {
            // setOnClickListener makes the container clickable again, so the next line restores
            // the state for the current mode, for example false after expand().
            container.setOnClickListener(ToolbarClickListener(onContainerClick, 1))
            container.isClickable = !expanded
            counter.apply {
                // setOnClickListener marks the view clickable, so isClickable must be set
                // after it. Until expand() runs, only the container reacts.
                setOnClickListener(NavigateUpClickListener(onContainerClick, 1))
                isClickable = expanded
            }
            minusIcon.setOnClickListener(BackButtonListener(onMinusClick, 2))
            plusIcon.setOnClickListener(ClearClickListener(onPlusClick, 1))
        }
    }

    fun setContainerPadding(
        @Dimension horizontalPadding: Int,
        @Dimension verticalPadding: Int
    ) {
        // The same horizontal value goes left and right and the vertical value top and bottom, in
        // pixels as getDimensionPixelOffset returns them.
        this.horizontalPadding = horizontalPadding
        this.verticalPadding = verticalPadding

        binding.container.setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
    }
}
