package ui

import android.view.View

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from sight and from the layout. */
fun View.hide() {
    visibility = View.GONE
}
