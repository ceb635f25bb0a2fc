/*
 * Exposes the reward-challenges query response flow as a flow of challenge lists. Each collect
 * re-collects the upstream and wraps the caller's collector in a new
 * FetchRewardChallengesCollector, so each response yields one list.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import data.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import query.RewardChallengesQuery
import model.RewardChallenge

@Suppress("LongMethod")
internal class FetchRewardChallengesFlow(
    private val upstream: Flow<ApolloResponse<RewardChallengesQuery.Data>>,
    private val dataSource: UserDataRepository
) : Flow<List<RewardChallenge>> {

    override suspend fun collect(collector: FlowCollector<List<RewardChallenge>>) {
        upstream.collect(
            FetchRewardChallengesCollector(
                downstream = collector,
                dataSource = dataSource
            )
        )
    }
}
