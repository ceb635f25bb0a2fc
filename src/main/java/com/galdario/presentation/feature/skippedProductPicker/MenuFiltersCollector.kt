/*
 * Applies one mapped filter result to the screen. It shows add-ons unless an earlier load failed,
 * counts the recipes in the regular product card, writes filters, products and that count into the
 * view state, tracks the filtering and finally clears loading. Its emit takes the same pair type
 * that MenuFlowMapper produces.
 */
package com.galdario.presentation.feature.skippedProductPicker

import pickerfilter.FilterRequest
import pickermapping.PickerTracker
import com.galdario.presentation.component.productCard.HolderType
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringLocation
import productcard.ProductCardItem
import productitem.ProductListItem
import kotlin.Pair

internal class MenuFiltersCollector(
    private val presenter: SkippedProductPickerPresenter,
    private val filterRequest: FilterRequest
) {

    suspend fun emit(pair: Pair<PickerTracker.Result, List<ProductListItem>>) {
        if (presenter.addOnsFailed.not()) {
            presenter.view?.showAddOns()
        }

        var totalRecipes = 0

        // Only the first ProductCardItem whose id equals HolderType.REGULAR.id is counted; with no
        // match, or with null recipes, the count stays 0.
        pair.second.filterIsInstance<ProductCardItem>().firstOrNull { it.id == HolderType.REGULAR.id }
            ?.apply { totalRecipes = recipes?.size ?: 0 }

        presenter.viewStateFlow.update { state ->
            state.copy(
                filterCategories = pair.first.filterCategories,
                filterTags = pair.first.filterTags,
                products = pair.second,
                recipeCount = totalRecipes
            )
        }

        // Sent after the state update, using the same count, and with the shared filterRequest
        // mutated to PREVIEW.
        presenter.trackProductFilteringInteractor.track(
            id = presenter.orderNumber,
            totalProducts = totalRecipes,
            filterCategories = pair.first.filterCategories,
            filterTags = pair.first.filterTags,
            screenType = filterRequest.apply {
                location = FilteringLocation.PREVIEW
            }
        )

        presenter.view?.setLoading(loading = false)
    }
}
