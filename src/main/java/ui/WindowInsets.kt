package ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Side flags for [applyWindowInsets]; 15 means all four sides. */
const val INSET_LEFT = 1
const val INSET_TOP = 2
const val INSET_RIGHT = 4
const val INSET_BOTTOM = 8

/**
 * Pads [view] by the system bars (and the keyboard, at the bottom) on the [sides] given as the
 * flags above, on top of the padding the view had, so its content stays clear of them when drawn
 * edge to edge. The padding follows every change of the insets.
 */
fun applyWindowInsets(sides: Int, view: View) {
    val left = view.paddingLeft
    val top = view.paddingTop
    val right = view.paddingRight
    val bottom = view.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(view) { target, windowInsets ->
        val bars = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        val ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        target.setPadding(
            left + if (sides and INSET_LEFT != 0) bars.left else 0,
            top + if (sides and INSET_TOP != 0) bars.top else 0,
            right + if (sides and INSET_RIGHT != 0) bars.right else 0,
            bottom + if (sides and INSET_BOTTOM != 0) maxOf(bars.bottom, ime.bottom) else 0
        )
        windowInsets
    }
    if (view.isAttachedToWindow) {
        ViewCompat.requestApplyInsets(view)
    } else {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
