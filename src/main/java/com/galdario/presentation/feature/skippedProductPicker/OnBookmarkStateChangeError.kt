/*
 * Hides the loading indicator and shows an error on the attached view.
 */
package com.galdario.presentation.feature.skippedProductPicker

private fun SkippedProductPickerPresenter.onBookmarkStateChangeError() {
    view?.hideLoading()
    view?.showError()
}
