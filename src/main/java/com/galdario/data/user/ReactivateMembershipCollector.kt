/*
 * Interprets a reactivate-membership mutation response as a ReactivateMembershipResult and emits
 * it downstream. The result carries a success flag and, on success, an optional coupon code taken
 * from the subscription items.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.apollo.type.MembershipStatusEnum
import data.UserDataRepository
import kotlinx.coroutines.flow.FlowCollector
import mutation.ReactivateMembershipMutation
import model.ReactivateMembershipResult

internal class ReactivateMembershipCollector(
    private val downstream: FlowCollector<ReactivateMembershipResult>,
    private val dataSource: UserDataRepository
) : FlowCollector<ApolloResponse<ReactivateMembershipMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<ReactivateMembershipMutation.Data>) {
        value.errors?.firstOrNull()?.let { throw Throwable(message = it.message) }

        val membershipStatus = value.data?.membership?.subscription

        // Success requires the plan state to be ACTIVE. A missing membership, subscription or plan
        // counts as failure, with no coupon.
        val result = if (membershipStatus?.plan?.state == MembershipStatusEnum.ACTIVE) {
            // The coupon is the code of the first item whose status is active. It stays null when
            // no item qualifies, even though success is true.
            val code = membershipStatus?.items
                ?.firstOrNull { it.status?.active == true }
                ?.code

            ReactivateMembershipResult(success = true, couponCode = code)
        } else {
            ReactivateMembershipResult(success = false, couponCode = null)
        }

        downstream.emit(result)
    }
}
