/*
 * Collects the stored box state flow, skipping null values, and gives each box to a new collector;
 * collectLatest cancels an unfinished run when a newer box arrives.
 */
package com.galdario.presentation.feature.addOnPicker

import addonstate.BoxState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class AddOnPickerPresenterObserveBoxItem1(
    private val presenter: AddOnPickerPresenter
) {
    public suspend fun run() {
        presenter.boxStateFlow.store.flow().filterNotNull().collectLatest { boxState: BoxState ->
            AddOnPickerPresenterObserveBoxItem1Collector(presenter).run(boxState) }
    }
}
