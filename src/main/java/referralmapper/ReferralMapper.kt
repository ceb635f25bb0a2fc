/*
 * Converts the generated GraphQL data of the referrals query and of the four referral mutations
 * into the app's models, one method per operation, with no state shared between calls. Absent
 * counts and flags fall back to zero or false, and an absent id becomes -1. Where a result has a
 * success flag, that flag is derived from whether the id was present. Status strings go through
 * toReferralStatus, so an unmatched name never fails a mapping.
 */
package referralmapper

import com.galdario.domain.user.entity.ReferralStatus
import model.CancelResult
import model.CreateReferralEmailResult
import model.CreateReferralLinkResult
import model.ReferralInfo
import model.ReferralsResponse
import model.ReferrerInfo
import mutation.CancelReferralMutation
import mutation.CreateReferralEmailMutation
import mutation.CreateReferralLinkMutation
import mutation.ResendReferralEmailMutation
import query.ReferralsQuery
import result.ResendResult

/**
 * Turns the back-end's referral answers into the app's models. A missing answer (the field null
 * without an error) is an invalid response and fails the call.
 */
class ReferralMapper {

    fun toReferralsResponse(data: ReferralsQuery.Data?): ReferralsResponse {
        // A null data and a null referrals field both throw IllegalStateException with
        // INVALID_RESPONSE here, while a present field with null items gives an empty referrals
        // list.
        val referrals = data?.referrals ?: throw IllegalStateException(INVALID_RESPONSE)
        return ReferralsResponse(
            // An item without an id can't be resent or cancelled, so it is left out.
            referrals = referrals.items.orEmpty().mapNotNull { item ->
                val id = item.id ?: return@mapNotNull null
                // For example, an item whose status is "NOT_REDEEMED" gets
                // ReferralStatus.NOT_REDEEMED, a status matching no entry name gets UNKNOWN, and
                // referrerInfo stays null when the item has no referee.
                ReferralInfo(
                    id = id,
                    status = toReferralStatus(item.status),
                    sentAt = item.sentAt,
                    inviteLink = item.inviteLink,
                    referrerInfo = item.referee?.let { ReferrerInfo(name = it.name, email = it.email) }
                )
            },
            hasRewards = referrals.hasRewards ?: false,
            ordersNeeded = referrals.ordersNeeded ?: 0,
            invitesRemaining = referrals.invitesRemaining ?: 0
        )
    }

    fun toCreateReferralEmailResult(data: CreateReferralEmailMutation.Data?): CreateReferralEmailResult {
        val payload = data?.createReferralEmail ?: throw IllegalStateException(INVALID_RESPONSE)
        val referralId = payload.referralId
        // With a null referralId this gives referralId -1 and success false, so callers must check
        // success before using the id; alreadyInvited defaults to false.
        return CreateReferralEmailResult(
            referralId = referralId ?: -1,
            success = referralId != null,
            alreadyInvited = payload.alreadyInvited ?: false
        )
    }

    fun toResendResult(data: ResendReferralEmailMutation.Data?): ResendResult {
        // This mapping never throws: a null data or a null resendReferralEmail gives
        // ResendResult(-1, false), the same as a payload without an id.
        val id = data?.resendReferralEmail?.id
        return ResendResult(id = id ?: -1, success = id != null)
    }

    fun toCancelResult(data: CancelReferralMutation.Data?): CancelResult {
        val payload = data?.cancelReferral ?: throw IllegalStateException(INVALID_RESPONSE)
        // There is no success flag here, so a missing id shows only as -1, and a null or unmatched
        // status becomes UNKNOWN.
        return CancelResult(
            id = payload.id ?: -1,
            status = toReferralStatus(payload.status)
        )
    }

    fun toCreateReferralLinkResult(data: CreateReferralLinkMutation.Data?): CreateReferralLinkResult {
        val payload = data?.createReferralLink ?: throw IllegalStateException(INVALID_RESPONSE)
        // The link is passed through unchanged, and a missing share message becomes empty text
        // rather than null.
        return CreateReferralLinkResult(
            referralId = payload.id ?: -1,
            link = payload.link,
            shareMessage = payload.shareMessage.orEmpty()
        )
    }

    /** The back-end's status name; one the app doesn't know is UNKNOWN. */
    fun toReferralStatus(status: String?): ReferralStatus =
        ReferralStatus.entries.firstOrNull { it.name == status } ?: ReferralStatus.UNKNOWN

    private companion object {
        const val INVALID_RESPONSE = "Invalid referrals response"
    }
}
