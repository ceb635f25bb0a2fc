/*
 * Builds a rewards banner in Compose: an image beside a column of optional title, subtitle,
 * progress bar and button, each drawn only when its argument is non-null. The progress bar turns
 * current over total into a fraction and animates a fill toward it. The canvas that draws the fill
 * records its pixel width in shared state, and the indicator icon reads that width to sit at the
 * fill's end, so the icon's position follows the last drawn frame. Passing instant shows the
 * target fraction at once instead of the animated value.
 */
package com.galdario.presentation.component.rewardsUpcomingBanner

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galdario.R
import com.galdario.presentation.util.extension.removedRippleClickable
import model.RewardsProgress
import theme.AppColors
import theme.AppTypography

/**
 * Lays out the banner, where every text and control argument is optional and instant is only
 * passed on to the progress bar. The button appears only when both buttonText and onButtonClick
 * are non-null.
 */
@Composable
fun UpcomingRewardsBanner(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    title: String? = null,
    subtitle: String? = null,
    buttonText: String? = null,
    progress: RewardsProgress? = null,
    onButtonClick: (() -> Unit)? = null,
    instant: Boolean = false
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(
                color = AppColors.bannerBackground,
                shape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius))
            )
            .padding(dimensionResource(R.dimen.spacing_s))
    ) {
        BannerImage(imageRes)
        // Weight 1 gives the column all width left after the image, so the progress bar's
        // fillMaxWidth spans only that remaining space.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = dimensionResource(R.dimen.spacing_s)),
            verticalArrangement = Arrangement.Top
        ) {
            title?.let {
                Text(
                    text = it,
                    color = AppColors.titleText,
                    style = AppTypography.title()
                )
            }
            subtitle?.let {
                Text(
                    text = it,
                    color = AppColors.subtitleText,
                    style = AppTypography.body,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_xs))
                )
            }
            // Values are passed unchanged, and clamping and the zero-total case are handled inside
            // RewardsProgressBar.
            progress?.let {
                RewardsProgressBar(
                    current = it.current,
                    total = it.total,
                    modifier = Modifier.padding(
                        top = dimensionResource(R.dimen.spacing_xs_s)
                    ),
                    instant = instant
                )
            }
            buttonText?.let {
                BannerButton(
                    text = it,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_xs_s)),
                    onClick = onButtonClick,
                )
            }
        }
    }
}

/**
 * The image is decorative, with no content description and a fixed square size taken from
 * resources.
 */
@Composable
fun BannerImage(@DrawableRes imageRes: Int) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = Modifier.size(dimensionResource(R.dimen.banner_image_size))
    )
}

// Nothing is shown when there is no click action.
@Composable
fun BannerButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?
) {
    if (onClick != null) {
        Row(
            modifier = modifier
                .background(
                    color = AppColors.buttonBackground,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_s))
                )
                .padding(
                    start = dimensionResource(R.dimen.spacing_xs_s),
                    end = dimensionResource(R.dimen.spacing_xs_s),
                    top = dimensionResource(R.dimen.spacing_xs),
                    bottom = dimensionResource(R.dimen.spacing_xs)
                )
                .removedRippleClickable(onClick, true)
        ) {
            Text(
                text = text,
                color = AppColors.buttonText,
                style = AppTypography.title()
            )
        }
    }
}

/**
 * For current 3 and total 4 the fraction is 0.75, current 6 with total 4 is clamped to 1, and a
 * total of 0 gives 0 whatever current is.
 */
@Composable
fun RewardsProgressBar(
    modifier: Modifier = Modifier,
    current: Float,
    total: Float,
    instant: Boolean = false
) {
    // Width in pixels of the filled part, last drawn by the canvas
    val progressWidth = remember { mutableFloatStateOf(0f) }
    // A total of zero gives no fill, and the fraction is kept between 0 and 1 so the fill stays
    // within the track's width.
    val targetProgress = if (total > 0f) (current / total).coerceIn(0f, 1f) else 0f
    // Starts at 0, so on first composition the fill animates up from empty to the target.
    val animatedProgress = remember { mutableFloatStateOf(0f) }
    // Keyed on the target, the effect restarts whenever the fraction changes. It cancels any
    // running animation and continues from the value already reached, so the fill never jumps back
    // to zero. Each run lasts 500 ms, easing fast at the start and slow at the end.
    LaunchedEffect(targetProgress) {
        animate(
            initialValue = animatedProgress.floatValue,
            targetValue = targetProgress,
            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing)
        ) { value, _ ->
            animatedProgress.floatValue = value
        }
    }
    // With instant the target is drawn directly, while the animation above still runs but its
    // value is not shown.
    val displayedProgress = if (instant) targetProgress else animatedProgress.floatValue
    val cornerRadius = dimensionResource(R.dimen.progress_bar_corner_radius)
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier
            .height(dimensionResource(R.dimen.progress_bar_height))
            .fillMaxWidth()
            .background(
                color = AppColors.progressTrack,
                shape = RoundedCornerShape(cornerRadius)
            )
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val height = size.height
            // For example, a 200 px wide track at fraction 0.75 gives a 150 px fill.
            val width = size.width * displayedProgress
            // Writing the width here, during drawing, lets the indicator below read it, so the
            // indicator's offset follows the width from the latest draw.
            progressWidth.floatValue = width
            drawRoundRect(
                color = AppColors.progressFill,
                size = Size(width, height),
                cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
            )
        }
        // The check is on current rather than on the fraction, so the icon shows for any nonzero
        // current, even when total is zero and the fill is empty.
        if (current != 0f) {
            val indicatorSize = dimensionResource(R.dimen.progress_indicator_size)
            val indicatorPadding = dimensionResource(R.dimen.progress_indicator_padding)
            // The stored pixels are truncated to an integer and divided by the system display
            // density to get dp. The indicator's size plus padding is then subtracted so its right
            // edge lands at the fill's end; at density 2, a 150 px fill gives 75 dp minus that
            // sum.
            Icon(
                painter = painterResource(R.drawable.ic_progress_indicator),
                contentDescription = null,
                // Places the indicator at the end of the filled part
                modifier = Modifier
                    .offset(
                        x = (progressWidth.floatValue.toInt() / Resources.getSystem().displayMetrics.density).dp -
                            (indicatorSize + indicatorPadding)
                    )
                    .size(indicatorSize)
                    .background(AppColors.progressIndicatorBackground, CircleShape)
                    .padding(indicatorPadding),
                tint = Color.Unspecified
            )
        }
    }
}
