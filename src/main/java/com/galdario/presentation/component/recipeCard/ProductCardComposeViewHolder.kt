/*
 * Binds a recipe item into a list row whose whole content is a ComposeView. Each bind sets a click
 * listener on the row's root view and sets the composed tile inside AppTheme. The item, the
 * configuration and every callback pass straight through to RecipeItemTileCompose.
 */
package com.galdario.presentation.component.recipeCard

import androidx.compose.ui.platform.ComposeView
import cardmodel.RecipeCardClick
import cardmodel.RecipeCardConfiguration
import com.galdario.presentation.component.recipeCard.compose.RecipeItemTileCompose
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.compose.AppTheme
import favorite.FavoriteClick
import recipecard.RecipeCardViewHolder

class ProductCardComposeViewHolder(
    private val composeView: ComposeView
) : RecipeCardViewHolder(composeView) {

    override fun bind(
        item: RecipeItem,
        configuration: RecipeCardConfiguration,
        onItemClick: (RecipeItem) -> Unit,
        onVariantClick: (RecipeCardClick) -> Unit,
        onAddClick: (RecipeCardClick) -> Unit,
        onFavoriteClick: (FavoriteClick) -> Unit,
        onCardClick: (RecipeItem) -> Unit
    ) {
        // The listener is set again on each bind, so a recycled holder reports the item it holds
        // now, not an earlier one.
        itemView.setOnClickListener { onItemClick.invoke(item) }

        // Calling setContent replaces whatever composition this view held before, so rebinding
        // shows only the new item.
        composeView.setContent {
            AppTheme {
                // The onItemClick callback is also given to the tile, so item clicks can come from
                // either the root view or the composed content.
                RecipeItemTileCompose(
                    recipeItem = item,
                    configuration = configuration,
                    onItemClick = onItemClick,
                    onVariantClick = onVariantClick,
                    onAddClick = onAddClick,
                    onFavoriteClick = onFavoriteClick,
                    onCardClick = onCardClick
                )
            }
        }
    }
}
