package referralscreen

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.galdario.R
import referral.ReferralInviteArgs
import referralcontract.OrderNavigator
import referralfaq.ReferralFAQFragmentArgs

/** The referrals tab's ways out, through the main shell's navigation. */
class ReferralNavigator(
    private val activity: FragmentActivity,
    private val fragment: Fragment
) : OrderNavigator {

    private val navController: NavController?
        get() = try {
            NavHostFragment.findNavController(fragment)
        } catch (e: IllegalStateException) {
            null
        }

    override fun navigateBack(hasRewards: Boolean) {
        if (navController?.navigateUp() != true) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The invite screen asks for the friend's e-mail first, unless the member already has rewards
     * (then it opens on inviting friends to the service).
     */
    override fun navigateToInvite(hasRewards: Boolean) {
        navController?.navigate(
            R.id.action_referralsFragment_to_referralInviteFragment,
            ReferralInviteArgs(isEmailFirst = !hasRewards).toBundle()
        )
    }

    /**
     * The order lives in the upcoming tab: it is opened as the bar opens a tab, with the order's
     * number as its argument.
     */
    override fun navigateToOrder(orderId: Int) {
        val controller = navController ?: return
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(controller.graph.findStartDestination().id, inclusive = false, saveState = true)
            .build()
        controller.navigate(R.id.upcomingFragment, bundleOf(ORDER_ID to orderId), options)
    }

    /** Opens how referrals work; [isReferrer] for the member who invites (not the invited friend). */
    fun navigateToFaq(isReferrer: Boolean) {
        navController?.navigate(
            R.id.action_referralsFragment_to_referralFAQFragment,
            ReferralFAQFragmentArgs(isReferrer).toBundle()
        )
    }

    private companion object {
        const val ORDER_ID = "orderId"
    }
}
