package com.galdario.presentation.feature.current

import addon.AddOn
import com.galdario.domain.order.entity.Order
import com.galdario.domain.user.entity.UserStatus
import user.User
import java.time.LocalDate

/*
 * The current box tab reads the order and the member under the names of another version of the
 * domain; these give them from the program's own [Order] and [User].
 */

val Order.orderNumber: String get() = number

/** The box's meal recipes. */
val Order.mealRecipes get() = recipes

/** Where the box can be tracked; empty when there is nowhere to track it. */
val Order.trackBoxUrl: String get() = trackingUrl.orEmpty()

/** The box's add-ons: the order's extras name none of their details yet, so none are shown. */
val Order.addOns: List<AddOn>? get() = null

/** The order's state as the tab labels it. */
val Order.currentStatus: OrderStatus
    get() = when {
        orderStatus?.isPaused == true -> OrderStatus.Paused
        else -> when (status) {
            Order.Status.IN_PROGRESS -> OrderStatus.Confirmed
            Order.Status.IN_TRANSIT -> OrderStatus.Dispatched
            Order.Status.AT_HOME -> OrderStatus.RedeemableOrderState
            Order.Status.PAST -> OrderStatus.Opened
            Order.Status.EDITABLE -> OrderStatus.Open
            Order.Status.SKIPPED -> OrderStatus.Skipped
            Order.Status.SKIPPED_CLOSED -> OrderStatus.SkippedClosed
            Order.Status.PAYMENT, Order.Status.PAYMENT_ERROR -> OrderStatus.Pending
            Order.Status.IGNORE -> OrderStatus.Cancelled
            Order.Status.UNKNOWN -> OrderStatus.Unknown
        }
    }

/** An order's state on the current box tab; [name] is the state's own name. */
sealed class OrderStatus(val name: String) {
    /** Delivered: the box is at home, its recipes can be cooked and rated. */
    data object RedeemableOrderState : OrderStatus("RedeemableOrderState")
    data object Confirmed : OrderStatus("Confirmed")
    data object Delivering : OrderStatus("Delivering")
    data object Processing : OrderStatus("Processing")
    data object Dispatched : OrderStatus("Dispatched")
    data object Cancelled : OrderStatus("Cancelled")
    data object Skipped : OrderStatus("Skipped")
    data object SkippedClosed : OrderStatus("SkippedClosed")
    data object Pending : OrderStatus("Pending")
    data object Trusted : OrderStatus("Trusted")
    data object Opened : OrderStatus("Opened")
    data object Open : OrderStatus("Open")
    data object Paused : OrderStatus("Paused")
    data object Unknown : OrderStatus("Unknown")
}

/** The date a stopped member's deliveries start again from: their next delivery, else today. */
val User.startDate: LocalDate get() = deliveryDate ?: LocalDate.now()

val User.userStatus: UserStatus get() = status

/** The program has no cart: the member's item count is none and no counter shows. */
val User.itemCount: ItemCount get() = ItemCount(count = null, showCounter = false)

/** How many items the member's cart holds, and whether its counter shows. */
class ItemCount(val count: Int?, val showCounter: Boolean)
