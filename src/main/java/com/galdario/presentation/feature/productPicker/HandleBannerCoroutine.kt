/*
 * Hands the box state, order number and market currency and language to checkoutBoxInteractor.
 */
package com.galdario.presentation.feature.productPicker

internal suspend fun ProductPickerPresenter.handleBanner() {
    checkoutBoxInteractor.execute(boxState, orderNumber, market.currencyCode, market.language)
}
