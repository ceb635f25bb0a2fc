/*
 * On unskip failure, hides loading and shows an error on the view, if one is attached.
 */
package com.galdario.presentation.feature.skippedProductPicker

internal suspend fun SkippedProductPickerPresenter.onUnskipError(cause: Throwable) {
    SkippedProductPickerPresenter.recipesAction
    view?.hideLoading()
    view?.showError()
}
