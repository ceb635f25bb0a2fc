package model

/** A reward challenge of the member (e.g. "cook 5 recipes"), with its [progress]. */
data class RewardChallenge(
    val id: String,
    val title: String,
    val description: String,
    val iconUrl: String?,
    val progress: RewardChallengeProgress
)

/** How far a challenge is: [current] of [target] steps, worth [points]. */
data class RewardChallengeProgress(val current: Int, val target: Int, val points: Int)
