package com.galdario.presentation.feature.productPicker

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles a failure of the order data flow.
 */
internal class OrderDataErrorHandler(
    private val presenter: ProductPickerPresenter
) {
    suspend operator fun invoke(upstream: FlowCollector<*>, error: Throwable) {
        with(presenter) {
            // Makes OrderDataPickerStateHandler skip showLoading for any later picker state.
            orderNumberPending = true
            view?.showError()
        }
    }
}
