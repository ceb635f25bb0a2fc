package com.galdario.domain.user

import data.UserDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import repository.RewardsRepository
import reward.RewardBanner
import reward.RewardBannerMapper

/**
 * Fetches the member's reward incentives and challenges and makes them one banner, kept in
 * [rewardBannerCache]. [onStart] runs as the fetch starts; a failure goes to [onError] and ends the
 * flow without a banner.
 */
class FetchRewardBannerInteractor(
    private val userDataRepository: UserDataRepository,
    internal val rewardBannerMapper: RewardBannerMapper,
    internal val rewardBannerCache: RewardsRepository,
    private val dispatcher: CoroutineDispatcher
) {
    operator fun invoke(onStart: () -> Unit, onError: (Throwable) -> Unit): Flow<RewardBanner> =
        combine(
            userDataRepository.fetchRewardIncentives(),
            userDataRepository.fetchRewardChallenges(),
            FetchRewardBannerInteractorInvoke2(this)
        )
            .onStart(FetchRewardBannerInteractorInvoke3(onStart))
            .catch(FetchRewardBannerInteractorInvoke4(onError))
            .onEach(FetchRewardBannerInteractorInvoke5(this))
            .flowOn(dispatcher)
}
