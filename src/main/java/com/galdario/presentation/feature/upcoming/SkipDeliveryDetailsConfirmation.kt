/*
 * Works as a callback for a yes/no answer: on yes, it launches a coroutine in the presenter that
 * unskips the order and passes the outcome to a result handler.
 */
package com.galdario.presentation.feature.upcoming

import kotlinx.coroutines.launch

class SkipDeliveryDetailsConfirmation(
    private val presenter: UpcomingPresenter,
    private val orderNumber: String
) : (Boolean) -> Unit {

    override fun invoke(response: Boolean) {
        // A false answer makes no call at all.
        if (response) {
            presenter.launch {
                presenter.handleOrderAction(
                    presenter.unskipOrderInteractor.unskip(orderNumber),
                    SkipDeliveryDetailsResultHandler(presenter, orderNumber)
                )
            }
        }
    }
}
