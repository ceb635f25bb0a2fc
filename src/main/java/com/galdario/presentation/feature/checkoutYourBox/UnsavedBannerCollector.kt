/*
 * Applies each unsaved-banner state to the presenter's view: HIDDEN hides the banner, and any
 * other value shows it and logs an analytics event for the order.
 */
package com.galdario.presentation.feature.checkoutYourBox

import com.galdario.presentation.component.checkout.entuty.OrderUnsavedBannerState
import kotlinx.coroutines.flow.FlowCollector
import tracking.AnalyticsEvent
import analytics.Analytics

class UnsavedBannerCollector(
    private val presenter: CheckoutYourBoxPresenter
) : FlowCollector<OrderUnsavedBannerState> {

    override suspend fun emit(value: OrderUnsavedBannerState) {
        // Without a view the value is dropped and no event is sent.
        val view = presenter.view ?: return

        if (value == OrderUnsavedBannerState.HIDDEN) {
            view.hideUnsavedBanner()
        } else {
            view.showUnsavedBanner(value)

            // No event is sent when the order info or its order number is null; the return leaves
            // the let before tracking.
            presenter.orderInfo?.let {
                // Only ORDER_CHANGED, which is chosen when the market was visited and the order
                // changed, reports yes.
                Analytics.track(
                    AnalyticsEvent(
                        mapOf(
                            "category" to "RecipePicker",
                            "orderNumber" to (it.orderNumber ?: return@let),
                            "marketVisited" to if (value ==
                                OrderUnsavedBannerState.ORDER_CHANGED) {
                                "yes"
                            } else {
                                "no"
                            }
                        ),
                        "Unsaved Banner Displayed",
                        "boxUnsavedBannerDisplayed"
                    )
                )
            }
        }
    }
}
