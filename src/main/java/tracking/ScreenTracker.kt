package tracking

import analytics.Analytics
import analytics.AnalyticsEvent

/** Tracks which screen a member looks at, as a "screen view" analytics event with its name. */
class ScreenTracker {

    fun trackScreen(screen: String) {
        Analytics.track(
            AnalyticsEvent(mapOf("category" to "Screen", "screen" to screen), "screen view", "screen_view")
        )
    }
}
