package com.galdario.presentation.feature.productPicker.entity.filter

import com.galdario.domain.recipe.entity.RecipeCore

/** The menu's recipes for the applied filter [tags]. */
data class FilterState(
    val recipes: List<RecipeCore> = emptyList(),
    val tags: List<String> = emptyList()
)
