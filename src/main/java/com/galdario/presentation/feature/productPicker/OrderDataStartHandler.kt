package com.galdario.presentation.feature.productPicker

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Resets the loading flag when the order data flow starts.
 */
internal class OrderDataStartHandler(
    private val presenter: ProductPickerPresenter
) {
    suspend operator fun invoke(upstream: FlowCollector<*>) {
        // Clears isLoading without waiting for any order data to be emitted.
        presenter.viewState.update { state ->
            state.copy(isLoading = false)
        }
    }
}
