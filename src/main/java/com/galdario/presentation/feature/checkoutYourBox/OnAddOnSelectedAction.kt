/*
 * Callable action that refetches box pricing only when its index is 0; other indexes do nothing.
 */
package com.galdario.presentation.feature.checkoutYourBox

class OnAddOnSelectedAction(
    private val index: Int,
    private val presenter: CheckoutYourBoxPresenter
) : () -> Unit {

    override fun invoke() {
        if (index == 0) {
            presenter.fetchBoxPricing()
        }
    }
}
