/*
 * Shows the loader on the presenter's view when it is an UpcomingScreenState, and does nothing
 * when the view is null.
 */
package com.galdario.presentation.feature.upcoming

import kotlinx.coroutines.flow.FlowCollector
import upcomingview.UpcomingScreenState

internal class HandleViewUpdate(
    private val presenter: UpcomingPresenter,
) {
    suspend fun invoke(collector: FlowCollector<*>) {
        val view = presenter.view as UpcomingScreenState?
        view?.showLoading()
    }
}
