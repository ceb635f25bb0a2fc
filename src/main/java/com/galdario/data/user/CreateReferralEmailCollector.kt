/*
 * Maps a create-referral-email mutation response to a ResendResult and emits it downstream.
 * Success depends only on whether a referral id came back. Only GraphQL-level errors throw;
 * payload errors are turned into flags.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.apollo.type.ErrorEnum
import repository.UserDataRepository
import kotlinx.coroutines.flow.FlowCollector
import mutation.CreateReferralEmailMutation
import model.ResendResult

internal class CreateReferralEmailCollector(
    private val downstream: FlowCollector<ResendResult>,
    private val dataSource: UserDataRepository
) : FlowCollector<ApolloResponse<CreateReferralEmailMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<CreateReferralEmailMutation.Data>) {
        value.errors?.firstOrNull()?.let { throw Throwable(message = it.message) }

        val id = value.data?.payload?.referral?.id
        // Only the first payload error code is checked. referralError is true only when that code
        // is REFEREE_ALREADY_A_MEMBER, so any other payload error gives referralError false.
        val error = value.data?.payload?.errors?.items?.firstOrNull()?.code
        val referralError = error == ErrorEnum.REFEREE_ALREADY_A_MEMBER

        // With no referral id the result carries -1 and success false. An id of 42 gives id 42 and
        // success true.
        val referralId: Int = id ?: -1
        val success = id != null
        val resendResult = ResendResult(
            id = referralId,
            success = success,
            referralError = referralError
        )

        downstream.emit(resendResult)
    }
}
