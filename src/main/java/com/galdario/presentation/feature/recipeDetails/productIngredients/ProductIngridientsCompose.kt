/*
 * Renders the ingredients section of a recipe's details: a header row with a title and a round
 * badge showing how many ingredients there are, followed by a grid of circular ingredient pictures
 * with captions. ProductIngredientsCompose builds the header and hands the same list to
 * IngredientsGrid, so the badge number and the number of grid cells always match. Neither function
 * keeps state; everything is derived from the list passed in on each recomposition.
 */
package com.galdario.presentation.feature.recipeDetails.productIngredients

import theme.AppColors
import theme.AppTypography

import image.rememberAsyncImagePainter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import image.AsyncImage

import com.galdario.R
import com.galdario.presentation.component.compose.VerticalGrid
import com.galdario.presentation.feature.recipeDetails.entity.IngredientItem
import com.galdario.presentation.util.extension.circleLayout

/**
 * The caller's modifier applies only to the outer Column. An empty list still shows the header,
 * with the badge reading "0", and an empty grid.
 */
@Composable
fun ProductIngredientsCompose(
    modifier: Modifier = Modifier,
    ingredients: List<IngredientItem>,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.mr_16)),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.product_ingredients_title),
                style = AppTypography.titleStyle(),
                color = AppColors.titleText,
            )

            // Modifier order matters here: the start padding comes before the background, so that
            // gap stays outside the painted circle. The padding after circleLayout lies inside the
            // circle, around the digits.
            Text(
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.mr_8))
                    .background(AppColors.badgeBackground, CircleShape)
                    .circleLayout()
                    .padding(dimensionResource(R.dimen.mr_12)),
                text = ingredients.size.toString(),
                style = AppTypography.badgeStyle(),
                color = AppColors.badgeText,
            )
        }

        IngredientsGrid(ingredients = ingredients)
    }
}

@Composable
fun IngredientsGrid(
    modifier: Modifier = Modifier,
    ingredients: List<IngredientItem>,
) {
    // The column count is read from an integer resource, not fixed in code. Horizontal and
    // vertical gaps use the same dimension.
    VerticalGrid(
        modifier = modifier,
        columns = integerResource(R.integer.icon_grid_columns),
        horizontalSpacing = dimensionResource(R.dimen.mr_16),
        verticalSpacing = dimensionResource(R.dimen.mr_16),
    ) {
        // Each list entry becomes one cell, in list order. Duplicate entries give duplicate cells,
        // since no key is used.
        for (ingredient in ingredients) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // fillMaxWidth with aspectRatio(1f, true) makes each image a square as wide as its
                // cell. Clipping before the background keeps the background inside the circle, and
                // Fit leaves that background visible around non-square pictures.
                AsyncImage(
                    model = rememberAsyncImagePainter(ingredient.image),
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f, true)
                        .clip(CircleShape)
                        .background(AppColors.imageBackground),
                    contentScale = ContentScale.Fit,
                    contentDescription = ingredient.title,
                )

                // Long titles stop at three lines and end with an ellipsis. The same title also
                // serves as the image's content description.
                Text(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.ingredient_name_top_margin)),
                    text = ingredient.title,
                    style = AppTypography.captionStyle(),
                    color = AppColors.captionText,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
            }
        }
    }
}
