package ui

import android.view.View

/** Removes the view from sight and from the layout. */
fun View.gone() {
    visibility = View.GONE
}
