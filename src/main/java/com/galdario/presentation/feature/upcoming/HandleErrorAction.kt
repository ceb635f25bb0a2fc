/*
 * On an order error, hides the loader and then shows the error on the presenter's view; nothing
 * happens when that view is null.
 */
package com.galdario.presentation.feature.upcoming

import kotlinx.coroutines.flow.FlowCollector
import upcomingview.UpcomingScreenState

internal class HandleErrorAction(
    private val presenter: UpcomingPresenter,
) {
    suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        (presenter.view as UpcomingScreenState?)?.hideLoading()
        (presenter.view as UpcomingScreenState?)?.showError()
    }
}
