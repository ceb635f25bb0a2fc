/*
 * Turns each emitted selection list into a box state by applying it to the presenter's current
 * one, then forwards that result downstream.
 */
package com.galdario.presentation.feature.addOnPicker

import kotlinx.coroutines.flow.FlowCollector
import pickerstate.BoxState

class AddOnSelectionCollector(
    private val downstream: FlowCollector<BoxState?>,
    private val presenter: AddOnPickerPresenter
) : FlowCollector<List<AddOnSelection>?> {

    override suspend fun emit(it: List<AddOnSelection>?) {
        // A null list or a null presenter.boxState sends null downstream instead.
        val selected = it?.let { list ->
            presenter.boxState?.applySelection(presenter.lastSelection, selections = list)
        }

        downstream.emit(selected)
    }
}
