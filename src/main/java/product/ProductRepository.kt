package product

import orderevents.OrderEventPublisher

/** Tells the order screens that the membership changed, so they load the orders again. */
class ProductRepository(private val publisher: OrderEventPublisher) {
    fun publishUpdate() = publisher.publish()
}
