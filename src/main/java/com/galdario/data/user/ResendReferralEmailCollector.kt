/*
 * Maps a resend-referral-email mutation response to a ResendResult and emits it downstream.
 * Success depends only on whether the payload returned an id.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import repository.UserDataRepository
import kotlinx.coroutines.flow.FlowCollector
import mutation.ResendReferralEmailMutation
import model.ResendResult

internal class ResendReferralEmailCollector(
    private val downstream: FlowCollector<ResendResult>,
    private val dataSource: UserDataRepository
) : FlowCollector<ApolloResponse<ResendReferralEmailMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<ResendReferralEmailMutation.Data>) {
        value.errors?.firstOrNull()?.let { throw Throwable(message = it.message) }

        val id = value.data?.payload?.id

        // No returned id gives -1 and success false. referralError is always false here, unlike in
        // CreateReferralEmailCollector, which reads it from the payload errors.
        val referralId: Int = id ?: -1
        val success = id != null
        val resendResult = ResendResult(
            id = referralId,
            success = success,
            referralError = false
        )

        downstream.emit(resendResult)
    }
}
