/*
 * Maps each add-on selection to a box state through the presenter and hands each result to a new
 * selection handler; collectLatest cancels a handler still running when a newer selection arrives.
 */
package com.galdario.presentation.feature.addOnPicker

import addonstate.BoxState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal class AddOnPickerPresenterObserveAddonSelection1(
    private val presenter: AddOnPickerPresenter
) {
    public suspend fun run() {
        presenter.addOnSelection.map { selection -> presenter.boxStateFor(selection) }.collectLatest { addonSelection: BoxState ->
            AddOnPickerPresenterObserveAddonSelection2(presenter).run(addonSelection) }
    }
}
