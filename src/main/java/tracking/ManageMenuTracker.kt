package tracking

import analytics.AnalyticsEvent

/** The manage menu's events. */
class ManageMenuTracker(private val tracker: AnalyticsTracker) {

    /** The member took back the skip of [orderNumber] from [source]. */
    fun trackUnskipBoxClickedEvent(orderNumber: String, source: String) {
        analytics.Analytics.track(
            AnalyticsEvent(
                mapOf("category" to "ManageMenu", "orderNumber" to orderNumber, "source" to source),
                "Unskip box clicked",
                "unskip_box_clicked"
            )
        )
    }
}
