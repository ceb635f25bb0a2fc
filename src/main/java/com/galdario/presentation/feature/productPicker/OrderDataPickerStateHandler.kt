/*
 * Handles each mapped picker state. It shows loading unless an earlier failure left
 * orderNumberPending set, publishes the state through pickerState and records it in
 * sharedOrderInfo. It then starts the preselected recipe and add-on fetch and applies the initial
 * menu filters.
 */
package com.galdario.presentation.feature.productPicker

import com.galdario.domain.order.entity.SharedOrderInfo
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import filterrequest.FilterRequestFactory
import pickermodel.PickerViewState

/**
 * Publishes the mapped picker state, fetches the preselected products and applies the initial filters.
 */
internal class OrderDataPickerStateHandler(
    private val presenter: ProductPickerPresenter
) {
    suspend operator fun invoke(state: PickerViewState) {
        with(presenter) {
            // The error handlers set orderNumberPending to true after a failure, so once that has
            // happened, the loading indicator is not shown here.
            if (!orderNumberPending) {
                view?.showLoading()
            }

            pickerState.emit(state)
            // Assigned before the two calls below, so sharedOrderInfo already reflects this state
            // when they run.
            sharedOrderInfo = SharedOrderInfo(
                orderNumber = orderNumber,
                deliveryDate = state.deliveryDate,
                lastEditDate = state.lastDayToEdit,
                planPortions = state.planPortions,
                minMeals = state.minMeals,
                maxMeals = state.maxMeals
            )

            fetchPreselectedRecipeAndAddOns()

            // The request is tagged FilteringSource.INIT to mark the first filtering after order
            // data arrives.
            val request = FilterRequestFactory.create(filteringInteractor, FilteringSource.INIT)
            applyMenuFilters(request)
        }
    }
}
