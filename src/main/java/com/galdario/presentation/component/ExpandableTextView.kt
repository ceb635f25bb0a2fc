/*
 * Limits text to three lines, splices a bold coloured read-more label into the end of the third
 * line, and animates the view's height open or shut on tap. onLayout decides when truncation
 * applies, and onClick starts or reverses the height animation through animate. The animator's end
 * listener restores the three-line limit after a collapse. The setText override keeps the
 * untruncated text in fullText, while truncated text is written through a path that leaves
 * fullText alone so expanding can restore it.
 */
package com.galdario.presentation.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galdario.R
import extensions.getFontCompat

class ExpandableTextView : AppCompatTextView, View.OnClickListener {
    private val ANIMATION_DURATION = 300

    private val ELLIPSIS = " ... "

    private val animator: ValueAnimator
    /**
     * Target state of the current or latest animation; the end listener reads it to choose the
     * repeat mode and to decide whether to reapply the line limit.
     */
    private var expanded: Boolean = false

    /**
     * Last text passed through setText; truncation leaves it intact, so expanding and short-text
     * layouts can put it back.
     */
    private var fullText: CharSequence? = null

    private var expandTitleClickListener: View.OnClickListener? = null

    private val paddingHeight: Int
        get() = compoundPaddingBottom + compoundPaddingTop

    /**
     * Difference from original setText(...): we don't want text to be cached in this implementation
     */
    private fun setTextNoCaching(charSequence: CharSequence) {
        super.setText(charSequence, TextView.BufferType.NORMAL)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        maxLines = 3
        this.setOnClickListener(this)

        // The -1 values are placeholders; animate sets real start and end heights before every
        // start.
        animator = ValueAnimator.ofInt(-1, -1).setDuration(
            ANIMATION_DURATION.toLong()
        )
        animator.interpolator = AccelerateDecelerateInterpolator()
        // Each frame writes the interpolated value into the layout params height, so the view's
        // height follows the animation rather than its content.
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator ->
            layoutParams.height = valueAnimator.animatedValue as Int
            requestLayout()
        })

        // After a run ends, the repeat mode is picked from the expanded flag and the repeat count
        // is reset to zero; these apply from the next start. A finished collapse restores three lines.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (animation is ValueAnimator) {
                    val state: Int = if (expanded) {
                        ValueAnimator.REVERSE
                    } else {
                        ValueAnimator.FORWARD
                    }

                    animation.repeatMode = state
                    animation.setRepeatCount(0)
                    if (!expanded) {
                        maxLines = 3
                    }
                }
            }
        })
    }

    fun truncateText() {
        val textVisibleBound: String
        val appendTextPosition: Int
        val appendText: String

        textVisibleBound = text
            .subSequence(layout.getLineStart(0), layout.getLineEnd(2)).toString() // The first three lines only.

        appendText = ELLIPSIS + context.getString(R.string.expandable_text_read_more) + " "
        // The label overwrites the tail of the visible text instead of being appended. If the
        // first three lines hold 120 characters and the label is 15, the range 105 to 120 is
        // replaced, so the visible length stays 120 and the label takes the last 15 visible
        // characters.
        appendTextPosition = textVisibleBound.length - appendText.length

        val finalText = SpannableStringBuilder(text)
        finalText.replace(appendTextPosition, textVisibleBound.length, appendText)
        val type = Typeface.create(context.getFontCompat(R.font.font_family_medium), Typeface.BOLD)
        finalText.setSpan(StyleSpan(type.style), appendTextPosition, textVisibleBound.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        finalText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_green_100)),
            appendTextPosition, textVisibleBound.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        setTextNoCaching(finalText)
    }

    val isCollapsed: Boolean
        get() = maxLines != Integer.MAX_VALUE

    companion object {
        /**
         * Appends a read-less label after the view's current text, separated by two spaces, and
         * styles the label together with its leading space. Like truncateText, it bypasses the
         * setText override, so fullText is untouched.
         */
        fun appendExpandLabel(view: ExpandableTextView) {
            val appendExpandText = " " + view.resources.getString(R.string.expandable_text_read_less) + " "
            val finalText = SpannableString(view.getText().toString() + " " + appendExpandText)
            val start = finalText.length - appendExpandText.length
            val end = finalText.length
            val type = Typeface.create(view.context.getFontCompat(R.font.font_family_medium), Typeface.BOLD)
            finalText.setSpan(StyleSpan(type.style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            finalText.setSpan(ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.dark_green_100)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.setTextNoCaching(finalText)
        }
    }

    /**
     * The outside listener is told first. A tap during a running animation flips the flag and
     * reverses from the current height; otherwise a collapsed view expands and an expanded one
     * collapses.
     */
    override fun onClick(view: View) {
        expandTitleClickListener?.onClick(view)

        if (animator.isRunning) {
            expanded = !expanded
            animator.reverse()
        } else {
            animate(isCollapsed)
        }
    }

    private fun animate(expanded: Boolean) {
        val initialValue: Int
        val finalValue: Int

        if (expanded) {
            initialValue = height
            finalValue = layout.height + paddingHeight
            // The line limit is lifted and the full text restored before the height grows, so the
            // revealed lines already hold content.
            maxLines = Integer.MAX_VALUE
            setText(fullText)
        } else {
            initialValue = height
            // The target is the bottom of the third line plus padding. maxLines stays unlimited
            // during the collapse and is set back to three only in the end listener.
            finalValue = layout.getLineBottom(2) + layout.bottomPadding + paddingHeight
        }

        animator.setIntValues(initialValue, finalValue)
        this.expanded = expanded
        animator.start()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val lineCount = lineCount
        if (lineCount <= 3) {
            setText(fullText)
            isClickable = false
        } else {
            isClickable = true
            // Truncation waits while an animation runs and while the view is expanded, so text is
            // not cut during a height change.
            if (!animator.isRunning && isCollapsed) {
                truncateText()
            }
        }
    }

    fun setOnExpandTitleClickListener(listener: View.OnClickListener?) {
        expandTitleClickListener = listener
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        this.fullText = text
        super.setText(text, type)
    }
}
