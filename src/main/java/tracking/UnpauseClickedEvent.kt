package tracking

import analytics.AnalyticsEvent

/** The member chose to resume a paused membership. */
val UnpauseClickedEvent = AnalyticsEvent(mapOf("category" to "Account"), "unpause clicked", "unpause_clicked")
