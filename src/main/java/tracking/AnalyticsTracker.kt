package tracking

import analytics.Analytics
import events.EventBus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tracks the screens' events as analytics and hands them on to those listening on [events]. One
 * instance serves the whole app, as tracker and as [EventBus].
 */
class AnalyticsTracker : EventBus {

    private val published = MutableSharedFlow<PresenterEvent>(extraBufferCapacity = 64)

    /** Every event tracked from now on, in order. */
    val events: SharedFlow<PresenterEvent> = published.asSharedFlow()

    fun track(event: PresenterEvent) {
        Analytics.track(event.toAnalyticsEvent())
        published.tryEmit(event)
    }

    override fun publish(event: PresenterEvent) = track(event)
}
