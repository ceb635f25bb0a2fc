/*
 * Maps a recipe to its customization key, returned as an untyped Any? value.
 */
package com.galdario.presentation.feature.productPicker

import com.galdario.domain.recipe.entity.RecipeCore

internal object RecipeCustomizationKeySelector : (RecipeCore) -> Any? {
    override fun invoke(recipe: RecipeCore): Any? {
        return recipe.recipeCustomization.key
    }
}
