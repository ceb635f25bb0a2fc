/*
 * Renders a recipe's cooking steps as one vertical stack: an optional card with a fixed heading
 * and the given title, a horizontally scrolling row of step cards with snapping flings, and a
 * full-width button that calls onClick. The caller's contentPadding is split in two. Its top and
 * bottom pad the outer column. Its start and end become horizontalPadding, which pads the title
 * card and button and serves as the row's content padding. The lazy list state is created first
 * and passed both to the snap fling behavior and to the row, so snapping acts on the list that is
 * shown.
 */
package com.galdario.presentation.feature.recipeDetails.cookingOverview

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import image.AsyncImage
import com.galdario.R
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import com.galdario.presentation.component.loadingButton.ButtonType
import com.galdario.presentation.component.loadingButton.LoadingButtonCompose as LoadingButton
import image.rememberImageRequest
import recipe.CookingStep
import theme.AppColors
import theme.AppTypography

@Composable
fun CookingSteps(
    modifier: Modifier = Modifier,
    title: String?,
    steps: List<CookingStep>,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onClick: () -> Unit = {},
) {
    // Start and end are resolved for the current layout direction and stored again as start and
    // end. This keeps the caller's side insets correct in right-to-left layouts, and the top and
    // bottom values are left out of this copy.
    val horizontalPadding = PaddingValues(
        start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
        end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
    )
    // Only vertical padding goes on the column. The LazyRow therefore spans the column's full
    // width, and its items scroll through the side inset instead of being cut off at a padded
    // edge.
    Column(
        modifier = modifier
            .padding(
                top = contentPadding.calculateTopPadding(),
                bottom = contentPadding.calculateBottomPadding(),
            ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_large)),
    ) {
        // With a null title the whole card is skipped, and the column's spacing then applies only
        // between the row and the button.
        if (title != null) {
            // Modifier order matters here. The first padding is an outer margin, the background
            // fills what remains, and the second padding insets the texts inside the rounded card.
            Column(
                modifier = Modifier
                    .padding(horizontalPadding)
                    .fillMaxWidth()
                    .background(AppColors.cardBackground, RoundedCornerShape(dimensionResource(id = R.dimen.card_radius)))
                    .padding(dimensionResource(R.dimen.padding_medium)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_small)),
            ) {
                Text(
                    text = stringResource(id = R.string.cooking_overview_title),
                    color = AppColors.headerText,
                    style = AppTypography.header,
                )
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = AppColors.headerText,
                    style = AppTypography.subtitle,
                )
            }
        }

        // Both values are remembered across recompositions, so the scroll position and the
        // snapping survive redraws.
        val lazyListState = rememberLazyListState()
        val flingBehavior = rememberSnapFlingBehavior(lazyListState)

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            contentPadding = horizontalPadding,
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_small)),
            flingBehavior = flingBehavior,
        ) {
            // Each step becomes a column of fixed card width. An empty list gives a row with no
            // cards, while the title and button still show.
            items(steps) { step ->
                Column(
                    modifier = Modifier.width(dimensionResource(id = R.dimen.cooking_step_card_width)),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The image is sized to the card width and height and cropped. Every card
                    // therefore has the same image box whatever the source's aspect ratio, and the
                    // step description doubles as the accessibility text.
                    AsyncImage(
                        model = rememberImageRequest(step.imageUrl),
                        contentDescription = step.description,
                        modifier = Modifier
                            .size(
                                dimensionResource(id = R.dimen.cooking_step_card_width),
                                dimensionResource(id = R.dimen.cooking_step_card_height),
                            )
                            .clip(
                                RoundedCornerShape(
                                    dimensionResource(
                                        id = R.dimen.cooking_overview_step_corner_radius,
                                    ),
                                ),
                            ),
                        contentScale = ContentScale.Crop,
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_medium)))
                    Text(
                        text = step.title,
                        color = AppColors.stepTitleText,
                        style = AppTypography.stepTitle,
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_large)))
                    Text(
                        text = step.description,
                        color = AppColors.stepBodyText,
                        style = AppTypography.stepBody,
                    )
                }
            }
        }
        // fillMaxWidth asks for the full width, and requiredWidthIn then caps it at max_width. In
        // a slot wider than that, the button keeps the maximum width and is centered.
        LoadingButton(
            modifier = Modifier
                .padding(horizontalPadding)
                .fillMaxWidth()
                .requiredWidthIn(max = dimensionResource(R.dimen.max_width)),
            text = stringResource(id = R.string.filter_view_all),
            onClick = onClick,
            buttonType = ButtonType.TERTIARY_ROUNDED,
        )
    }
}
