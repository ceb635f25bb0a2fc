package com.galdario.presentation.feature.productPicker

import com.galdario.presentation.component.productFilter.FilterCategoryItem
import filter.FilterTag
import model.Recipe

/**
 * What the product picker shows: the filter bar ([filters], the [appliedFilters] tags), the menu
 * rows ([viewItems]) and how many recipes the regular row found.
 */
data class ProductPickerViewState(
    val filters: List<FilterCategoryItem> = emptyList(),
    val viewItems: List<ProductData> = emptyList(),
    val appliedFilters: List<FilterTag> = emptyList(),
    val regularProductsSize: Int = 0
)

/** The picker's two loads: the filtered menu ([isLoading] true once loaded), and the preselected box. */
data class ProductPickerLoadingState(
    val isLoading: Boolean = false,
    val isPreselecting: Boolean = false
)

/** A row of the picker's menu. */
sealed interface ProductData

/** A row of recipes; [id] is a HolderType id (recommended, regular). */
data class SingleItem(val id: Int, val recipes: List<Recipe>?) : ProductData

/** A product in the box: its id and how many of it. */
data class Product(val id: Int, val quantity: Int)
