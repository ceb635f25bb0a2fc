package contract

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.galdario.R
import com.galdario.domain.order.entity.OrderFrequencyEnum
import com.galdario.presentation.feature.accountReactivation.AccountReactivationActivity
import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin
import com.galdario.presentation.feature.main.MainActivity
import com.galdario.presentation.feature.onboarding.OnboardingActivity
import com.galdario.presentation.feature.recipePreferences.RecipePreferencesActivity
import com.galdario.presentation.feature.support.SupportActivity
import com.galdario.presentation.feature.webView.WebViewActivity
import com.galdario.presentation.feature.webView.entity.WebViewItem

/** The account tab's routes to the screens it opens. */
class AccountNavigator(
    private val activity: FragmentActivity,
    private val fragment: Fragment
) {
    private val navController get() = NavHostFragment.findNavController(fragment)

    /** The tab's screens are reached from the main shell's graph, which needs no set up. */
    fun initialize() = Unit

    fun openChangeDeliveryDate() {
        navController.navigate(R.id.deliveryDatePickerFragment)
    }

    fun openWebView(webViewItem: WebViewItem?) {
        webViewItem ?: return
        activity.startActivity(WebViewActivity.IntentFactory.createIntent(activity, webViewItem))
    }

    fun openRewards(webViewItem: WebViewItem?) = openWebView(webViewItem)

    fun openSupport() {
        activity.startActivity(Intent(activity, SupportActivity::class.java))
    }

    /** The member's past boxes, over the account tab. */
    fun openPastBoxes() {
        navController.navigate(R.id.pastBoxesFragment)
    }

    /** Sharing an invite is the referrals tab's job. */
    fun openShareAnInvite() {
        (activity as? MainActivity)?.binding?.bottomNavigation?.selectedItemId = R.id.referralsFragment
    }

    fun openManageSubscription(isPaused: Boolean, currentOrderFrequency: OrderFrequencyEnum) {
        navController.navigate(
            R.id.manageSubscriptionFragment,
            bundleOf("isPaused" to isPaused, "currentOrderFrequency" to currentOrderFrequency)
        )
    }

    /** Resuming a paused membership is confirmed in the unpause dialog over the tab. */
    fun openUnpause() {
        navController.navigate(R.id.action_global_unpauseConfirmationFragment)
    }

    /** A stopped member reactivates (with a voucher if they have one) in the reactivation screens. */
    fun openReactivation() {
        activity.startActivity(
            AccountReactivationActivity.createIntent(activity, AccountReactivationViewOrigin.ACCOUNT, null)
        )
    }

    fun openRecipePreferences() {
        activity.startActivity(Intent(activity, RecipePreferencesActivity::class.java))
    }

    /** After log out the member starts again at onboarding, alone in the task. */
    fun onLogoutCompleted() {
        activity.startActivity(OnboardingActivity.IntentFactory.createIntent(activity))
        activity.finish()
    }

    fun navigateBack() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
