/*
 * Callback that asks the fragment's presenter to toggle one ingredient group, passing along the
 * selection state captured when the callback was built.
 */
package com.galdario.presentation.feature.recipePreferences

import com.galdario.presentation.feature.recipePreferences.entity.IngredientsSelectionState
import preferences.IngredientGroup

internal class IngredientItemToggle(
    private val fragment: RecipePreferencesFragment,
    private val state: IngredientsSelectionState,
    private val ingredient: IngredientGroup
) : () -> Unit {
    override fun invoke() = fragment.presenter().toggleIngredient(state, ingredient)
}
