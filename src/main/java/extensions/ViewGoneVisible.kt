package extensions

import android.view.View

/** Removes the view from sight and from the layout. */
fun View.gone() {
    visibility = View.GONE
}

/** Makes the view visible. */
fun View.visible() {
    visibility = View.VISIBLE
}
