/*
 * Stores the fetched box state in the checkout, together with the presenter's order number and the
 * current country's currency code and language, and then clears the view state's error flag.
 */
package com.galdario.presentation.feature.productPicker

import kotlinx.coroutines.flow.update
import pickermodel.BoxState

/**
 * Stores the fetched box in the checkout and updates the view state.
 */
internal class FetchPreselectedBoxStateHandler(
    private val presenter: ProductPickerPresenter
) {
    suspend operator fun invoke(boxState: BoxState) {
        with(presenter) {
            setCheckoutBoxInteractor.execute(
                boxState,
                orderNumber,
                currentCountry().currencyCode,
                currentCountry().language
            )
            // The flag is cleared only after the suspending execute call returns normally; if that
            // call throws, hasError is left unchanged.
            viewState.update { state ->
                state.copy(hasError = false)
            }
        }
    }
}
