/*
 * Converts a reward-challenges query response into a list of RewardChallenge models. Each model
 * carries a RewardChallengeProgress built from the challenge's current, target and points values.
 * A GraphQL error or a missing challenge list ends collection with an exception. Otherwise exactly
 * one list is emitted per response, in the order the response lists the challenges.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import data.UserDataRepository
import kotlinx.coroutines.flow.FlowCollector
import query.RewardChallengesQuery
import model.RewardChallenge
import model.RewardChallengeProgress

@Suppress("LongMethod")
internal class FetchRewardChallengesCollector(
    private val downstream: FlowCollector<List<RewardChallenge>>,
    private val dataSource: UserDataRepository
) : FlowCollector<ApolloResponse<RewardChallengesQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<RewardChallengesQuery.Data>) {
        value.errors?.firstOrNull()?.let { throw Throwable(message = it.message) }

        // A missing challenge list throws, but an empty list passes and is emitted as an empty
        // list.
        val rewardChallenges: List<RewardChallengesQuery.Challenge> =
            value.data?.rewardChallenges?.challenges
                ?: throw Exception("Invalid object")

        val challenges: List<RewardChallenge> = rewardChallenges.map { challenge ->
            val id = challenge.id
            val title = challenge.title
            // Only the description gets a default, an empty string. The other fields are passed
            // through exactly as the response gives them.
            val description = challenge.description.orEmpty()
            val iconUrl = challenge.iconUrl
            val current = challenge.progress.current
            val target = challenge.progress.target
            val points = challenge.progress.points
            // Progress is copied as is: current 3, target 5 and points 10 give a progress of (3,
            // 5, 10), with no checking or ratio computed here.
            val progress = RewardChallengeProgress(
                current = current,
                target = target,
                points = points
            )
            RewardChallenge(
                id = id,
                title = title,
                description = description,
                iconUrl = iconUrl,
                progress = progress
            )
        }

        downstream.emit(challenges)
    }
}
