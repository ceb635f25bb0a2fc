package com.galdario.domain.user

import kotlinx.coroutines.flow.FlowCollector

// Body of the flow built by GetRewardsBannerItemInteractor: emits the current banner item once.
internal suspend fun GetRewardsBannerItemInteractor.emitRewardsBannerItem(collector: FlowCollector<Any?>) {
    // Reads value once when the flow is collected, so later banner changes are not emitted.
    collector.emit(rewardsRepository.rewardsBannerItem().value)
}
