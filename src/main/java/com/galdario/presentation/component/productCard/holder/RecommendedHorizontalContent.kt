/*
 * Shows a horizontal row of recommended recipes inside AppTheme by handing the recipe list and
 * every click handler from the bindings object to ProductsRecommended. The only thing this wrapper
 * adds is bottom padding taken from the small_padding dimension resource.
 */
package com.galdario.presentation.component.productCard.holder

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.galdario.R
import com.galdario.presentation.component.productCard.compose.ProductsRecommended
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.compose.AppTheme

@Composable
fun RecommendedHorizontalContent(
    recipes: List<RecipeItem>,
    bindings: RecommendedBindings,
) = AppTheme {
    // Each callback is passed through unchanged, so any new handler on the bindings must also be
    // wired here.
    ProductsRecommended(
        recipes = recipes,
        modifier = Modifier.padding(
            bottom = dimensionResource(id = R.dimen.small_padding)
        ),
        onRecipeClick = bindings.onRecipeClick,
        onBookmarkClick = bindings.onBookmarkClick,
        onAddClick = bindings.onAddClick,
        onDetailsClick = bindings.onDetailsClick,
        onMoreClick = bindings.onMoreClick
    )
}
