package com.galdario.presentation.feature.productPicker

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles a failure while fetching the preselected recipe and add-ons.
 */
internal class FetchPreselectedErrorHandler(
    private val presenter: ProductPickerPresenter
) {
    /**
     * Sets orderNumberPending after showing the error; view may be null.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        presenter.view?.showError()
        with(presenter) {
            // While set, OrderDataPickerStateHandler skips showLoading for the next picker state.
            orderNumberPending = true
        }
    }
}
