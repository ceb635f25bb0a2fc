/*
 * Replaces the add-ons in the presenter's picker view state with the given items and keeps the
 * other fields, by writing a copied state back to the StateFlow.
 */
package com.galdario.presentation.feature.addOnPicker

import addonstate.PickerViewState
import com.galdario.presentation.component.addon.AddOnItem
import kotlinx.coroutines.flow.MutableStateFlow

internal class AddOnPickerPresenterUpdateProductWithList1(
    private val presenter: AddOnPickerPresenter,
    private val items: List<AddOnItem>
) {
    public suspend fun run() {
        // An empty list leaves the current add-ons in place, so this path never clears the list.
        if (items.isNotEmpty()) {
            val stateFlow: MutableStateFlow<PickerViewState> = presenter.pickerViewState
            stateFlow.value = stateFlow.value.copy(addOns = items)
        }
    }
}
