/*
 * Draws a collapsing header for recipe details: a full-width image, a top row with a favourite
 * toggle, the title and a close button, and a row of badges along the bottom. Everything is driven
 * by scrollBehavior.state.collapsedFraction, which goes from 0 when expanded to 1 when collapsed.
 * As it grows, the header shrinks from half the screen height to a minimum height, the image and
 * badges fade out, the title fades in and the side padding narrows. The favourite icon shows a
 * local Pair state that is reconciled with the model's isFavorite value on each composition, and
 * taps on the icon or the close button are reported through userInteractor.
 */
package com.galdario.presentation.feature.recipeDetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.galdario.R
import com.galdario.presentation.component.compose.BadgeWithIcon
import com.galdario.presentation.compose.images.favoriteIcon
import com.galdario.presentation.util.compose.placeholder
import com.galdario.presentation.util.extension.removedRippleClickable
import image.rememberImagePainter
import interactor.UserInteractor
import model.RecipeDetailsModel
import theme.AppColors
import theme.AppShapes
import theme.AppTypography

/**
 * With a null toolbarState the header falls back to no image id, an empty title, not favourite and
 * no badges. The clickable flag only decides whether the placeholder modifier is enabled on the
 * image, the favourite icon and the badge row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(),
    clickable: Boolean = false,
    toolbarState: RecipeDetailsModel.RecipeDetailsState? = null,
    userInteractor: UserInteractor
) {
    // Pixel metrics are read straight from the context's display metrics rather than from a
    // Compose density.
    val resources = LocalContext.current.resources
    val density = resources.displayMetrics.density
    // Half the screen height in dp, which is the fully expanded header height: 2400 px at density
    // 3 gives 800dp, so screenHeight is 400dp.
    val screenHeight = (resources.displayMetrics.heightPixels / density).dp / 2

    // scrolling behaviour
    val topPadding = dimensionResource(id = R.dimen.padding_tiny)
    // The status bar inset plus padding_tiny, so the collapsed header clears the status bar by a
    // small margin.
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + topPadding
    val minToolbarHeight = statusBarHeight + dimensionResource(id = R.dimen.spacing_large)

    // The limit is in pixels and negative because the header offset moves upward. A 60dp minimum
    // at density 3 gives -180 px, and collapsedFraction reaches 1 once the offset hits this limit.
    // It is written again on every recomposition.
    scrollBehavior.state.heightOffsetLimit = -density * minToolbarHeight.value

    //Animate image scrolling
    val toolbarHeight = maxOf(minToolbarHeight, (1 - scrollBehavior.state.collapsedFraction) * screenHeight)

    // The expanded elevation stays in use for any fraction below 1, so the collapsed elevation
    // appears only once the header is fully collapsed.
    val shadowElevation = if (scrollBehavior.state.collapsedFraction < 1f) {
        dimensionResource(id = R.dimen.toolbar_elevation_expanded)
    } else {
        dimensionResource(id = R.dimen.toolbar_elevation_collapsed)
    }
    // animate favorite icon
    val isFavourite = toolbarState?.isFavorite ?: false
    // These remember blocks are keyed on the model values, so each one recomputes only when its
    // own field changes.
    val showFavoriteBadge = remember(toolbarState?.showFavoriteBadge) { toolbarState?.showFavoriteBadge ?: false }
    val badge = remember(toolbarState?.badge) { toolbarState?.badge }
    val recipeTitle = remember(toolbarState?.title) { toolbarState?.title ?: "" }

    // first is the favourite value shown on the icon, and second records that the last change came
    // from a tap; both go to favoriteIcon. It is created once, from the first isFavourite seen.
    val state = remember {
        mutableStateOf(Pair(isFavourite, false))
    }
    // Last favourite value reported by the model.
    val reportedFavourite = remember { mutableStateOf(isFavourite) }

    // An incoming favourite value that differs from the last reported one replaces the shown one
    // and resets second to false, unless a tap already shows it. After this write the check passes,
    // so composition does not loop.
    if (reportedFavourite.value != isFavourite) {
        reportedFavourite.value = isFavourite
        if (state.value.first != isFavourite) {
            state.value = Pair(toolbarState?.isFavorite ?: false, false)
        }
    }
    // The Surface takes the animated height while the image keeps requiredHeight(screenHeight).
    // The oversized image is therefore centred in the shrinking space and cropped at the top and
    // bottom rather than being scaled down.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(toolbarHeight),
        shadowElevation = shadowElevation
    ) {
        Image(
            rememberImagePainter(
                toolbarState?.imageUrl ?: "",
                "recipe_image_${toolbarState?.id ?: ""}"
            ),
            recipeTitle,
            Modifier
                .requiredHeight(screenHeight)
                .fillMaxWidth()
                .placeholder(isEnable = clickable)
                .graphicsLayer {
                    // The alpha is read inside graphicsLayer, so the fade updates at draw time:
                    // fully opaque at fraction 0 and invisible at 1.
                    alpha = 1f - scrollBehavior.state.collapsedFraction
                },
            contentScale = ContentScale.Crop
        )
        // Status bar insets are marked as consumed for inset-aware descendants. The top Row still
        // pads itself by reading the inset value directly.
        Box(
            modifier = Modifier
                .consumeWindowInsets(WindowInsets.statusBars)
                .fillMaxSize()
        ) {
            // The control row stays at the fixed height spacing_massive just below the status bar,
            // whatever the current header height.
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                    .fillMaxWidth()
                    .requiredHeight(dimensionResource(id = R.dimen.spacing_massive)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The haptic handle is read during composition because a CompositionLocal cannot
                // be read inside the click lambda.
                val hapticFeedback = LocalHapticFeedback.current
                val toolbarReducedDp = dimensionResource(id = R.dimen.padding_large)

                // The side padding shrinks linearly with collapse. If padding_large is 16dp and
                // the fraction is 0.5, positionDp is 8dp, and a 12dp spacing_medium leaves 4dp; at
                // a fraction of 1 it would go to -4dp and is clamped to 0.
                val positionDp = toolbarReducedDp * scrollBehavior.state.collapsedFraction
                // The same value is used as the start padding of the favourite icon and the end
                // padding of the close button, which keeps the two symmetric.
                val startPadding = (dimensionResource(
                    id = R.dimen.spacing_medium
                ) - positionDp).coerceAtLeast(0.dp)
                // Favorite icon
                Image(
                    imageVector = favoriteIcon(true, state.value.first, state.value.second),
                    contentDescription = stringResource(id = R.string.later_details_favourite_toggle),
                    modifier = Modifier
                        .padding(start = startPadding)
                        .size(
                            dimensionResource(id = R.dimen.toolbar_button_width),
                            dimensionResource(id = R.dimen.padding_tiny)
                        )
                        .clip(CircleShape)
                        .placeholder(isEnable = clickable)
                        .removedRippleClickable(
                            {
                                // The toggle flips the shown value, not the model value, so quick
                                // repeated taps alternate from what the user sees.
                                state
                                    .apply {
                                        val favouriteState = !value.first
                                        // The haptic feedback fires before the interactor is told
                                        // about the new value.
                                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                        userInteractor.onFavoriteClickListener(favouriteState)
                                        // Setting second to true marks the change as tap-driven.
                                        // When the model later echoes the same value, the
                                        // reconciliation block updates reportedFavourite but
                                        // leaves this Pair alone, because first already matches.
                                        value = Pair(favouriteState, true)
                                    }
                            },
                            true
                        ),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )

                // The title stays invisible until the header's expanded part has shrunk to the
                // minimum height, and from then on its alpha equals collapsedFraction. With
                // screenHeight 400dp and a 60dp minimum, this starts at a fraction of 0.85, so the
                // title appears at alpha 0.85 and rises to 1. This alpha is read during
                // composition, unlike the graphicsLayer fades.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .alpha(
                            if (minToolbarHeight >= (1 - scrollBehavior.state.collapsedFraction) * screenHeight) {
                                scrollBehavior.state.collapsedFraction
                            } else {
                                // Holding the alpha at 0 before that point keeps the title hidden
                                // while the image is still visible.
                                0f
                            }
                        ),
                    text = recipeTitle,
                    color = AppColors.toolbarTitleText,
                    style = AppTypography.toolbarTitleStyle(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Close button
                Box(
                    modifier = Modifier
                        .padding(end = startPadding)
                        .width(dimensionResource(id = R.dimen.toolbar_button_width))
                        .height(dimensionResource(id = R.dimen.padding_tiny))
                        .background(
                            color = AppColors.closeButtonBackground,
                            shape = CircleShape
                        )
                        .clip(CircleShape)
                        .removedRippleClickable(userInteractor::onCloseClickListener, true),
                    contentAlignment = Alignment.Center
                ) {
                    // The click handler sits on the surrounding circular Box, so a tap anywhere in
                    // the circle calls userInteractor.onCloseClickListener.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        tint = AppColors.iconTint
                    )
                }
            }

            // Badges
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(bottom = dimensionResource(id = R.dimen.padding_huge))
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen.padding_medium_large))
                    .placeholder(isEnable = clickable)
                    .graphicsLayer {
                        // The badges fade on the same curve as the image, so both are gone by full
                        // collapse.
                        alpha = 1f - scrollBehavior.state.collapsedFraction
                    },
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.badge_spacing))
            ) {
                // This badge follows the model's showFavoriteBadge flag, not the locally toggled
                // icon state. Tapping the icon therefore changes nothing here until the model
                // reports a new value.
                if (showFavoriteBadge) {
                    // Favorite
                    BadgeWithIcon(
                        iconRes = R.drawable.ic_heart_filled,
                        text = stringResource(id = R.string.favorite),
                        iconSize = DpSize(
                            dimensionResource(id = R.dimen.spacing_large_plus),
                            dimensionResource(id = R.dimen.spacing_large_plus)
                        ),
                        minSize = DpSize(
                            dimensionResource(id = R.dimen.badge_icon_right_size),
                            dimensionResource(id = R.dimen.badge_icon_right_size)
                        ),
                        shape = AppShapes.badge,
                        backgroundColor = AppColors.favoriteBadgeBackground,
                        iconColor = AppColors.iconTint,
                        textStyle = AppTypography.badgeTextStyle().copy(color = AppColors.favoriteBadgeText),
                        padding = PaddingValues(end = dimensionResource(id = R.dimen.spacing_large))
                    )
                }
                // The label badge appears only when the model supplies one, and its background and
                // text colours are built from the badge's stored colour values.
                badge?.let {
                    // Label
                    BadgeWithIcon(
                        text = it.title,
                        iconSize = DpSize(
                            dimensionResource(id = R.dimen.spacing_medium_large),
                            dimensionResource(id = R.dimen.spacing_medium_large)
                        ),
                        shape = AppShapes.badge,
                        backgroundColor = Color(it.backgroundColorValue),
                        textStyle = AppTypography.badgeTextStyle().copy(color = Color(it.titleColorValue)),
                        padding = PaddingValues(horizontal = dimensionResource(id = R.dimen.spacing_large))
                    )
                }
            }
        }
    }
}
