package ui

import android.view.View

/** Shows the view when [visible], otherwise removes it from the layout. */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
