/*
 * Wraps a no-argument callback as a suspend function of a flow collector, calling the callback and
 * ignoring the collector.
 */
package com.galdario.domain.user

import kotlinx.coroutines.flow.FlowCollector
import reward.RewardBanner

internal class FetchRewardBannerInteractorInvoke3(
    private val callback: () -> kotlin.Unit
) : (suspend (FlowCollector<RewardBanner>) -> kotlin.Unit) {
    override suspend fun invoke(collector: FlowCollector<RewardBanner>): Unit = callback.invoke()
}
