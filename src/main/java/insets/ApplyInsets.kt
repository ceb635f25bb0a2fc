package insets

import android.view.View
import ui.applyWindowInsets

/** Pads this view by the system bars on all four sides; see [applyWindowInsets]. */
fun View.applyInsets() {
    applyWindowInsets(15, this)
}
