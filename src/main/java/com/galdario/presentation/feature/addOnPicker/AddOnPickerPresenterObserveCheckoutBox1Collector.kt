/*
 * Passes one checkout box to the checkout interactor, together with the order number and the
 * current country's currency code and language.
 */
package com.galdario.presentation.feature.addOnPicker

import addonstate.BoxState

internal class AddOnPickerPresenterObserveCheckoutBox1Collector(
    private val presenter: AddOnPickerPresenter
) {
    public suspend fun run(box: BoxState) {
        presenter.checkoutBoxInteractor.execute(
            box,
            presenter.orderInfo.orderNumber,
            presenter.currentCountry().currencyCode,
            presenter.currentCountry().language)
    }
}
