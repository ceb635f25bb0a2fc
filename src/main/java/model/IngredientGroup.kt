package model

import androidx.compose.runtime.Immutable
import com.galdario.presentation.feature.recipePreferences.entity.IngredientsSelectionState

/** One ingredient chip of the preferences screen: the ingredient ([id], [name]) and its [state]. */
@Immutable
data class IngredientGroup(
    val id: String,
    val name: String,
    val state: IngredientsSelectionState
)
