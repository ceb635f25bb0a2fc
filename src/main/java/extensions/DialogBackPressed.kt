package extensions

import android.app.Dialog
import android.view.KeyEvent

/** Hands the back key pressed in this dialog to [handler]; a true answer keeps the dialog open. */
fun Dialog.onBackPressed(handler: () -> Boolean) {
    setOnKeyListener { _, keyCode, event ->
        keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && handler()
    }
}
