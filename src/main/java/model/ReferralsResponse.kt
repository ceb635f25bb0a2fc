package model

import com.galdario.domain.user.entity.ReferralStatus

/**
 * The member's referrals as the referral screen shows them: the invitations sent (newest first),
 * whether the member has earned rewards, how many boxes are still needed before invitations open
 * and how many invitations are left.
 */
data class ReferralsResponse(
    val referrals: List<ReferralInfo>,
    val hasRewards: Boolean,
    val ordersNeeded: Int,
    val invitesRemaining: Int
)

/**
 * One invitation. An invitation by e-mail has [referrerInfo] (the invited friend's name and
 * address); a shared link has [inviteLink] instead.
 */
data class ReferralInfo(
    val id: Int,
    val status: ReferralStatus,
    val sentAt: String?,
    val inviteLink: String?,
    val referrerInfo: ReferrerInfo?
)

/** The name and e-mail address an invitation was sent to. */
data class ReferrerInfo(
    val name: String?,
    val email: String?
)
