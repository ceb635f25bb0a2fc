/*
 * Renders the add-on details body as one full-width column of title, an optional wrapping row of
 * tags, then the description, spaced by the large spacing dimension. A null details value, or a
 * null field, falls back to an empty string or empty tag collection, so the title and description
 * Texts are still laid out, just blank.
 */
package com.galdario.presentation.feature.addOnDetails.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.galdario.R
import domain.AddOnDetailsUiState
import theme.AppColors
import theme.AppTypography

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun Content(
    modifier: Modifier = Modifier,
    details: AddOnDetailsUiState.Details? = null
) {
    // Each fallback is remembered against its own field, so it is recomputed only when that field
    // changes.
    val title = remember(details?.title) { details?.title.orEmpty() }
    val description = remember(details?.description) { details?.description.orEmpty() }
    val tags = remember(details?.tags) { details?.tags.orEmpty() }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.spacing_large)
        ),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = AppColors.titleText,
            style = AppTypography.titleStyle()
        )

        // With no tags the FlowRow is left out entirely, so the column holds only two children and
        // its small top padding disappears.
        if (tags.isNotEmpty()) {
            // With an unlimited item count per row, a row breaks only when the width runs out, and
            // separators wrap like ordinary items.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.spacing_small)),
                horizontalArrangement = Arrangement.spacedBy(
                    dimensionResource(R.dimen.spacing_large),
                    Alignment.Start
                ),
                verticalArrangement = Arrangement.Center,
                maxItemsInEachRow = Int.MAX_VALUE
            ) {
                // Three tags become five children (tag, separator, tag, separator, tag), each pair
                // spaced by the large spacing.
                tags.forEachIndexed { index, tag ->
                    // Separator between consecutive tags
                    if (index > 0) {
                        Text(
                            text = stringResource(R.string.plp_filter_separator),
                            color = AppColors.tagText,
                            style = AppTypography.tagStyle()
                        )
                    }
                    Text(
                        text = tag,
                        color = AppColors.tagText,
                        style = AppTypography.tagStyle()
                    )
                }
            }
        }

        // The normal top padding stacks on top of the column's own spacing.
        Text(
            text = description,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_normal)),
            color = AppColors.bodyText,
            style = AppTypography.bodyStyle
        )
    }
}
