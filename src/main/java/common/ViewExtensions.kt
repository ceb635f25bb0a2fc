package common

import android.view.View
import com.galdario.R
import ui.INSET_LEFT
import ui.INSET_RIGHT
import ui.INSET_TOP
import ui.applyWindowInsets

/**
 * Keeps a screen's views clear of the system bars when the screen is drawn edge to edge. Calls add
 * up: the sides of every call on a view are padded.
 */
object ViewExtensions {

    /** Pads [view] by the system bars on its sides and at the top. */
    @JvmStatic
    fun applyEdgeToEdge(view: View) {
        applyInsetPadding(INSET_LEFT or INSET_TOP or INSET_RIGHT, view)
    }

    /** Pads [view] by the bars on [sides] (ui's INSET_ flags; 8 is the bottom). */
    @JvmStatic
    fun applyInsetPadding(sides: Int, view: View) {
        val all = ((view.getTag(R.id.inset_sides) as? Int) ?: 0) or sides
        view.setTag(R.id.inset_sides, all)
        applyWindowInsets(all, view)
    }
}
