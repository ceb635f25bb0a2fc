package ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Calls [onChange] with the new text on every edit, as it happens. Returns the watcher so it
 * can be removed.
 */
fun TextView.addTextChangedListener(onChange: (CharSequence) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onChange(s ?: "")
        }
        override fun afterTextChanged(s: Editable?) = Unit
    }
    addTextChangedListener(watcher)
    return watcher
}

/**
 * Calls [onChange] with the edited text once each edit is complete. Returns the watcher so
 * it can be removed.
 */
fun TextView.addAfterTextChangedListener(onChange: (CharSequence) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            onChange(s ?: "")
        }
    }
    addTextChangedListener(watcher)
    return watcher
}
