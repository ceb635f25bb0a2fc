/*
 * Lays out a recipe's heat indicator and tags in a wrapping row: an optional heat icon, optional
 * heat text, then each tag name. A separator text comes before every tag except the first, unless
 * heat text comes before that first tag. Separators therefore appear only between shown text
 * items.
 */
package com.galdario.presentation.compose

import theme.AppColors
import theme.AppTypography
import recipeattribute.RecipeAttribute
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import image.AsyncImage
import com.galdario.R
import image.imageModel

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecipeTags(
    modifier: Modifier = Modifier,
    heatIconUrl: String? = null,
    heatText: String? = null,
    tags: List<RecipeAttribute> = emptyList()
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            dimensionResource(id = R.dimen.spacingX4),
            Alignment.Start
        ),
        verticalArrangement =
        Arrangement.Center
    ) {
        // The icon is added only for a non-null URL, with an empty content description.
        heatIconUrl?.let { nonNullIcon ->
            AsyncImage(
                model = imageModel(nonNullIcon, "heat_icon"),
                contentDescription = "",
                modifier = Modifier.size(dimensionResource(R.dimen.allergenSize)),
                contentScale = ContentScale.Fit
            )
        }

        // let returns the Unit from Text, which is non-null, so the flag is true exactly when
        // heatText is non-null. The icon does not affect it.
        val isHeatTextShown = heatText?.let {
            Text(
                text = it,
                style = AppTypography.labelStyle(),
                color = AppColors.heatText
            )
        } != null

        tags.forEachIndexed { index, tag ->
            if (index > 0 || isHeatTextShown) {
                Text(
                    stringResource(id = R.string.recipeCardTagSeparator),
                    style = AppTypography.labelStyle(),
                    color = AppColors.tagText
                )
            }

            Text(
                text = tag.name,
                style = AppTypography.tagStyle(),
                color = AppColors.tagText
            )
        }
    }
}
