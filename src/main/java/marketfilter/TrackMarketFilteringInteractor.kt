package marketfilter

import analytics.Analytics
import analytics.AnalyticsEvent
import pickerfilter.FilterRequest

/** Reports a filtering run of the add-on market. */
class TrackMarketFilteringInteractor {

    /** Order [orderNumber]'s market went from the tags [previous] to [applied], by [request]. */
    fun trackFiltering(orderNumber: String, previous: List<String>, applied: List<String>, request: FilterRequest) {
        Analytics.track(
            AnalyticsEvent(
                mapOf(
                    "category" to "RecipePicker",
                    "orderNumber" to orderNumber,
                    "previousTags" to previous.joinToString(","),
                    "tags" to applied.joinToString(","),
                    "source" to request.source.name
                ),
                "User filters the market",
                "checkout-picker-market-filter"
            )
        )
    }
}
