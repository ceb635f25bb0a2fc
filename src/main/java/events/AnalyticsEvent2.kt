package events

import analytics.AnalyticsEvent

/** The past boxes screen's analytics events. */
object AnalyticsEvent2 {
    val ADD_ON = AnalyticsEvent(mapOf("category" to "PastBox"), "User taps add-on in PastBox Screen", "pastbox-addon")
}
