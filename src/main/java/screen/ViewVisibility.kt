package screen

import android.view.View
import ui.applyWindowInsets

/** Keeps views clear of the system bars when a screen is drawn edge to edge. */
object ViewVisibility {

    /** Pads [view] by the bars on [sides] (ui's INSET_ flags; 15 is all four). */
    @JvmStatic
    fun applyTo(sides: Int, view: View) {
        applyWindowInsets(sides, view)
    }
}
