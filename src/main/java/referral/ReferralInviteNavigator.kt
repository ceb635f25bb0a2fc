package referral

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The invite screen's ways out: the system's share sheet for a link, and closing the screen. */
class ReferralInviteNavigator(
    private val activity: FragmentActivity,
    private val fragment: Fragment
) {

    /** Hands [message] and [link] to the share sheet, for the member to pick where they go. */
    fun shareReferral(message: String?, link: String) {
        val text = if (message.isNullOrBlank()) link else "$message $link"
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.startActivity(Intent.createChooser(send, null))
    }

    /**
     * Closes the invite screen. As a dialog it is dismissed, so its onDismiss hands the result back
     * to the screen below before the navigation entry goes.
     */
    fun close() {
        val dialogFragment = fragment as? DialogFragment
        if (dialogFragment?.dialog != null) {
            dialogFragment.dismiss()
        } else {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
