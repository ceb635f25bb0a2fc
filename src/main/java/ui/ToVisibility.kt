package ui

import android.view.View

/** Removes the view from sight and from the layout. */
fun View.toGone() {
    visibility = View.GONE
}

/** Makes the view visible. */
fun View.toVisible() {
    visibility = View.VISIBLE
}
