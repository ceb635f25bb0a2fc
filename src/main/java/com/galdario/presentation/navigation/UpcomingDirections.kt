package com.galdario.presentation.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galdario.R
import com.galdario.domain.order.entity.OrderStatus
import com.galdario.presentation.feature.deliveryDatePicker.entity.DeliveryDatePickerViewOrigin

/**
 * An upcoming order's manage menu (skip or unskip the box, its menu, delivery date, voucher):
 * [categories] is the order's place for the picker (its recipes' count), [isEditable] whether its
 * add-on market is open.
 */
data class SkipOrderDirections(
    val orderId: Int,
    val categories: Int,
    val orderStatus: OrderStatus,
    val orderNumber: String,
    val weeksPaused: Boolean,
    val isEditable: Boolean
) : NavDirections {

    override val actionId: Int get() = R.id.manageMenuFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("orderId", orderId)
            putString("orderNumber", orderNumber)
            putBoolean("orderSkipped", orderStatus.status == OrderStatus.Kind.Skipped)
            putParcelable("orderStatus", orderStatus)
            putInt("orderOrdinal", categories)
            putBoolean("marketAvailable", isEditable)
        }
}

/** An upcoming order's summary (delivery, address, payment, price). */
data class NewSkipDirections(val orderNumber: String, val orderId: Int) : NavDirections {

    override val actionId: Int get() = R.id.orderSummaryFragment

    override val arguments: Bundle
        get() = Bundle().apply { putString("orderNumber", orderNumber) }
}

/** An upcoming order's summary in its legacy form. */
data class LegacySkipDirections(val orderNumber: String, val orderId: Int) : NavDirections {

    override val actionId: Int get() = R.id.orderSummaryLegacyFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("orderNumber", orderNumber)
            putInt("orderId", orderId)
        }
}

/** The skip survey of an order: the member chooses a reason, then the order is skipped. */
data class SkipDetailsDirections(val orderNumber: String) : NavDirections {

    override val actionId: Int get() = R.id.skipOrderFragment

    override val arguments: Bundle
        get() = Bundle().apply { putString("orderNumber", orderNumber) }
}

/** The delivery date and slot picker of one order. */
data class DatePickerDirections(
    val origin: DeliveryDatePickerViewOrigin,
    val orderNumber: String,
    val orderId: Int
) : NavDirections {

    override val actionId: Int get() = R.id.deliveryDatePickerFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("origin", origin)
            putString("orderNumber", orderNumber)
            putInt("orderId", orderId)
        }

    companion object {
        fun create(origin: DeliveryDatePickerViewOrigin, orderNumber: String, orderId: Int) =
            DatePickerDirections(origin, orderNumber, orderId)
    }
}
