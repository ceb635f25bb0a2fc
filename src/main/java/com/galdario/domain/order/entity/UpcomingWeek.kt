package com.galdario.domain.order.entity

/**
 * One upcoming week of the member's: its order's [id] (what the order screen opens by) and the
 * order's number, delivery date and state.
 */
data class UpcomingWeek(
    val id: Int,
    val order: WeekOrder
) {
    data class WeekOrder(
        val number: String,
        val deliveryDate: String?,
        val status: OrderStatus.Kind
    )
}
