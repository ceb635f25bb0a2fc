package views

import android.view.View
import extensions.addInsetsPadding
import extensions.applySystemInsets

/** Lets the view take the status bar's inset as top padding (a screen under the main shell's bar). */
fun View.applyWindowInsetsPadding() {
    addInsetsPadding(TOP_SIDE, this)
    applySystemInsets(this)
}

/** The top side, as extensions.addInsetsPadding numbers the sides. */
private const val TOP_SIDE = 4
