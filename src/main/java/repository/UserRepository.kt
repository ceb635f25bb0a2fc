package repository

import kotlinx.coroutines.flow.Flow
import model.CancelResult
import model.CreateReferralEmailResult
import model.CreateReferralLinkResult
import model.ReferralsResponse
import result.ResendResult
import input.ReactivationOptions
import java.time.LocalDate
import model.ReactivateMembershipResult
import model.ResumeMembershipResult
import model.StopMembershipResult
import model.UserDeliveryInfo
import model.UserResponse

/**
 * The signed-in member's referrals on the back-end. Each call is one request, emitted once; an
 * error the back-end names fails the flow with its message.
 */
interface UserRepository {
    fun getReferrals(): Flow<ReferralsResponse>

    fun createReferralEmail(name: String, email: String): Flow<CreateReferralEmailResult>

    fun resendReferralEmail(referralId: Int): Flow<ResendResult>

    fun cancelReferral(referralId: Int): Flow<CancelResult>

    fun createReferralLink(): Flow<CreateReferralLinkResult>

    /** The member: state, frequency, next delivery. */
    fun fetchUserData(): Flow<UserResponse>

    /** The member's next delivery date and zone. */
    fun getUserDeliveryInfo(): Flow<UserDeliveryInfo>

    /** Stops the membership for the reason [reasonId] (the chosen reason's id), with the member's [comment]. */
    fun stopMembership(reasonId: Int, comment: String?): Flow<StopMembershipResult>

    /** Resumes a paused membership from [startDeliveryDate]. */
    fun resumeMembership(startDeliveryDate: LocalDate): Flow<ResumeMembershipResult>

    /** Reactivates a stopped membership from [startDeliveryDate] in the slot [refundTexts], with a voucher code. */
    fun reactivateMembership(
        startDeliveryDate: LocalDate,
        pauseReason: String?,
        refundTexts: ReactivationOptions
    ): Flow<ReactivateMembershipResult>
}
