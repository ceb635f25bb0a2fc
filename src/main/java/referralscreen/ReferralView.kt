package referralscreen

import base.ProgressView
import com.galdario.domain.user.entity.ReferralState
import referralitem.ReferralItem

/**
 * The referrals tab as its presenter sees it. The screen implements the first group; the second
 * group is what the presenter asks for in its own words, each answered with the screen's members.
 * [showProgress] and [hideProgress] are the screen's spinner while a call runs.
 */
interface ReferralView : ProgressView {

    fun showReferrals(referrals: List<ReferralItem>)

    fun showReferralState(referralState: ReferralState, referralCount: Int?)

    /** Asks whether the invitation [referralId] should be sent again; [success] picks the wording. */
    fun showResendPromptDialog(referralId: Int, success: Boolean)

    fun showSkeleton()

    fun hideSkeleton()

    fun showContent()

    fun hideContent()

    fun showOverlay()

    fun hideOverlayAndStopLoading()

    /** Tells [message], or the generic error when null. */
    fun showError(message: String?)

    fun updateInvitesBadge(invitesCount: Int)

    fun copyLinkToClipboard(link: String)

    fun showResendFailedToast()

    fun showCancelFailedToast()

    /** A reload begins: the list's title goes until the new list is in. */
    fun resetReferrals() = showReferrals(emptyList())

    /** Loading the referrals failed: the error with its retry shows, and the generic error is told. */
    fun showError() {
        showContent()
        showError(null as String?)
    }

    /** A call failed: its [message], or the generic error when null. */
    fun showErrorMessage(message: String?) = showError(message)

    /** The invitation went out again; the reload that follows shows it sent anew. */
    fun showResendSuccess() = Unit

    /** The invitation is cancelled; the reload that follows shows it so. */
    fun showReferralCancelled() = Unit

    /** The invitations left: the tab's badge shows the number. */
    fun showInvitesRemaining(invitesRemaining: Int) = updateInvitesBadge(invitesRemaining)

    /**
     * A pending invitation by e-mail was tapped: the member may send it again (cancelling is the
     * row's swipe action).
     */
    fun showCancelReferralDialog(referralId: Int, hasRewards: Boolean) = showResendPromptDialog(referralId, true)

    /** A pending invitation link was tapped: the link goes to the clipboard to be shared again. */
    fun showShareDialog(url: String) = copyLinkToClipboard(url)

    /** The member's next order is being looked up: the screen is covered and the button loads. */
    fun showNavigatingToOrder() = showOverlay()

    fun hideNavigatingToOrder() = hideOverlayAndStopLoading()
}
