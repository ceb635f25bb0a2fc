package model

/**
 * The answer to an invitation by e-mail: [success] with the new invitation's [referralId], or
 * [alreadyInvited] when the address already belongs to a member (referralId is then -1).
 */
data class CreateReferralEmailResult(
    val referralId: Int,
    val success: Boolean,
    val alreadyInvited: Boolean
)
