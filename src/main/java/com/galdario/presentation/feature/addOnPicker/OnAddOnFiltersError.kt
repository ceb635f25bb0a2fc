/*
 * Sets hasError so that applyAddOnFiltersResult keeps the error visible, then shows it.
 */
package com.galdario.presentation.feature.addOnPicker

internal suspend fun AddOnPickerPresenter.onAddOnFiltersError() {
    hasError = true
    view?.showError()
}
