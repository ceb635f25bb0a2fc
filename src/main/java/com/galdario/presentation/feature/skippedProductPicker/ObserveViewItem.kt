/*
 * Keeps the attached view in step with the presenter's view state and carries out a pending
 * navigation action once the data it needs is present. For each new view item it redraws the
 * recipe and market filter bars, recipes and add-ons, then checks pendingAction. OPEN_YOUR_BOX
 * switches tabs at once, while OPEN_RECIPES and OPEN_MARKET wait until their filter categories are
 * non-empty. After an action is handled, pendingAction is reset, so later emissions only redraw.
 */
package com.galdario.presentation.feature.skippedProductPicker

import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import filterbar.FilterData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun SkippedProductPickerPresenter.observeViewItem() {
    launch {
        // Work for an older view item is dropped when a newer one arrives, and nothing happens
        // while view is null.
        viewStateFlow.collectLatest { viewItem ->
            view?.let { currentView ->
                currentView.showRecipeFilters(
                    FilterData(
                        viewItem.recipeFilterCategories,
                        viewItem.recipeFilterOptions,
                        viewItem.recipeCount))
                val addOns = viewItem.addOns
                currentView.showMarketFilters(FilterData(
                    viewItem.marketFilterCategories, viewItem.marketFilterOptions, addOns.size))
                currentView.showRecipes(viewItem.recipes)
                currentView.showAddOns(addOns)

                // These read viewStateFlow.value rather than viewItem, so they see the latest
                // state even if it has moved past the item being drawn.
                val isFiltersSelected = viewStateFlow.value.recipeFilterCategories.isNotEmpty()
                val isFilterFromOriginalSelected = viewStateFlow.value.marketFilterCategories.isNotEmpty()
                val hasOpenFilterSubAction =
                    pendingAction.hasAction(ProductPickerAction.ActionValue.OPEN_FILTERS)
                val hasOpenYourBoxAction =
                    pendingAction.hasAction(ProductPickerAction.ActionValue.OPEN_YOUR_BOX)

                // Branch order gives OPEN_YOUR_BOX priority over the other two checks.
                if (hasOpenYourBoxAction) {
                    pendingAction = SkippedProductPickerPresenter.EMPTY
                    view?.showRecipesTab()
                } else if (pendingAction.hasAction(ProductPickerAction.ActionValue.OPEN_RECIPES) &&
                    isFiltersSelected) {
                    // Reached only once recipe filter categories exist; until then the action
                    // stays pending and the check repeats on the next emission.
                    view?.showRecipesTab()
                    if (hasOpenFilterSubAction) {
                        // The boolean picks the market side: false here, true in the market
                        // branch.
                        confirmForemostFilter(null, false)
                    }
                    pendingAction = SkippedProductPickerPresenter.EMPTY
                } else if (pendingAction.hasAction(ProductPickerAction.ActionValue.OPEN_MARKET) &&
                    isFilterFromOriginalSelected) {
                    view?.showMarketTab()
                    if (hasOpenFilterSubAction) {
                        confirmForemostFilter(null, true)
                    }
                    // This branch resets to EMPTY_WITH_FOCUS, not EMPTY.
                    pendingAction = SkippedProductPickerPresenter.EMPTY_WITH_FOCUS
                }
            }
        }
    }
}
