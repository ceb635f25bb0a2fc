package referral

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.galdario.presentation.feature.referral.adapter.SwipeHelper

/**
 * Watches the touches on a swipeable list for taps (a finger down and up again without moving
 * further than a touch slop) and hands each tap to [helper] when it is a [TapTarget]. It never
 * consumes an event, so the list still scrolls and its rows still swipe.
 */
class SwipeTouchListener(private val helper: SwipeHelper) : View.OnTouchListener {

    /** A swipe helper that answers taps on its list (on its revealed buttons, on its rows). */
    interface TapTarget {
        /** Handles a tap at [x], [y] in the list's coordinates; true when it was taken. */
        fun onTap(x: Float, y: Float): Boolean
    }

    private var downX = 0f
    private var downY = 0f
    private var tracking = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val slop = ViewConfiguration.get(view.context).scaledTouchSlop
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                tracking = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (Math.abs(event.x - downX) > slop || Math.abs(event.y - downY) > slop) tracking = false
            }
            MotionEvent.ACTION_UP -> {
                val tap = tracking && Math.abs(event.x - downX) <= slop && Math.abs(event.y - downY) <= slop
                tracking = false
                if (tap) (helper as? TapTarget)?.onTap(event.x, event.y)
            }
            MotionEvent.ACTION_CANCEL -> tracking = false
        }
        return false
    }
}
