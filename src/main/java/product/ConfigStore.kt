package product

import com.galdario.domain.order.entity.UpcomingOrderAction
import orderevents.UpcomingOrderEventPublisher

/** Passes an action on the upcoming orders (reload them all after a resume) to [publisher]. */
class ConfigStore(private val publisher: UpcomingOrderEventPublisher) {
    fun publish(action: UpcomingOrderAction) = publisher.publish(action)
}
