/*
 * Exposes the create-referral-link response flow as a flow of ReferralLink. Each collect
 * re-collects the upstream through a new CreateReferralLinkCollector that wraps the caller's
 * collector.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import repository.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mutation.CreateReferralLinkMutation
import model.ReferralLink

internal class CreateReferralLinkFlow(
    private val upstream: Flow<ApolloResponse<CreateReferralLinkMutation.Data>>,
    private val dataSource: UserDataRepository
) : Flow<ReferralLink> {

    override suspend fun collect(collector: FlowCollector<ReferralLink>) {
        upstream.collect(
            CreateReferralLinkCollector(
                downstream = collector,
                dataSource = dataSource
            )
        )
    }
}
