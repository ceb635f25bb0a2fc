package orderlist

import com.galdario.domain.order.entity.Order

/** One page of the member's orders; [hasNextPage] when a later page holds more. */
class OrderList(val orders: List<Order>, val hasNextPage: Boolean = false)
