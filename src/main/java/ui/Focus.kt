package ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

/** Gives the view the focus and opens the keyboard for it. */
fun View.focus() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Keeps the view's place in the layout but out of sight. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** A single-choice tracker of this list's rows, saved under [id]. */
fun RecyclerView.getSelectionTracker(id: String): SelectionTracker<String> = selectionTracker(this, id)
