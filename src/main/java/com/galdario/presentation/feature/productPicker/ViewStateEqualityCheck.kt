/*
 * Treats two product picker view states as the same whenever their equals, called through ==,
 * returns true.
 */
package com.galdario.presentation.feature.productPicker

import pickerview.ProductPickerViewState

internal object ViewStateEqualityCheck : (ProductPickerViewState, ProductPickerViewState) -> Boolean {
    override fun invoke(prevState: ProductPickerViewState, nextState: ProductPickerViewState): Boolean {
        return prevState == nextState
    }
}
