package extensions

import android.app.Activity
import android.widget.Toast

/** Shows [message] briefly over the activity; a null or empty message shows nothing. */
fun Activity.displayMessage(message: String?) {
    if (message.isNullOrEmpty()) return
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
