package orderevents

import event.UpcomingOrderEventListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Where the app hears that the member's orders changed (a recipe of an order bookmarked, rated or
 * cooked), so the screens showing orders load them again (the current box through
 * [upcomingOrderEventListener]). One per app.
 */
class OrderEventPublisher(private val upcomingOrderEventListener: UpcomingOrderEventListener) {

    private val changes = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** Any of the member's orders changed. */
    fun publish() {
        changes.tryEmit(ALL_ORDERS)
        upcomingOrderEventListener.notifyChanged()
    }

    /** The order [orderId] changed. */
    fun publish(orderId: String) {
        changes.tryEmit(orderId)
        upcomingOrderEventListener.notifyChanged()
    }

    /** The order [orderId] changed; any order when the id is not known. */
    fun publishOrderEvent(orderId: String?) {
        changes.tryEmit(orderId ?: ALL_ORDERS)
        upcomingOrderEventListener.notifyChanged()
    }

    /** The ids of the changed orders from now on ([ALL_ORDERS] for any). */
    fun observe(): Flow<String> = changes

    companion object {
        const val ALL_ORDERS = ""
    }
}
