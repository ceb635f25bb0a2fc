package extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.galdario.R

/** Sides for [addInsetsPadding]: 1 left, 2 right, 4 top, 8 bottom (added together). */
private const val LEFT = 1
private const val RIGHT = 2
private const val TOP = 4
private const val BOTTOM = 8

/**
 * Lets [view] take the system bars' insets as padding, on the sides that [addInsetsPadding] named
 * (read at each dispatch, so the sides may be added after this call). The view's own padding is
 * kept and the insets are added to it.
 */
fun applySystemInsets(view: View) {
    val left = view.paddingLeft
    val top = view.paddingTop
    val right = view.paddingRight
    val bottom = view.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val sides = v.getTag(R.id.insets_padding_sides) as? Int ?: 0
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(
            left + if (sides and LEFT != 0) bars.left else 0,
            top + if (sides and TOP != 0) bars.top else 0,
            right + if (sides and RIGHT != 0) bars.right else 0,
            bottom + if (sides and BOTTOM != 0) bars.bottom else 0
        )
        insets
    }
    ViewCompat.requestApplyInsets(view)
}

/** Adds [sides] (see [LEFT]..[BOTTOM]) to the sides on which [view] takes the system bars' insets. */
fun addInsetsPadding(sides: Int, view: View) {
    val current = view.getTag(R.id.insets_padding_sides) as? Int ?: 0
    view.setTag(R.id.insets_padding_sides, current or sides)
    ViewCompat.requestApplyInsets(view)
}
