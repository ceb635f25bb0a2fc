/*
 * Sends a box state to the checkout-box interactor, together with the order number and the
 * supported country's currency and language.
 */
package com.galdario.presentation.feature.productPicker

import pickerstate.BoxState

internal suspend fun ProductPickerPresenter.updateSelectedRecipes(action: BoxState) {
    setCheckoutBoxInteractor.execute(
        boxState = action,
        orderNumber = orderNumber,
        currency = getSupportedCountry().currencyCode,
        language = getSupportedCountry().language
    )
}
