/*
 * Lays out a section with a title and a horizontally scrolling row of recipe tiles, one
 * RecipeItemTileCompose for each entry of products, in list order. The caller's modifier styles
 * only the outer column, while the tiles share one padding modifier. Each handler and the view
 * holder configuration go unchanged to every tile, so the only state here is the remembered scroll
 * position.
 */
package com.galdario.presentation.component.productCard.compose

import accessor.AppComponentAccessor
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galdario.R
import com.galdario.presentation.component.recipeCard.compose.RecipeItemTileCompose
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.util.compose.tilePadding
import event.EventHandler
import recipeaction.RecipeCardAction
import recipecard.RecipeCardClick
import recipecard.RecipeCardViewHolderConfiguration
import theme.AppColors
import theme.AppTypography

@Composable
fun productRecommended(
    modifier: Modifier = Modifier,
    products: List<RecipeItem>,
    onRecipeClick: EventHandler<RecipeItem>? = null,
    onPlusClick: EventHandler<RecipeCardClick>? = null,
    onMinusClick: EventHandler<RecipeCardClick>? = null,
    onActionClick: EventHandler<RecipeCardAction>? = null,
    onCardClick: EventHandler<RecipeItem>? = null,
    viewHolderConfiguration: RecipeCardViewHolderConfiguration,
) {
    // An empty products list still shows the title, above an empty row.
    Column(
        modifier = modifier.background(AppColors.sectionBackground),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(id = R.string.plp_cells_pagination_section_title_fittingToCart),
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.margin_medium),
                vertical = dimensionResource(id = R.dimen.spacing_small),
            ),
            color = AppColors.textPrimary,
            style = AppTypography.sectionTitle,
        )
        // horizontalScroll comes before padding, so the margins sit inside the scrolled content
        // and the leading margin scrolls away with the first tile instead of staying fixed. The
        // two padding calls add up to side margins, no top padding and a small bottom gap.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(
                    horizontal = dimensionResource(id = R.dimen.margin_medium),
                    vertical = 0.dp,
                )
                .padding(bottom = dimensionResource(id = R.dimen.spacing_small)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.recipe_card_spacing)),
            verticalAlignment = Alignment.Top,
        ) {
            // Built once each time the row composes and reused for every tile. The accessor
            // resolves its dimension with the current Android context.
            val modifierTile = Modifier.tilePadding(
                padding = AppComponentAccessor.dimension(
                    id = R.dimen.recipe_card_cell_compact_padding,
                    context = LocalContext.current,
                ),
            )
            // Tiles are emitted without keys, so Compose tracks them by their position in the
            // list.
            products.forEach { product ->
                RecipeItemTileCompose(
                    modifier = modifierTile,
                    recipeItem = product,
                    viewHolderConfiguration = viewHolderConfiguration,
                    onRecipeClick = onRecipeClick,
                    onPlusClick = onPlusClick,
                    onMinusClick = onMinusClick,
                    onActionClick = onActionClick,
                    onCardClick = onCardClick,
                )
            }
        }
    }
}
