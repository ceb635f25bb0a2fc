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

    /** A network error over [anchor] (the product picker's summary bar). */
    fun showNetworkError(activity: Activity, anchor: android.view.View, message: String) = showError(activity, anchor, message)

    /** A toast confirming what the member did (the current box tab). */
    fun showSuccessToast(activity: Activity, message: String) = showToast(activity, message)

    /** A toast saying an action failed (the current box tab). */
    fun showErrorToast(activity: Activity, message: String) = showToast(activity, message)

    /** An error message over [anchor]. */
    fun showError(activity: Activity, anchor: android.view.View, message: String) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).setAnchorView(anchor).show()
    }

    /** An information message over [anchor]. */
    fun showInfo(activity: Activity, anchor: android.view.View, message: String) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).setAnchorView(anchor).show()
    }
}
