package orderevents

import com.galdario.domain.order.entity.UpcomingOrderAction
import event.UpcomingOrderEventListener

/**
 * Tells the upcoming orders to load again after a change to them, through the app's [listener]
 * that the upcoming screens observe.
 */
class UpcomingOrderEventPublisher(private val listener: UpcomingOrderEventListener) {

    fun publish(action: UpcomingOrderAction) {
        listener.notifyChanged(action)
    }
}
