/*
 * Renders each combined view state on the presenter's view and drops it while no view is attached.
 */
package com.galdario.presentation.feature.unpause

import kotlinx.coroutines.flow.FlowCollector
import unpausestate.UnpauseViewState

class ViewStateCollector(
    private val presenter: UnpausePresenter
) : FlowCollector<UnpauseViewState> {

    override suspend fun emit(value: UnpauseViewState) {
        presenter.view?.render(state = value)
    }
}
