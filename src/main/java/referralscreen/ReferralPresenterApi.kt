package referralscreen

import com.galdario.presentation.feature.core.BasePresenter
import referralitem.ReferralItem

/**
 * The referrals tab's presenter as the screen calls it. The presenter implements the first group;
 * the screen's own calls (the second group) are answered with those.
 */
interface ReferralPresenterApi {

    fun onResendEmail(referralId: Int)

    fun onBackClicked()

    fun onNavigateToOrderClicked()

    /** Loads the referrals (again). */
    fun onResume()

    fun onReferralItemClicked(referralItem: ReferralItem)

    fun onShareResult(shared: Boolean)

    /** Cancels the invitation at [position] of the list last shown. */
    fun onCancelReferralCtaClicked(position: Int)

    /** The retry of the network error: loads the referrals again. */
    fun loadReferral() = onResume()

    /** The main button: invites a friend, or leads to the order that invitations wait for. */
    fun onCtaClicked() = onNavigateToOrderClicked()

    /**
     * The screen's view is ready ([show] true when it was opened from an invitation's link) or an
     * invitation was just sent from the invite screen ([show] false): either way the list is
     * loaded, so it shows the newest invitations.
     */
    fun setShowInviteResult(show: Boolean) = loadReferral()

    /** The member confirmed sending the invitation [referralId] again. */
    fun onResendClicked(referralId: Int) = onResendEmail(referralId)

    /**
     * The member confirmed cancelling an invitation; [position] is its place in the list shown
     * (the list's order is the presenter's).
     */
    fun onDeleteClicked(position: Int) = onCancelReferralCtaClicked(position)

    /** The link at the end of the description: how referrals work (the FAQ). */
    fun onInviteLinkClicked() {
        ((this as? BasePresenter<*, *>)?.navigator() as? ReferralNavigator)?.navigateToFaq(isReferrer = true)
    }
}
