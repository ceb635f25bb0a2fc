/*
 * Runs a product search for the current filter selection in the presenter's coroutine scope and
 * passes each result list, with the caller's source, to setProductListState. Selected ids come
 * from menuState and the categories from the current view state. screenState goes to LOADING when
 * the search starts and back to NORMAL on each emission or on failure.
 */
package com.galdario.presentation.feature.skippedProductPicker

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import menufilter.FilterRequest

private fun SkippedProductPickerPresenter.applyMenuFilters(source: FilterRequest) {
    launch {
        // The favorites flag is true when any selected id equals the literal "favorites", whatever
        // the category map below holds.
        val isFavoritesSelected = menuState.selectedFilterIds.any { it == "favorites" }
        val orderId = orderNumber
        // Only categories with at least one selected option are sent
        val filterOptions = viewStateFlow.value.recipeFilterCategories.associate { filterCategory ->
            val categories =
                filterCategory.options.map { it.id }.filter { menuState.selectedFilterIds.contains(it) }
            // Example: a category with options a, b, c where only a and c are selected maps to [a,
            // c]; a category with nothing selected maps to an empty list and is dropped by
            // filterValues.
            filterCategory.id to categories
        }.filterValues { it.isNotEmpty() }
        orderRepository.searchForProducts(orderId, filterOptions, isFavoritesSelected)
            .onStart {
                screenState = ScreenState.LOADING
            }
            .map { products ->
                screenState = ScreenState.NORMAL
                products
            }
            .catch {
                // catch emits nothing, so on failure the flow ends without calling
                // setProductListState for this search.
                screenState = ScreenState.NORMAL
                view?.hideLoading()
                view?.showError()
            }
            .collectLatest { products ->
                setProductListState(products, source)
            }
    }
}
