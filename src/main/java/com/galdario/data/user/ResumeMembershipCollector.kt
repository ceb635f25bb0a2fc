/*
 * Reduces a resume-membership mutation response to a ResumeMembershipResult, whose only field is a
 * success flag, and emits it downstream.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.apollo.type.MembershipStatusEnum
import data.UserDataRepository
import kotlinx.coroutines.flow.FlowCollector
import mutation.ResumeMembershipMutation
import model.ResumeMembershipResult

internal class ResumeMembershipCollector(
    private val downstream: FlowCollector<ResumeMembershipResult>,
    private val dataSource: UserDataRepository,
) : FlowCollector<ApolloResponse<ResumeMembershipMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<ResumeMembershipMutation.Data>) {
        value.errors?.firstOrNull()?.let { throw Throwable(message = it.message) }

        val membershipStatus = value.data?.membership?.subscription?.state

        // Success is true only for an ACTIVE subscription state. A null anywhere along the path,
        // or any other state, gives false rather than throwing.
        val result = ResumeMembershipResult(
            success = membershipStatus == MembershipStatusEnum.ACTIVE
        )
        downstream.emit(result)
    }
}
