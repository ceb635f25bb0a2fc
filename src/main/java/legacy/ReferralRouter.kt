/*
 * Routes the legacy unpause screen through the fragment's nav controller: back pops the graph,
 * unpause and referrals navigate within it, and help opens a separate web view activity.
 */
package legacy

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import base.ProgressView
import com.galdario.R
import com.galdario.domain.web.entity.WebEventType
import com.galdario.presentation.feature.unpauseConfirmation.entity.UnpauseConfirmationViewOrigin
import com.galdario.presentation.feature.webView.WebViewActivity
import com.galdario.presentation.feature.webView.entity.WebViewItem
import com.galdario.presentation.unpause.UnpauseConfirmationDirections
import unpause.UnpauseLegacyRouter
import webview.WebPageItem

/** Navigation of the legacy unpause screen, in the main graph. */
class ReferralRouter(
    private val activity: FragmentActivity,
    private val fragment: Fragment
) : UnpauseLegacyRouter {

    /**
     * Does nothing unless the fragment itself implements ProgressView.
     */
    override fun hideProgress() {
        (fragment as? ProgressView)?.hideProgress()
    }

    override fun navigateBack() {
        // popBackStack returns false when there is nothing to pop; the host activity is finished
        // then, so back still leaves the screen.
        if (!fragment.findNavController().popBackStack()) activity.finish()
    }

    override fun showHelp(item: WebPageItem) {
        // The help page opens without authentication and triggers no refresh event.
        val page = WebViewItem(requiresAuth = false, url = item.url, onRefreshAction = WebEventType.NONE)
        activity.startActivity(WebViewActivity.IntentFactory.createIntent(activity, page))
    }

    override fun close() = navigateBack()

    override fun goToUnpause() {
        fragment.findNavController().navigate(UnpauseConfirmationDirections(UnpauseConfirmationViewOrigin.ACCOUNT))
    }

    override fun openReferrals() {
        fragment.findNavController().navigate(R.id.referralsFragment)
    }
}
