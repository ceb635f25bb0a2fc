/*
 * Resets viewState to an empty PickerViewState, then shows progress and hides the filters while
 * add-ons load.
 */
package com.galdario.presentation.feature.addOnPicker

import pickerstate.PickerViewState

internal fun AddOnPickerPresenter.showAddOnFiltersLoading() {
    viewState.value = PickerViewState()
    view?.run {
        showProgress()
        hideFilters()
    }
}
