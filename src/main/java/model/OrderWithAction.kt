package model

import com.galdario.domain.order.entity.Order
import com.galdario.domain.order.entity.UpcomingOrderAction

/** An upcoming order as loaded after [action] (the first load, a skip or an unskip). */
class OrderWithAction(val order: Order, val action: UpcomingOrderAction)
