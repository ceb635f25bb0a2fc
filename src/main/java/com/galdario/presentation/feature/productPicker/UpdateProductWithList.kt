/*
 * Replaces the picker state's product list with the given products, and leaves the state untouched
 * when the list is empty.
 */
package com.galdario.presentation.feature.productPicker

import kotlinx.coroutines.flow.update
import products.PickerProduct

fun ProductPickerPresenter.updateProductWithList(products: List<PickerProduct>) {
    if (products.isNotEmpty()) {
        pickerState.update { productPickerViewState ->
            productPickerViewState.copy(products = products)
        }
    }
}
