/*
 * Turns each cancel-referral mutation response from the upstream flow into a CancelResult and
 * hands it to the downstream collector. CancelReferralFlow creates this collector. A GraphQL
 * error, a missing cancelReferral object, or a missing id or code ends the collection with an
 * exception instead of emitting anything.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.user.entity.InvalidGetReferralsResponseException
import com.galdario.domain.user.entity.ReferralStatus
import repository.UserDataRepository
import kotlinx.coroutines.flow.FlowCollector
import mapper.toReferralStatus
import mutation.CancelReferralMutation
import model.CancelResult

internal class CancelReferralCollector(
    private val downstream: FlowCollector<CancelResult>,
    private val dataSource: UserDataRepository
) : FlowCollector<ApolloResponse<CancelReferralMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<CancelReferralMutation.Data>) {
        // Only the first GraphQL error is used. Throwing here aborts the upstream collect, so the
        // caller never sees a partial result.
        value.errors?.firstOrNull()?.let { throw Throwable(message = it.message) }

        val cancelReferral = value.data?.cancelReferral
            ?: throw InvalidGetReferralsResponseException()

        // A missing credit amount becomes 0. A missing id or code below throws, so those two
        // fields must always be present.
        val credit: Int = cancelReferral.summary.credit?.amount ?: 0
        val id: Int = cancelReferral.id ?: throw InvalidGetReferralsResponseException()
        val status: ReferralStatus = cancelReferral.status.toReferralStatus()
        val code: String = cancelReferral.code ?: throw InvalidGetReferralsResponseException()

        val cancelResult = CancelResult(
            id = id,
            status = status,
            code = code,
            credit = credit
        )

        downstream.emit(cancelResult)
    }
}
