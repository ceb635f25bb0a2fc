package events

import analytics.AnalyticsEvent
import com.galdario.analytics.filtering.FilterRunSource

/** The pickers' filtering events. */
object AnalyticsEvents2 {

    /** A filter run on [screen] of order [orderNumber], over [category], started from [source]. */
    fun filterRun(orderNumber: String, category: String, screen: String, source: FilterRunSource): AnalyticsEvent =
        AnalyticsEvent(
            mapOf("category" to "RecipePicker", "orderNumber" to orderNumber, "filterCategory" to category, "screen" to screen, "source" to source.getSource()),
            "User runs a filter",
            "filter-run"
        )
}
