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

/** Removes the view from sight and from the layout (the same as [hide]). */
fun View.gone() {
    visibility = View.GONE
}

/** Makes the view visible (the same as [show]). */
fun View.visible() {
    visibility = View.VISIBLE
}
