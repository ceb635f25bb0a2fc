package ui

import android.app.Dialog
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** A short toast of [message] over the fragment's activity. */
fun Fragment.toast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** A full-screen dialog for a screen shown as a dialog (the expanded form of a sheet). */
fun DialogFragment.doOnCreateDialog(): Dialog =
    Dialog(requireContext(), com.galdario.R.style.Theme_AppCompat_Light_NoActionBar)

/** Hands the dialog's back presses to [onBackPressed]; it returns whether it handled the press. */
fun Dialog.setOnBackPressed(onBackPressed: () -> Boolean) {
    setOnKeyListener { _, keyCode, event ->
        keyCode == android.view.KeyEvent.KEYCODE_BACK &&
            event.action == android.view.KeyEvent.ACTION_UP && onBackPressed()
    }
}
