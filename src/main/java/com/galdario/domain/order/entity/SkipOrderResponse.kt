package com.galdario.domain.order.entity

/** The answer to a skip: the order's status after it ([skipOrderDate], skipped on success). */
class SkipOrderResponse(val skipOrderDate: OrderStatus)
