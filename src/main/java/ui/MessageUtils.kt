package ui

import android.app.Activity
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar

/** Short messages of the later program's screens. */
object MessageUtils {

    fun showToast(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    fun showSnackbar(activity: Activity, message: String) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }
}
