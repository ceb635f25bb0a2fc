package pickeranalytics

import analytics.Analytics
import analytics.AnalyticsEvent
import events.EventBus

/** The skipped week's picker's analytics events; [tracker] is the screen events' bus of the app. */
class PickerAnalytics(private val tracker: EventBus) {

    /** The member opened the menu (recipes) or the market (add-ons) tab of order [orderNumber]. */
    fun trackTabOpened(orderNumber: String, market: Boolean) {
        Analytics.track(
            AnalyticsEvent(
                mapOf("category" to "Upcoming", "orderNumber" to orderNumber),
                if (market) "User opens the market tab in Menu Preview Screen" else "User opens the menu tab in Menu Preview Screen",
                if (market) "menupreview-market" else "menupreview-menu"
            )
        )
    }

    /** The member unskipped order [orderNumber] from the menu preview. */
    fun trackUnskip(orderNumber: String) {
        Analytics.track(
            AnalyticsEvent(
                mapOf("category" to "Upcoming", "orderNumber" to orderNumber),
                "User taps \"Unskip\" in Menu Preview Screen",
                "menupreview-unskip"
            )
        )
    }
}
