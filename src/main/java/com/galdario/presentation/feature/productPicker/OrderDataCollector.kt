/*
 * Reacts to view-state updates by showing progress until both isReady and isOrderLoaded are true,
 * then hiding it and running any pending picker action once. The action checks run in order, so an
 * action that matches both OPEN_MARKET and OPEN_YOUR_BOX only takes the market branch.
 */
package com.galdario.presentation.feature.productPicker

import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import contract.ProductPickerViewState
import kotlinx.coroutines.flow.FlowCollector

class OrderDataCollector(private val presenter: ProductPickerPresenter) : FlowCollector<ProductPickerViewState> {
    override suspend fun emit(value: ProductPickerViewState) {
        if (value.isReady && value.isOrderLoaded) {
            presenter.view?.hideProgress()
            // Run the pending deep link action once, then reset it
            if (presenter.currentAction != ProductPickerPresenter.defaultAction) {
                if (presenter.currentAction.hasAction(ProductPickerAction.ActionValue.OPEN_MARKET)) {
                    // When the market is closed, the OPEN_MARKET action is dropped because
                    // currentAction is still reset below.
                    if (presenter.marketOpen) {
                        presenter.onPickerActionSelected(presenter.currentAction)
                    }
                } else if (presenter.currentAction.hasAction(ProductPickerAction.ActionValue.OPEN_YOUR_BOX)) {
                    presenter.openYourBox()
                } else if (presenter.currentAction.hasAction(ProductPickerAction.ActionValue.OPEN_FILTERS)) {
                    presenter.loadRecipes()
                }
                // Later emissions skip this block until currentAction is set again, and this
                // includes actions that matched no branch.
                presenter.currentAction = ProductPickerPresenter.defaultAction
            }
        } else presenter.view?.showProgress()
    }
}
