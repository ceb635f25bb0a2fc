package com.galdario.domain.order.entity

/** An order's [status] after a change to it. */
class OrderStatusResult(val status: OrderStatus)
