package referralitem

import com.galdario.domain.user.entity.ReferralStatus

/**
 * One invitation as the referrals list shows it: an invitation by e-mail has the invited friend's
 * [refereeName] and [refereeEmail]; a shared link has [inviteLink] instead. [sentAt] is the date
 * the back-end gives (ISO, e.g. 2024-05-02T10:00:00Z), null when unknown.
 */
data class ReferralItem(
    val id: Int,
    val status: ReferralStatus,
    val sentAt: String?,
    val inviteLink: String?,
    val refereeName: String?,
    val refereeEmail: String?
)
