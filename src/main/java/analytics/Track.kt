package analytics

/** Tracks [event] with the app's [Analytics]. */
fun track(event: AnalyticsEvent) {
    Analytics.track(event)
}
