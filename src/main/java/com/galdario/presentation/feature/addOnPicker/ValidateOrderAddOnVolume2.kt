/*
 * Handles a failure by asking the presenter's view to show its error; the collector and the cause
 * are ignored, and nothing is shown when no view is attached.
 */
package com.galdario.presentation.feature.addOnPicker

import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import kotlinx.coroutines.flow.FlowCollector

class ValidateOrderAddOnVolume2(private val presenter: AddOnPickerPresenter) {

    @Suppress("FunctionNaming", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
    suspend operator fun invoke(collector: FlowCollector<Any>, cause: Throwable) {
        val action: ProductPickerAction = presenter.productPickerAction
        presenter.view?.showError()
    }
}
