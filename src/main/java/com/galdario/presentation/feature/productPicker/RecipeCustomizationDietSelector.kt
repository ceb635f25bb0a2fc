/*
 * Maps a recipe to its customization diet type, returned as an untyped Any? value.
 */
package com.galdario.presentation.feature.productPicker

import com.galdario.domain.recipe.entity.RecipeCore

internal object RecipeCustomizationDietSelector : (RecipeCore) -> Any? {
    override fun invoke(recipe: RecipeCore): Any? {
        return recipe.recipeCustomization.dietType
    }
}
