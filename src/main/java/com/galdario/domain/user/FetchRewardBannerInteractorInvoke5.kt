/*
 * Saves each banner it is given into the owner's reward banner cache, returning nothing.
 */
package com.galdario.domain.user

import reward.RewardBanner

internal class FetchRewardBannerInteractorInvoke5(
    private val owner: FetchRewardBannerInteractor
) : (suspend (RewardBanner) -> kotlin.Unit) {
    override suspend fun invoke(banner: RewardBanner): Unit =
    owner.rewardBannerCache.save(banner)
}
