/*
 * Calls the member's GraphQL operations through one Apollo client: referrals, member data,
 * membership changes, account deletion and rewards. Referral and deletion calls run in flow
 * builders that execute their request when collected and pass the response through checked()
 * before reading its data. The member, delivery, membership and reward calls hand the client's
 * response flow to dedicated flow classes instead. Most of those classes also receive this
 * repository, and only fetchUserData reshapes its result here.
 */
package data

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.CancelResult
import model.CreateReferralEmailResult
import model.CreateReferralLinkResult
import model.ReferralsResponse
import mutation.CancelReferralMutation
import mutation.CreateReferralEmailMutation
import mutation.CreateReferralLinkMutation
import mutation.ResendReferralEmailMutation
import query.ReferralsQuery
import referralmapper.ReferralMapper
import repository.UserRepository
import result.ResendResult
import com.galdario.data.user.FetchUserDataFlow
import com.galdario.data.user.FetchUserDeliveryDataFlow
import com.galdario.data.user.ReactivateMembershipFlow
import com.galdario.data.user.ResumeMembershipFlow
import com.galdario.data.user.StopMembershipFlow
import com.galdario.domain.user.entity.UserStatus
import input.ReactivationOptions
import java.time.LocalDate
import kotlinx.coroutines.flow.map
import model.ReactivateMembershipResult
import model.ResumeMembershipResult
import model.StopMembershipResult
import model.UserDeliveryInfo
import model.UserResponse
import mutation.DeleteAccountMutation
import mutation.ReactivateMembershipMutation
import mutation.ResumeMembershipMutation
import mutation.StopMembershipMutation
import query.UserDataQuery
import query.UserDeliveryDataQuery
import user.User
import com.galdario.data.user.FetchRewardChallengesFlow
import com.galdario.data.user.FetchRewardIncentivesFlow
import model.RewardChallenge
import model.RewardIncentive
import query.RewardChallengesQuery
import query.RewardIncentivesQuery

/**
 * The member's referrals over the GraphQL API. Each flow sends its request when collected and
 * emits one result; the back-end's first error fails the flow with its message.
 */
class UserDataRepository(
    private val apolloClient: ApolloClient,
    private val mapper: ReferralMapper
) : UserRepository {

    override fun getReferrals(): Flow<ReferralsResponse> = flow {
        val response = apolloClient.query(ReferralsQuery()).execute()
        // checked() rejects responses with errors, but data can still be null, and the mapper
        // receives it as it is.
        emit(mapper.toReferralsResponse(response.checked().data))
    }

    /**
     * Name and email go to the mutation as given, and nothing is checked here before sending.
     */
    override fun createReferralEmail(name: String, email: String): Flow<CreateReferralEmailResult> = flow {
        val response = apolloClient.mutation(CreateReferralEmailMutation(name = name, email = email)).execute()
        emit(mapper.toCreateReferralEmailResult(response.checked().data))
    }

    override fun resendReferralEmail(referralId: Int): Flow<ResendResult> = flow {
        val response = apolloClient.mutation(ResendReferralEmailMutation(id = referralId)).execute()
        emit(mapper.toResendResult(response.checked().data))
    }

    override fun cancelReferral(referralId: Int): Flow<CancelResult> = flow {
        val response = apolloClient.mutation(CancelReferralMutation(id = referralId)).execute()
        emit(mapper.toCancelResult(response.checked().data))
    }

    override fun createReferralLink(): Flow<CreateReferralLinkResult> = flow {
        val response = apolloClient.mutation(CreateReferralLinkMutation()).execute()
        emit(mapper.toCreateReferralLinkResult(response.checked().data))
    }

    /**
     * The wrapped flow's data is rebuilt as a User. pausedUntil is the delivery date only for a
     * PAUSED member, so an active member with a delivery date gets null.
     */
    override fun fetchUserData(): Flow<UserResponse> =
        FetchUserDataFlow(apolloClient.query(UserDataQuery()).toFlow(), this).map { data ->
            User(
                id = data.id,
                // The member query carries no name.
                name = "",
                status = data.status,
                orderFrequency = data.frequency,
                deliveryDate = data.deliveryDate,
                // A paused membership picks up again with its next delivery.
                pausedUntil = data.deliveryDate.takeIf { data.status == UserStatus.PAUSED }
            )
        }

    /**
     * Unlike fetchUserData, the wrapper's result is emitted without being reshaped here.
     */
    override fun getUserDeliveryInfo(): Flow<UserDeliveryInfo> =
        FetchUserDeliveryDataFlow(apolloClient.query(UserDeliveryDataQuery()).toFlow(), this)

    override fun stopMembership(reasonId: Int, comment: String?): Flow<StopMembershipResult> =
        StopMembershipFlow(
            apolloClient.mutation(StopMembershipMutation(reasonId = reasonId, comment = comment)).toFlow()
        )

    override fun resumeMembership(startDeliveryDate: LocalDate): Flow<ResumeMembershipResult> =
        ResumeMembershipFlow(
            apolloClient.mutation(ResumeMembershipMutation(startDeliveryDate = startDeliveryDate)).toFlow(),
            this
        )

    /**
     * pauseReason is sent as the voucher code, and the time slot id is parsed from text: an id of
     * "12" is sent as 12, and one that is not a number is sent as null.
     */
    override fun reactivateMembership(
        startDeliveryDate: LocalDate,
        pauseReason: String?,
        refundTexts: ReactivationOptions
    ): Flow<ReactivateMembershipResult> =
        ReactivateMembershipFlow(
            apolloClient.mutation(
                ReactivateMembershipMutation(
                    startDeliveryDate = startDeliveryDate,
                    voucherCode = pauseReason,
                    weekDay = refundTexts.weekday,
                    timeSlotId = refundTexts.id.toIntOrNull()
                )
            ).toFlow(),
            this
        )

    /** Deletes the signed-in member's account; emits whether the back-end deleted it. */
    fun deleteAccount(): Flow<Boolean> = flow {
        val response = apolloClient.mutation(DeleteAccountMutation()).execute()
        // Anything but an explicit true, including null data or a null field, emits false.
        emit(response.checked().data?.deleteAccount?.deleted == true)
    }

    /** The member's reward challenges with their progress. */
    fun fetchRewardChallenges(): Flow<List<RewardChallenge>> =
        FetchRewardChallengesFlow(apolloClient.query(RewardChallengesQuery()).toFlow(), this)

    /** The rewards the member can claim. */
    fun fetchRewardIncentives(): Flow<List<RewardIncentive>> =
        FetchRewardIncentivesFlow(apolloClient.query(RewardIncentivesQuery()).toFlow(), this)

    /**
     * Throws a Throwable carrying the first GraphQL error's message, and otherwise returns the
     * response unchanged so callers can chain .data. A response with an empty error list passes.
     */
    private fun <D : Operation.Data> ApolloResponse<D>.checked(): ApolloResponse<D> {
        errors?.firstOrNull()?.let { throw Throwable(it.message) }
        return this
    }
}
