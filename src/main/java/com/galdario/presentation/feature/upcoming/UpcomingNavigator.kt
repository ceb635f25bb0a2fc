package com.galdario.presentation.feature.upcoming

import com.galdario.domain.order.entity.OrderStatus
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.webView.entity.WebViewItem

/** Where an upcoming order's page leads. */
interface UpcomingNavigator {
    fun openWebPage(item: WebViewItem)
    fun openHelpPage(item: WebViewItem)
    fun openRecipeDetails(recipe: RecipeItem)

    /** The order's manage menu (skip or unskip, menu, delivery date, voucher). */
    fun navigateToOrderStatus(
        orderId: Int,
        categories: Int,
        orderStatus: OrderStatus,
        orderNumber: String,
        weeksPaused: Boolean,
        isEditable: Boolean
    )

    fun navigateToUnpauseConfirmation()
    fun openAddOnDetails(addOn: AddOnItem)

    /** The skip survey of the order: a reason is chosen before the order is skipped. */
    fun navigateToOrderDirections(orderId: Int, orderNumber: String)

    /** The order's delivery date and slot; [onResult] is told whether they changed. */
    fun navigateToDatePicker(orderNumber: String, orderId: Int, onResult: (Boolean) -> Unit)

    fun openProductPicker(
        orderNumber: String,
        isSkipEnabled: Boolean,
        productsCount: Int,
        isEditable: Boolean,
        startedAs: ProductPickerAction
    )

    fun openLegalPage(item: WebViewItem)

    /** The order's summary (delivery, address, payment, price). */
    fun navigateToSkipDetails(orderNumber: String)
}
