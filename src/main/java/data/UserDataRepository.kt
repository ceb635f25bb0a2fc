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
        emit(mapper.toReferralsResponse(response.checked().data))
    }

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

    private fun <D : Operation.Data> ApolloResponse<D>.checked(): ApolloResponse<D> {
        errors?.firstOrNull()?.let { throw Throwable(it.message) }
        return this
    }
}
