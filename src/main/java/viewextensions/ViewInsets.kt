package viewextensions

import android.view.View
import extensions.addInsetsPadding
import extensions.applySystemInsets

/** Lets this view take the system bars' insets as padding (on the sides [applyVisibility] names). */
fun View.prepare() {
    applySystemInsets(this)
}

/** Keeps [view]'s content clear of the system bars on [sides] (1 left, 2 right, 4 top, 8 bottom). */
fun applyVisibility(sides: Int, view: View) {
    addInsetsPadding(sides, view)
}
