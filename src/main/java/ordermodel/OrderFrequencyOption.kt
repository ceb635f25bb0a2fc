package ordermodel

import com.galdario.domain.order.entity.OrderFrequencyEnum

/** A frequency the member can pick: its [amount] of weeks between boxes, [isDefault] for the plan's usual one. */
data class OrderFrequencyOption(val frequency: OrderFrequencyEnum, val amount: Double, val isDefault: Boolean)
