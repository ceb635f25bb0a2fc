/*
 * Collects the picker view state and runs a new collector for each emission; collectLatest cancels
 * an unfinished run when a newer state arrives.
 */
package com.galdario.presentation.feature.addOnPicker

import addonstate.PickerViewState
import kotlinx.coroutines.flow.collectLatest

internal class AddOnPickerPresenterObserveViewItem1(
    private val presenter: AddOnPickerPresenter
) {
    public suspend fun run() {
        presenter.pickerViewState.collectLatest { pickerViewState: PickerViewState ->
            AddOnPickerPresenterObserveViewItem1Collector(presenter).run(pickerViewState) }
    }
}
