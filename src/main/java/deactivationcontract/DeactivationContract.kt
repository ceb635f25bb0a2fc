package deactivationcontract

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.galdario.R
import com.galdario.presentation.feature.onboarding.OnboardingActivity
import com.galdario.presentation.feature.webView.WebViewActivity
import com.galdario.presentation.feature.webView.entity.WebViewItem
import routing.Navigator
import uiextensions.findNavController

/** The first page of stopping the membership: close, get help, or go on with the cancellation. */
interface DeactivationPresenterContract {
    fun onCloseClicked()
    fun onGetHelpClicked()
    fun onCancelClicked()
    fun handleTokenExpiry()
}

/** Where the first page of the flow leads. */
interface DeactivationView {
    fun close()
    fun navigateToLogin()
    fun openWebView(item: WebViewItem)
    fun navigateToNextStep()
}

/** Leads from the first page: [activity] is the deactivation activity. */
class DeactivationNavigator(
    private val activity: Activity,
    @Suppress("unused") private val navigator: Navigator
) : DeactivationView {

    override fun close() {
        activity.finish()
    }

    /** The session ended: the log in starts afresh in a new task. */
    override fun navigateToLogin() {
        activity.startActivity(OnboardingActivity.IntentFactory.createIntent(activity))
        activity.finish()
    }

    override fun openWebView(item: WebViewItem) {
        activity.startActivity(WebViewActivity.IntentFactory.createIntent(activity, item))
    }

    /** The reasons of the cancellation. */
    override fun navigateToNextStep() {
        (activity as? FragmentActivity)?.findNavController()?.navigate(R.id.action_deactivation_to_reasons)
    }
}
