/*
 * A no-argument callback that passes the stored order number and price string to the presenter's
 * priceFormatter track call when invoked.
 */
package com.galdario.presentation.feature.upcoming

class UnskipOrderTracker(
    private val presenter: UpcomingPresenter,
    private val orderNumber: String,
    private val orderPrice: String
) : () -> Unit {

    override fun invoke() {
        presenter.priceFormatter.track(orderNumber, orderPrice)
    }
}
