/*
 * Builds a ReferralLink from a create-referral-link mutation response and emits it downstream. The
 * collector throws only on the first GraphQL error.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import repository.UserDataRepository
import kotlinx.coroutines.flow.FlowCollector
import mutation.CreateReferralLinkMutation
import model.ReferralLink

internal class CreateReferralLinkCollector(
    private val downstream: FlowCollector<ReferralLink>,
    private val dataSource: UserDataRepository
) : FlowCollector<ApolloResponse<CreateReferralLinkMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<CreateReferralLinkMutation.Data>) {
        value.errors?.firstOrNull()?.let { throw Throwable(message = it.message) }

        // The url and the share text stay nullable. A response without a payload still emits a
        // ReferralLink with both values null, rather than throwing.
        val url = value.data?.payload?.link?.url
        val text = value.data?.payload?.text
        val referralLink = ReferralLink(
            url = url, shareText = text
        )

        downstream.emit(referralLink)
    }
}
