package tracking

/** An analytics event under the name some screens use for it. */
typealias Event = analytics.AnalyticsEvent
