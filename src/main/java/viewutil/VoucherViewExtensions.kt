package viewutil

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import android.widget.TextView
import androidx.annotation.StringRes

/** Calls [onChange] with the text after each change. */
fun TextView.onTextChanged(onChange: (CharSequence?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onChange(s)
        override fun afterTextChanged(s: Editable?) = Unit
    })
}

/** A short message of string [message] over the activity. */
fun Activity.showMessage(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
