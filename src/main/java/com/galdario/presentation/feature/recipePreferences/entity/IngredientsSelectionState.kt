package com.galdario.presentation.feature.recipePreferences.entity

/** An ingredient chip: can be picked ([ENABLED]), is picked ([SELECTED]) or can't be picked ([DISABLED]). */
enum class IngredientsSelectionState {
    ENABLED,
    SELECTED,
    DISABLED
}
