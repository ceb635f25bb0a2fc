package com.galdario.domain.order

import com.galdario.domain.order.entity.OrderStatus
import orderevents.OrderEventPublisher

/** Order [orderId] changed to [status]: the order screens load it again. */
internal fun OrderEventPublisher.publish(orderId: String, @Suppress("UNUSED_PARAMETER") status: OrderStatus) =
    publish(orderId)
