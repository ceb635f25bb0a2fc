package repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import reward.RewardBanner

/** The latest rewards banner fetched (one per app), for the screens that show it again. */
class RewardsRepository {
    private val banner = MutableStateFlow<RewardBanner?>(null)

    fun save(rewardBanner: RewardBanner) {
        banner.value = rewardBanner
    }

    fun rewardsBannerItem(): StateFlow<RewardBanner?> = banner
}
