package contract

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.galdario.R
import com.galdario.presentation.feature.main.MainActivity
import webview.WebPageItem

/**
 * Navigation out of the log-in screen. Pages on the web open outside the app, as the Java
 * program opens them, until the later program's web view screen is brought in.
 */
class LoginNavigator(
    private val activity: FragmentActivity,
    private val fragment: Fragment
) {

    /** Starts the main shell as the root of a new task, which ends the onboarding task. */
    fun navigateToHome() {
        activity.startActivity(MainActivity.createIntent(activity))
        activity.finish()
    }

    fun openWebView(url: WebPageItem) {
        openUrl(url.url)
    }

    fun openHelp() {
        openUrl(activity.getString(R.string.login_help_url))
    }

    /** Pops the log-in screen; with nothing left to pop, the activity is finished. */
    fun close() {
        if (!NavHostFragment.findNavController(fragment).popBackStack()) {
            activity.finish()
        }
    }

    private fun openUrl(url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No browser on the device: the page cannot be shown.
        }
    }
}
