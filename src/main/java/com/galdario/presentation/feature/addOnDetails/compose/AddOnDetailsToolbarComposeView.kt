/*
 * Draws the collapsing header of an add-on details screen. A half-screen-high image shrinks and
 * fades as the Material3 scroll behavior collapses, a circular back button stays just below the
 * status bar at the top end, and a badge appears at the bottom start only when the item has a
 * subtitle. The scroll limit and sizes are worked out by hand from display metrics and dimension
 * resources. The state's collapsedFraction then drives the height, alpha, elevation and
 * back-button padding together. Back taps go to the presenter's onBackClicked.
 */
package com.galdario.presentation.feature.addOnDetails.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BrushPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import image.AsyncImage
import com.galdario.R
import com.galdario.presentation.util.extension.removedRippleClickable
import image.imageModel as buildImageRequest
import domain.AddOnDetailsUiState
import presenter.AddOnDetailsComposePresenter
import theme.AppColors
import theme.AppTypography

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(),
    addOnDetails: AddOnDetailsUiState.Item? = null,
    interactions: AddOnDetailsComposePresenter
) {
    // A null item or title gives an empty name, which becomes the image's content description.
    val name = remember(addOnDetails?.title) { (addOnDetails?.title ?: "") }
    // Only whether a subtitle exists matters here; the badge shows a fixed string resource, not
    // the subtitle text.
    val shouldShowSubtitle = remember(addOnDetails?.subtitle) { (addOnDetails?.subtitle != null) }

    val state = scrollBehavior.state

    // calculate the limits for the scroll behavior by hand
    val density = LocalContext.current.resources.displayMetrics.density
    // Converts pixels to dp. For example, 2400 px at density 3 gives 800 dp, so totalToolbarHeight
    // is 400 dp.
    val deviceHeight = (LocalContext.current.resources.displayMetrics.heightPixels / density).dp
    val totalToolbarHeight = deviceHeight / 2
    val backButtonHeight = dimensionResource(R.dimen.app_bar_height)
    val topPadding =
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + backButtonHeight
    val imageCollapsedHeight = topPadding + dimensionResource(R.dimen.spacing_x_large)
    // The limit is negative and in pixels, and it is reassigned on every recomposition. For
    // example, an imageCollapsedHeight of 100 dp at density 3 sets it to -300 px.
    state.heightOffsetLimit = -imageCollapsedHeight.value * density
    // Grows from 0 when expanded to the full scroll_offset value when fully collapsed.
    val toolbarScrollOffset = dimensionResource(R.dimen.scroll_offset).value * state.collapsedFraction
    val minPaddingBottomValue = dimensionResource(R.dimen.margin_32)
    val actualPaddingBottomValue = minPaddingBottomValue - toolbarScrollOffset.dp
    // The clamp stops a large offset from giving negative padding. For example, if margin_32 is 32
    // dp and scroll_offset is 40, full collapse gives -8 dp, which becomes 0 dp. The result is
    // used as the back button's end padding.
    val paddingBottom = actualPaddingBottomValue.coerceAtLeast(0.dp)
    // Runs from 1 when expanded to 0 when collapsed, and scales the Surface height.
    val toolbarElevationIntensity = 1f - state.collapsedFraction
    // The smaller little_gap elevation applies only once the fraction reaches exactly 1.
    val toolbarElevation = if (state.collapsedFraction < 1.0f) {
        dimensionResource(R.dimen.action_bar_elevation)
    } else {
        dimensionResource(R.dimen.little_gap)
    }

    // Children draw in order, so the back button and badge sit above the image.
    Box {
        Surface(
            modifier
                .fillMaxWidth()
                .height(maxOf(imageCollapsedHeight, totalToolbarHeight * toolbarElevationIntensity)),
            shadowElevation = toolbarElevation
        ) {
            // requiredHeight keeps the image at the full header height while the Surface shrinks
            // around it. Alpha fades the image to invisible at full collapse.
            AsyncImage(
                model = buildImageRequest(
                    addOnDetails?.imageUrl ?: "",
                    "recipe_image_${addOnDetails?.id ?: ""}"
                ),
                contentDescription = name,
                modifier = Modifier
                    .requiredHeight(totalToolbarHeight)
                    .fillMaxWidth()
                    .graphicsLayer { alpha = 1.0f - state.collapsedFraction },
                placeholder = BrushPainter(
                    Brush.linearGradient(listOf(Color(0xFFFFFFFF), Color(0xFFDDDDDD)))
                ),
                contentScale = ContentScale.Crop
            )
        }

        // Top padding matches the status bar inset, so the button stays at the same spot whatever
        // the collapse.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                    end = paddingBottom
                )
                .width(dimensionResource(R.dimen.recipes_indicator_width))
                .height(backButtonHeight)
                .background(AppColors.backButtonBackground, CircleShape)
                .clip(CircleShape)
                .removedRippleClickable(
                    onClick = { interactions.onBackClicked() },
                    enabled = true
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                tint = AppColors.backButtonIcon
            )
        }

        // The badge fades with the same alpha as the image.
        if (shouldShowSubtitle) {
            Row(
                modifier = Modifier
                    .graphicsLayer { alpha = 1.0f - state.collapsedFraction }
                    .align(Alignment.BottomStart)
                    .padding(dimensionResource(R.dimen.margin_32))
                    .background(
                        AppColors.grabItBackground,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.corner_size_x_medium))
                    )
                    .padding(dimensionResource(R.dimen.spacing_small)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_small)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_pdp_grab_it),
                    contentDescription = stringResource(R.string.push_request_grab_it),
                    tint = AppColors.grabItIcon
                )
                Text(
                    text = stringResource(R.string.push_request_grab_it),
                    color = AppColors.grabItText,
                    style = AppTypography.label()
                )
            }
        }
    }
}
