package ui

import android.app.Activity
import com.galdario.R

/** Tells the member that something went wrong: [message], or the general error text without one. */
fun showError(activity: Activity, message: String?) {
    activity.showToast(message?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.reactivation_error_general))
}
