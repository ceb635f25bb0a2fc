package ui

import android.view.View

/**
 * Makes the view take the taps that land on it, so they do not fall through to whatever lies
 * beneath (a screen under this one), and a tap on it clears the focused field and closes the
 * keyboard.
 */
fun View.clickListener() {
    isClickable = true
    setOnClickListener { view ->
        val focused = view.rootView?.findFocus()
        focused?.clearFocus()
        (focused ?: view).hideKeyboard()
    }
}
