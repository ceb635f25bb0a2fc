package ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Closes the soft keyboard opened for this view's window. Nothing happens when the view is not
 * attached to a window.
 */
fun View.hideKeyboard() {
    val token = windowToken ?: return
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    inputMethodManager.hideSoftInputFromWindow(token, 0)
}
