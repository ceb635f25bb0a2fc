/*
 * Applies a new box state by storing it on the presenter, marking the order loaded, sending items
 * to the view, then rebuilding the product list.
 */
package com.galdario.presentation.feature.productPicker

import kotlinx.coroutines.flow.updateAndGet
import model.BoxState

internal suspend fun ProductPickerPresenter.handleBoxItem(boxItem: BoxState) {
    boxState = boxItem
    viewState.updateAndGet { it.copy(isOrderLoaded = true) }
    view?.setBoxItem(boxItem.boxItems, boxItem.boxSummary)
    updateProductWithList(buildRecipeList())
}
