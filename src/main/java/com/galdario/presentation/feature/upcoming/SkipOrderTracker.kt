/*
 * A no-argument callback that passes the order number and the fixed label "upcoming" to the
 * presenter's dateFormatter track call.
 */
package com.galdario.presentation.feature.upcoming

class SkipOrderTracker(
    private val presenter: UpcomingPresenter,
    private val orderNumber: String
) : () -> Unit {

    override fun invoke() {
        presenter.dateFormatter.track(orderNumber, "upcoming")
    }
}
