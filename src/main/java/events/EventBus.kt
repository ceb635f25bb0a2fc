package events

import tracking.PresenterEvent

/** Where screens publish what happened; [tracking.AnalyticsTracker] is the app's one. */
interface EventBus {
    fun publish(event: PresenterEvent)
}
