/*
 * Exposes the reward-incentives query response flow as a flow of incentive lists. Every collect
 * re-collects the upstream through a new FetchRewardIncentivesCollector that wraps the caller's
 * collector.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import data.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import query.RewardIncentivesQuery
import model.RewardIncentive

internal class FetchRewardIncentivesFlow(
    private val upstream: Flow<ApolloResponse<RewardIncentivesQuery.Data>>,
    private val dataSource: UserDataRepository
) : Flow<List<RewardIncentive>> {

    override suspend fun collect(collector: FlowCollector<List<RewardIncentive>>) {
        upstream.collect(
            FetchRewardIncentivesCollector(
                downstream = collector,
                dataSource = dataSource
            )
        )
    }
}
