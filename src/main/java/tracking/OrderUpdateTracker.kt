package tracking

import analytics.AnalyticsEvent

/** The events of changes to an order. */
class OrderUpdateTracker(private val tracker: AnalyticsTracker) {

    /** Order [orderNumber] was skipped from [source]. */
    fun trackSkip(orderNumber: String, source: String) {
        analytics.Analytics.track(
            AnalyticsEvent(
                mapOf("category" to "OrderUpdate", "orderNumber" to orderNumber, "source" to source),
                "Order skipped",
                "order_skipped"
            )
        )
    }
}
