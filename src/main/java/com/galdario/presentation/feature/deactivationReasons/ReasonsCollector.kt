/*
 * Receives each mapped reason list, stores it on the presenter and redraws the view with the
 * selection cleared.
 */
package com.galdario.presentation.feature.deactivationReasons

import kotlinx.coroutines.flow.FlowCollector
import reasonsmodel.ReasonListViewItem

class ReasonsCollector(private val presenter: DeactivationReasonsPresenter):
    FlowCollector<ReasonListViewItem> {
    override suspend fun emit(value: ReasonListViewItem) {
        // Stored first, so later selections and back presses use this list.
        presenter.reasonViewItem = value
        presenter.view?.apply {
            clearSelection()
            showItems(value.reasons)
        }

    }
}
