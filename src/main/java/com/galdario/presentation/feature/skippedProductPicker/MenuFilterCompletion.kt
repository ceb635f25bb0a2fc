/*
 * Turns off the recipe loading indicator and then shows the picker, without reading the collector
 * it is given.
 */
package com.galdario.presentation.feature.skippedProductPicker

import kotlinx.coroutines.flow.FlowCollector

internal class MenuFilterCompletion(private val presenter: SkippedProductPickerPresenter) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        presenter.view?.setRecipesLoading(loading = false)

        presenter.view?.showPicker()
    }
}
