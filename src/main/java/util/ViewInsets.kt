package util

import android.view.View
import ui.applyWindowInsets as padForBars

/** Window insets of the recipe preferences activity. */
object ViewInsets {

    /** Pads [view] by the bars on [sides] (ui's INSET_ flags; 15 is all four). */
    @JvmStatic
    fun applyWindowInsets(sides: Int, view: View) {
        padForBars(sides, view)
    }
}
