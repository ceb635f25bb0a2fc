package com.galdario.domain.order.entity

/** The answer to an unskip: the order's status after it. */
class UnskipResult(val orderStatus: OrderStatus)
