/*
 * When unskipping starts, notifies the attached view, if any, through onUnskipped.
 */
package com.galdario.presentation.feature.skippedProductPicker

internal suspend fun SkippedProductPickerPresenter.onUnskipStart() {
    SkippedProductPickerPresenter.recipesAction
    view?.onUnskipped()
}
