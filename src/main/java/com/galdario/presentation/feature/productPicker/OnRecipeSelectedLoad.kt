package com.galdario.presentation.feature.productPicker

import cards.getCheckoutCard
import com.galdario.presentation.component.productCard.ClickItemSource

fun ProductPickerPresenter.onRecipeSelectedLoad(selectedRecipeId: Int, view: ClickItemSource) {
    val recipes = filterState.recipes
    // Falls back to the derived recipe sequence when the id is not in the list itself
    val recipe = recipes.find { it.id == selectedRecipeId }
        ?: recipes
            .asSequence()
            .map { it }
            .filter { !it.hasSold }
            .find { it.id == selectedRecipeId }
    // An unmatched id adds nothing; a match is built for the current supported country and added
    // as a checkout card.
    recipe?.let {
        addRecipe(
            getCheckoutCard(
                recipe = recipeListBuilder.build(it, getSupportedCountry()),
                view = view,
            ),
        )
    }
}
