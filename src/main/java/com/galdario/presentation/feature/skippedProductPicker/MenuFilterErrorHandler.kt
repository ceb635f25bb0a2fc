/*
 * On a menu-filter failure, clears loading, shows an error and sets addOnsFailed, which stops
 * later emissions from showing the add-on section.
 */
package com.galdario.presentation.feature.skippedProductPicker

import kotlinx.coroutines.flow.FlowCollector

internal class MenuFilterErrorHandler(private val presenter: SkippedProductPickerPresenter) {

    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        presenter.view?.setLoading(loading = false)
        presenter.view?.showErrorMessage()

        presenter.addOnsFailed = true
    }
}
