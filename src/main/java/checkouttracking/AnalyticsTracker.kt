package checkouttracking

import analytics.Analytics
import analytics.AnalyticsEvent
import routing.Navigator

/** Tracks the checkout's steps of an order, as events of the recipe picker's category. */
class AnalyticsTracker(@Suppress("UNUSED_PARAMETER") navigator: Navigator) {

    fun trackEvent(eventName: String, orderNumber: String) {
        Analytics.track(
            AnalyticsEvent(mapOf("category" to "RecipePicker", "orderNumber" to orderNumber), eventName, eventName)
        )
    }
}
