package com.galdario.domain.user

import reward.RewardBanner

// Combines the incentives and challenges into a single reward banner.
internal class FetchRewardBannerInteractorInvoke2(
    private val interactor: FetchRewardBannerInteractor
) : (suspend (List<Any?>, List<Any?>) -> RewardBanner) {
    /**
     * Argument order matters: incentives first, then challenges, as the mapper receives them.
     */
    override suspend fun invoke(
        incentives: List<Any?>,
        challenges: List<Any?>
    ): RewardBanner = interactor.rewardBannerMapper.map(incentives, challenges)
}
