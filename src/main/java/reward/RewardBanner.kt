package reward

import model.RewardChallenge
import model.RewardIncentive

/** The rewards banner of the upcoming orders: the member's [incentives] and [challenges]. */
class RewardBanner(val incentives: List<RewardIncentive>, val challenges: List<RewardChallenge>)

/** Builds the rewards banner from the incentives and challenges as they are fetched. */
class RewardBannerMapper {
    fun map(incentives: List<Any?>, challenges: List<Any?>): RewardBanner =
        RewardBanner(incentives.filterIsInstance<RewardIncentive>(), challenges.filterIsInstance<RewardChallenge>())
}
