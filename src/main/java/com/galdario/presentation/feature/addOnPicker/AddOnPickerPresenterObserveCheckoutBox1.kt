/*
 * Requests the checkout box for the presenter's current order, country and item selections, and
 * forwards each non-null box to the checkout interactor through a new collector.
 */
package com.galdario.presentation.feature.addOnPicker

import addonstate.BoxState
import com.galdario.domain.order.entity.SharedOrderInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class AddOnPickerPresenterObserveCheckoutBox1(
    private val presenter: AddOnPickerPresenter
) {
    public suspend fun run() {
        // All request arguments, including boxItems and selectedItems, are evaluated once when run
        // starts, and the box flow is not requested again if they change later.
        val orderInfo: SharedOrderInfo = presenter.orderInfo
        presenter.checkoutRepository.getCheckoutBox(
            orderInfo.orderNumber,
            orderInfo.deliveryDate,
            orderInfo.lastDayToEdit,
            orderInfo.planPortions,
            orderInfo.orderMinMeals,
            orderInfo.orderMaxMeals,
            true,
            presenter.currentCountry(),
            presenter.boxItems,
            presenter.selectedItems).filterNotNull().collectLatest { box: BoxState ->
            AddOnPickerPresenterObserveCheckoutBox1Collector(presenter).run(box) }
    }
}
