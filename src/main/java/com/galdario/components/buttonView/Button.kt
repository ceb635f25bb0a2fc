/*
 * A custom button view inflates view_button into itself and draws whatever Configuration is
 * assigned to it. Assigning configuration calls setButton, which sets text and icon, applies the
 * style's default background and text color, may override those colors, and then resizes its own
 * layout params. Changing fields of the current Configuration does not redraw; the Configuration
 * must be assigned again.
 */
package com.galdario.components.buttonView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.galdario.R
import kotlinx.android.synthetic.main.view_button.view.*

class Button : LinearLayout {

    enum class Size {
        SMALL, NORMAL, FULL
    }

    enum class Style(val resourceID: Int) {
        PRIMARY(R.style.PrimaryStyle), SECONDARY(R.style.SecondaryStyle),
        ALERT(R.style.AlertStyle), INFO(R.style.InfoStyle);
    }

    // Only style is a constructor property, so the generated equals, hashCode and copy consider
    // style alone. The other fields keep their defaults unless they are set.
    data class Configuration(var style: Style) {
        var size: Size = Size.NORMAL
        var text: String = ""
        var icon: Drawable? = null

        /**
         * Custom colors take effect only when both textColor and backgroundColor are non-null.
         */
        @ColorInt
        var textColor: Int? = null

        @ColorInt
        var backgroundColor: Int? = null
    }

    // The view must already have LinearLayout.LayoutParams, since setButtonSize casts
    // layoutParams. Until a value is assigned, the constructors only inflate the layout, and
    // nothing from the initial value is applied.
    var configuration: Configuration = Configuration(Style.PRIMARY)
        set(value) {
            field = value
            setButton()
        }

    constructor(context: Context?) : super(context) {
        inflateView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateView()
    }

    // Attaches view_button's contents as children of this view, which is where the synthetic
    // button reference below is looked up.
    private fun inflateView() = inflate(context, R.layout.view_button, this)

    private fun setButton() {
        button.text = configuration.text
        // A null icon is passed on too, which clears any start drawable left by an earlier
        // configuration.
        configuration.icon.let {
            button.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
        }

        // Defaults run first so that the custom colors below override them. Each call also
        // replaces the background with a fresh drawable from the style.
        obtainDefaultButtonStyle()

        // ALERT and INFO with both colors set get only the custom text color, because only PRIMARY
        // and SECONDARY have a background override.
        if (configuration.backgroundColor != null && configuration.textColor != null) {
            obtainButtonStyleFromConfiguration()
        }

        setButtonSize()
    }

    private fun setButtonSize() {
        when (configuration.size) {
            Size.SMALL -> {
                val buttonHeight = context.resources.getDimensionPixelSize(R.dimen.MS_small_button_height)
                setLayout(context.resources.getDimensionPixelSize(R.dimen.MS_small_button_width), buttonHeight)
            }
            Size.NORMAL -> {
                val buttonHeight = context.resources.getDimensionPixelSize(R.dimen.MS_standard_button_height)
                setLayout(context.resources.getDimensionPixelSize(R.dimen.MS_standard_button_width), buttonHeight)
            }
            Size.FULL -> {
                setLayout()
            }
        }
    }

    // A width of 0 lets the button take the remaining space through its weight
    private fun setLayout(width: Int = 0, height: Int = ViewGroup.LayoutParams.MATCH_PARENT) {
        // Throws ClassCastException if the parent supplied other LayoutParams.
        val root = layoutParams as LinearLayout.LayoutParams
        root.width = width
        root.height = height
        root.weight = if (width == 0) 1F else 0F
    }

    private fun applyPrimaryCustomColor() {
        // mutate() keeps the color change from reaching other users of the drawable's shared
        // state. Child 2 gets the full background color and child 0 the same color at alpha 127;
        // for example, 0xFF2196F3 becomes 0x7F2196F3.
        background.mutate().run {
            ((constantState as DrawableContainer.DrawableContainerState).getChild(2) as GradientDrawable)
                    .setColor(configuration.backgroundColor!!)
            ((constantState as DrawableContainer.DrawableContainerState).getChild(0) as GradientDrawable)
                    .setColor(ColorUtils.setAlphaComponent(configuration.backgroundColor!!, 127))
        }
    }

    private fun applySecondaryCustomColor() {
        val strokeSize = context.resources.getDimensionPixelSize(R.dimen.MS_stroke_size)
        // Secondary buttons tint the outline rather than the fill, using textColor so that border
        // and label match. They use the same child indices and alpha as the primary case.
        background.mutate().run {
            ((constantState as DrawableContainer.DrawableContainerState).getChild(2) as GradientDrawable)
                    .setStroke(strokeSize, configuration.textColor!!)
            ((constantState as DrawableContainer.DrawableContainerState).getChild(0) as GradientDrawable)
                    .setStroke(strokeSize,
                            ColorUtils.setAlphaComponent(configuration.textColor!!,
                                    127))
        }
    }

    private fun obtainButtonStyleFromConfiguration() {
        button.setTextColor(configuration.textColor!!)

        when {
            configuration.style == Style.SECONDARY -> applySecondaryCustomColor()
            configuration.style == Style.PRIMARY -> applyPrimaryCustomColor()
        }
    }

    private fun obtainDefaultButtonStyle() {
        // Reads the style's background drawable and color attribute. The color is read as a string
        // and must be one Color.parseColor accepts, such as "#RRGGBB", or parsing throws.
        context.obtainStyledAttributes(configuration.style.resourceID, intArrayOf(android.R.attr.background, android.R.attr.color)).also {
            this.background = it?.getDrawable(0)
            val colorScheme = it?.getString(1)
            button.setTextColor(Color.parseColor(colorScheme))
            it?.recycle()
        }
    }
}
