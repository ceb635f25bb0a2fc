/*
 * Converts a reward-incentives query response into a list of RewardIncentive models. Each model
 * nests a RewardIncentiveInfo built from the incentive's info block. A GraphQL error or a missing
 * incentives list throws. Otherwise one list is emitted per response, keeping the response order.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import data.UserDataRepository
import kotlinx.coroutines.flow.FlowCollector
import query.RewardIncentivesQuery
import model.RewardIncentive
import model.RewardIncentiveInfo

internal class FetchRewardIncentivesCollector(
    private val downstream: FlowCollector<List<RewardIncentive>>,
    private val dataSource: UserDataRepository
) : FlowCollector<ApolloResponse<RewardIncentivesQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<RewardIncentivesQuery.Data>) {
        value.errors?.firstOrNull()?.let { throw Throwable(message = it.message) }

        // An absent list throws, while an empty list is emitted as an empty list.
        val rewardIncentives: List<RewardIncentivesQuery.Incentive> =
            value.data?.rewardIncentives?.incentives
                ?: throw Exception("Invalid object")

        val incentives = rewardIncentives.map {
            val id = it.id
            // The title, description and info label default to empty strings. The code, url and
            // details are passed on unchanged, so they may be null if the response types allow it.
            val title = it.title.orEmpty()
            val description = it.description.orEmpty()
            val code = it.info.code
            val url = it.info.url
            val label = it.info.label.orEmpty()
            val details = it.info.details

            val info = RewardIncentiveInfo(
                code = code,
                url = url,
                label = label,
                details = details
            )

            RewardIncentive(
                id = id,
                title = title,
                description = description,
                info = info
            )
        }

        downstream.emit(incentives)
    }
}
