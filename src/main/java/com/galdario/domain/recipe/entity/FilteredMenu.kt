/*
 * Pairs a recipe list with the filter categories offered for it.
 */
package com.galdario.domain.recipe.entity

import filter.FilterCategory

data class FilteredMenu(
    val recipes: List<RecipeCore>,
    val filterCategories: List<FilterCategory>
)
