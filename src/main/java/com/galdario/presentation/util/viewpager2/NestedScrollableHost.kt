/*
 * Wraps one scrollable child inside a ViewPager2 page and decides, per gesture, whether the
 * nearest ancestor ViewPager2 may take the touch. It never intercepts itself. It only toggles its
 * parent's disallow-intercept flag, which passes up the hierarchy. On down it blocks ancestors.
 * Once a move passes touch slop, it releases them if the drag runs across the pager's axis or the
 * child is at its edge.
 */
package com.galdario.presentation.util.viewpager2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

@StabilityInferred(parameters = 0)
@Suppress("RestrictedApi")
internal class NestedScrollableHost(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Set only on ACTION_DOWN, so each move is measured from where the gesture began.
     */
    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the parents on every read and stops at the first ViewPager2, or gives null once the
     * chain leaves the View tree.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                val parent = v.parent
                v = if (parent is View) parent else null
            }
            return v as? ViewPager2
        }

    private fun canScrollInDirection(scrollDirection: Float, orientation: Int): Boolean {
        // Negated because dragging toward positive x or y moves content toward its start; for
        // example, scrollDirection 30f gives direction -1.
        val direction = -scrollDirection.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        parentViewPager?.let { parentViewPager ->
            val orientation = parentViewPager.orientation

            // Early return if child can't scroll in same direction as parent
            if (!canScrollInDirection(-1f, orientation) &&
                !canScrollInDirection(1f, orientation)
            ) {
                return super.onInterceptTouchEvent(e)
            }

            if (e.action == MotionEvent.ACTION_DOWN) {
                lastTouchX = e.x
                lastTouchY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                val dx = e.x - lastTouchX
                val dy = e.y - lastTouchY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Distance along the pager's axis is halved. With a horizontal pager, dx 40 and dy
                // 30 give 20 against 30 and count as cross-axis, while dx 80 gives 40 and counts
                // as along it.
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        val scrollDirection = if (isVpHorizontal) dx else dy
                        // The child keeps the drag while it can still scroll that way; at its edge
                        // the pager may take over and change page.
                        if (canScrollInDirection(scrollDirection, orientation)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
