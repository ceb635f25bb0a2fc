package referral

/** The invite screen's presenter as the screen calls it. */
interface ReferralInvitePresenterContract {

    /** Whether an invitation went out (by e-mail or as a link) while the screen was open. */
    var inviteSent: Boolean

    /** The result handed back to the referrals tab when the screen closes. */
    fun inviteSentResult(): Boolean = inviteSent

    fun initialize()

    fun setName(name: String)

    fun setEmail(email: String)

    fun onInviteEmailButtonClicked(email: String, name: String)

    fun onShareLinkButtonClicked()

    fun onCloseClicked()
}
