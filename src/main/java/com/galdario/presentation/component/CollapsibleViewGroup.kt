/*
 * A CardView that shows a header row holding a title and an icon button, with at most one content
 * view shown below it while expanded. The constructor reads the title, padding, icons, tint, icon
 * size and scale, and initial collapsed state from a styled attribute array and builds the header
 * row. The header is inserted at index 0 only when the view is attached, so content inflated from
 * XML ends up at index 1 and later. onMeasure sizes the header and then the first visible content
 * view, and onLayout stacks the content below the header. setCollapsed swaps the icon and requests
 * a new measure and layout.
 */
package com.galdario.presentation.component

import extensions.ButtonPositioner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.view.children

import styles.ProductFilterStyleable

import kotlin.math.max

class CollapsibleViewGroup(context: Context, attrs: AttributeSet?, defStyle: Int) :
    CardView(context, attrs, defStyle) {

    private val container: LinearLayout
    private val iconButton: ImageButton
    private val titleView: TextView
    private val expandedIcon: Drawable
    private val collapsedIcon: Drawable
    /**
     * Decides which icon is shown and whether content views are measured and laid out; it starts
     * from attribute 0, defaulting to collapsed.
     */
    private var collapsed: Boolean
    private var title: String

    /**
     * The icon button's click handler reads this field on each click, so a listener set after
     * construction still takes effect; null makes the click do nothing.
     */
    private var titleClickListener: (() -> Unit)? = null
    private var iconClickListener: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, ProductFilterStyleable.styleables)
        title = typedArray.getString(12) ?: ""
        val titleAppearance = typedArray.getResourceId(
            13,
            android.R.style.TextAppearance_Material_Caption
        )
        // Each side falls back to this general padding: with padding 8 and only the start value
        // set to 16, the result is start 16 and top, end and bottom 8.
        val padding = typedArray.getDimensionPixelSize(
            2,
            0
        )
        val paddingStart = typedArray.getDimensionPixelSize(
            5,
            padding
        )
        val paddingEnd = typedArray.getDimensionPixelSize(
            4,
            padding
        )
        val paddingTop = typedArray.getDimensionPixelSize(
            6,
            padding
        )
        val paddingBottom = typedArray.getDimensionPixelSize(
            3,
            padding
        )
        val emptyRes = typedArray.getResourceId(
            1,
            android.R.color.transparent
        )
        // Both icons are required, so a missing attribute throws while the view is being
        // constructed.
        expandedIcon = typedArray.getDrawableOrThrow(
            7
        )
        collapsedIcon = typedArray.getDrawableOrThrow(
            8
        )
        // Used for both width and height of the button and defaults to WRAP_CONTENT.
        val iconSize = typedArray.getDimensionPixelSize(
            10,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val iconTint = typedArray.getColor(
            11,
            Color.BLACK
        )
        // Value 0 gives CENTER, and any other value gives FIT_CENTER.
        val iconScaleType = typedArray.getInt(9, 0)
        collapsed = typedArray.getBoolean(0, true)
        typedArray.recycle()

        titleView = TextView(context).apply {
            // Zero width with weight 1 lets the title take the remaining row width, which pushes
            // the icon to the end.
            layoutParams = LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            )
            text = title
            setTextAppearance(titleAppearance)
        }

        iconButton = ImageButton(context).apply {
            layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
            scaleType = when (iconScaleType) {
                0 -> ImageView.ScaleType.CENTER
                else -> ImageView.ScaleType.FIT_CENTER
            }
            setBackgroundColor(Color.TRANSPARENT)
            setColorFilter(iconTint)

            setOnClickListener {
                iconClickListener?.invoke()
            }
        }

        container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundResource(emptyRes)
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
            setVerticalGravity(Gravity.CENTER_VERTICAL)
            addView(titleView)
            addView(iconButton)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The parent check stops a reattach from adding the header twice, and index 0 is what the
        // measure and layout code relies on when it skips the first child.
        if (container.parent == null) {
            addView(container, 0)
        }
        // Refreshes the icon because collapsed may have changed before the view was attached.
        iconButton.setImageDrawable(if (collapsed) collapsedIcon else expandedIcon)
        requestLayout()
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The header spans the full width inside the card's content padding and starts at the top
        // content padding.
        container.layout(
            contentPaddingLeft,
            contentPaddingTop,
            right - left - contentPaddingRight,
            contentPaddingTop + container.measuredHeight
        )

        // Content views are stacked under the header with their margins: with the header bottom at
        // 48 and a view with topMargin 8 and height 100, the view occupies 56 to 156, and the next
        // view starts at 156 plus its bottomMargin.
        var top = container.bottom
        if (!collapsed) {
            for (view in children.drop(1)) {
                view.layout(
                    contentPaddingLeft + ((view.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
                    top + ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0),
                    contentPaddingLeft + ((view.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
                            + view.measuredWidth,
                    top + ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
                            + view.measuredHeight
                )
                top = view.bottom + ((view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
            }
        }

        // The icon button, its parent and a margin looked up by resource id go to
        // ButtonPositioner, which is posted so it runs after this layout call returns.
        val margin = resources.getDimensionPixelSize(2131165718)
        (iconButton.parent as? View)?.let { buttonParent ->
            buttonParent.post(ButtonPositioner(iconButton, buttonParent, margin))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Allows the header plus one content view.
        check(childCount <= 2) { "View can have only one direct child" }

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Inner size after removing the card's content padding; the header is measured with this
        // width and an unbounded height.
        val sizeWidth = widthSize - contentPaddingLeft - contentPaddingRight
        val sizeHeight = heightSize - contentPaddingTop - contentPaddingBottom

        container.measure(
            MeasureSpec.makeMeasureSpec(sizeWidth, widthMode),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        var childWidth = container.measuredWidth
        var childHeight = 0

        // Only the first content view that is not GONE is measured, and none while collapsed, so
        // childHeight stays 0 in that case.
        val child = if (collapsed) null else children.drop(1).filter { it.visibility != View.GONE }.firstOrNull()
        if (child != null) {
            child.measure(
                MeasureSpec.makeMeasureSpec(
                    sizeWidth - ((child.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) -
                            ((child.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0), widthMode),
                when {
                    collapsed -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
                    else -> MeasureSpec.makeMeasureSpec(
                        sizeHeight - container.measuredHeight -
                                ((child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) -
                                ((child.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0), heightMeasureSpec
                    )
                }
            )

            // The width needed is the wider of the header and the child plus its horizontal
            // margins.
            childWidth = max(
                childWidth, child.measuredWidth + ((child.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) +
                        ((child.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
            )
            childHeight = max(
                0, child.measuredHeight + ((child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                        ((child.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
            )
        }

        // When the content is wider and the width is not fixed, the header is measured again at
        // exactly that width so it spans the content.
        if (childWidth > container.measuredWidth && widthMode != MeasureSpec.EXACTLY) {
            container.measure(
                MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }

        if (widthMode != MeasureSpec.EXACTLY) {
            // For example, content padding of 4 on each side with childWidth 200 gives 208.
            widthSize = contentPaddingLeft + childWidth + contentPaddingRight
        }

        // While collapsed, the height is recomputed even under EXACTLY, so only the header shows:
        // padding 4 and 4 with a 48-pixel header gives 56.
        if (heightSpecMode != MeasureSpec.EXACTLY || collapsed) {
            heightSize = contentPaddingTop + childHeight + contentPaddingBottom + container.measuredHeight
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onViewAdded(child: View?) {
        // Runs after the child is already added, so the count includes it, and adding a third
        // child throws IllegalStateException.
        check(childCount <= 2) { "View can have only one direct child" }

        super.onViewAdded(child)
    }

    /**
     * Changing the state starts a new measure and layout, in which collapsed content is neither
     * measured nor positioned.
     */
    fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
        iconButton.setImageDrawable(if (collapsed) collapsedIcon else expandedIcon)
        requestLayout()
        invalidate()
    }

    fun setOnTitleClickListener(listener: (() -> Unit)?) {
        titleClickListener = listener
        // The title is clickable only while a listener is set, and passing null also removes its
        // click listener.
        titleView.isClickable = listener != null
        titleView.setOnClickListener(titleClickListener?.let { action -> View.OnClickListener { action() } })
    }

    fun setOnIconClickListener(listener: (() -> Unit)?) {
        iconClickListener = listener
    }

    fun setTitle(title: String) {
        // Keeps the stored title and the displayed text in step.
        this.title = title
        titleView.text = title
    }
}
