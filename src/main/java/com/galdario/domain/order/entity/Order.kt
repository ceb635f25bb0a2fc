/*
 * Holds one order as a read-only value with its status, dates, address, payment, subscription,
 * recipe lists, extras, price and flags; all are set once at construction.
 */
package com.galdario.domain.order.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.galdario.domain.recipe.entity.RecipeCore
import ordermodel.Address
import ordermodel.Extra
import ordermodel.Payment
import subscriptionmodel.Subscription
import java.time.LocalDate

/**
 * Status is always present, while orderStatus, the dates, address, payment, subscription, extras
 * and trackingUrl may be null.
 */
@StabilityInferred(parameters = 0)
class Order(
    val id: Int,
    val number: String,

    val status: Status,
    val orderStatus: OrderStatus?,

    val deliveryDate: LocalDate?,
    val weekNumber: Int,
    val cutoffDate: LocalDate?,

    val shippingAddress: Address?,
    val payment: Payment?,
    val subscription: Subscription?,

    val unCookedRecipes: List<RecipeCore>,
    val cookedRecipes: List<RecipeCore>,
    extras: ArrayList<Extra>?,
    val recipes: List<RecipeCore>,
    val trackingUrl: String?,

    val totalPrice: Int,

    val isEditable: Boolean,
    val isPaid: Boolean,
    val mealCount: Int,
) {
    // Taken as an ArrayList, exposed as a read-only List
    val extras: List<Extra>? = extras

    /**
     * Each order carries exactly one of these eleven values.
     */
    enum class Status {
        IGNORE,
        SKIPPED,
        SKIPPED_CLOSED,
        PAYMENT,
        EDITABLE,
        PAYMENT_ERROR,
        PAST,
        AT_HOME,
        IN_TRANSIT,
        IN_PROGRESS,
        UNKNOWN,
    }
}
