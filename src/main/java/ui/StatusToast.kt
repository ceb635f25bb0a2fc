package ui

import android.content.Context
import android.widget.Toast

/** Tells [message] in a short toast, as news (a change the member made). */
fun Context.showInfoToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Tells [message] in a short toast, as a success. */
fun Context.showSuccessToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
