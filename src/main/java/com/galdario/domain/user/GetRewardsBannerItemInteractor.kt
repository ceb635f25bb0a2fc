package com.galdario.domain.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.RewardsRepository
import reward.RewardBanner

/** The rewards banner fetched last (none before the first fetch), once. */
class GetRewardsBannerItemInteractor(internal val rewardsRepository: RewardsRepository) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Flow<RewardBanner?> = flow<Any?> { emitRewardsBannerItem(this) } as Flow<RewardBanner?>
}
