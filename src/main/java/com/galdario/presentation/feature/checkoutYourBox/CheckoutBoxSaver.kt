/*
 * Sends a box state to the checkout interactor together with the order number and the supported
 * country's currency code and language.
 */
package com.galdario.presentation.feature.checkoutYourBox

import box.BoxState
import com.galdario.domain.order.entity.SharedOrderInfo

class CheckoutBoxSaver(
    private val presenter: CheckoutYourBoxPresenter,
    private val orderInfo: SharedOrderInfo
) {

    suspend fun save(boxState: BoxState) {
        presenter.checkoutBoxInteractor.execute(
            boxState,
            orderInfo.orderNumber,
            presenter.supportedCountry.currencyCode,
            presenter.supportedCountry.language
        )
    }
}
