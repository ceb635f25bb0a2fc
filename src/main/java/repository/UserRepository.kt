package repository

import kotlinx.coroutines.flow.Flow
import model.CancelResult
import model.CreateReferralEmailResult
import model.CreateReferralLinkResult
import model.ReferralsResponse
import result.ResendResult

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
}
