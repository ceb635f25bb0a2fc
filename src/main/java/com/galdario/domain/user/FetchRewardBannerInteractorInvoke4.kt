/*
 * Adapts an error callback to a suspend function taking a collector and a throwable. Nothing is
 * emitted, and the error just goes to onError.
 */
package com.galdario.domain.user

import kotlinx.coroutines.flow.FlowCollector
import reward.RewardBanner

internal class FetchRewardBannerInteractorInvoke4(
    private val onError: (kotlin.Throwable) -> kotlin.Unit
) : (suspend (FlowCollector<RewardBanner>, kotlin.Throwable) -> kotlin.Unit) {
    override suspend fun invoke(collector: FlowCollector<RewardBanner>, error: kotlin.Throwable): Unit =
        onError.invoke(error)
}
