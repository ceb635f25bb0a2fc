/*
 * Tracks the incentivised-order ribbon view once, inside a launched coroutine. It skips tracking
 * when the feature is off, when the repository flag is already set, or when no incentivised order
 * has been found.
 */
package com.galdario.presentation.feature.upcoming

import analytics.AnalyticsEvent
import kotlinx.coroutines.launch
import tracking.AnalyticsTracker

internal fun UpcomingPresenter.checkAndSendIncentivisedOrderViewEvent() {
    launch {
        if (!isIncentivisedFeatureEnabled) {
            return@launch
        }
        val isEventSent = getIncentivisedOrderViewSentUseCase.repository.isIncentivisedOrderViewSent
        if (isEventSent) {
            return@launch
        }
        if (hasIncentivisedOrder) {
            val event = AnalyticsEvent(
                mapOf(
                    "category" to "Upcoming",
                    "orderNumber" to orderNumber,
                    "week" to orderDetails.deliveryDate.toString()
                ),
                "incentivized order ribbon shown in upcoming",
                "incentivised-order-view"
            )
            AnalyticsTracker.track(event)
            // The flag is set only after tracking, so a later call sees it and returns early.
            setIncentivisedOrderViewSentUseCase.repository.isIncentivisedOrderViewSent = true
        }
    }
}
