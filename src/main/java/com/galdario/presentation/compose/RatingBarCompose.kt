/*
 * Draws a horizontal row of maxRate square icons, showing the first rate of them filled and
 * tinted. When onRatingChanged is set, each icon becomes tappable and reports the one-based rating
 * it stands for. The caller keeps the rating state: tapping reports a value but does not change
 * rate, so the caller must pass the new value back in. Each click lambda is remembered per handler
 * and position, so it is only rebuilt when one of those changes.
 */
package com.galdario.presentation.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.galdario.R
import theme.AppColors

@Composable
@Stable
fun RatingBar(
    modifier: Modifier = Modifier,
    maxRate: Int = 5,
    rate: Int,
    @DrawableRes filledIcon: Int = R.drawable.ic_star_filled,
    @DrawableRes emptyIcon: Int = R.drawable.ic_star,
    color: Color = AppColors.ratingColor,
    onRatingChanged: ((Int) -> Unit)? = null
) {
    // Throws IllegalArgumentException before any layout runs. A zero or negative count would make
    // the row's aspect ratio invalid.
    require(maxRate > 0) { "Maximum rate should be positive" }

    // Sizing the row to a maxRate:1 ratio lets each 1:1 icon take an equal share. For example,
    // with maxRate 5 and a 200dp width, the row is 40dp tall and each icon is 40dp by 40dp.
    Row(
        modifier = modifier.aspectRatio(maxRate.toFloat()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both painters are resolved once per composition of the row and shared by every icon in
        // the loop.
        val filledPainter = painterResource(filledIcon)
        val emptyPainter = painterResource(emptyIcon)
        // position is zero-based, so rate 3 fills and tints positions 0 to 2. A rate above maxRate
        // fills all icons, and zero or less fills none. Taps pass position + 1 and are disabled
        // when onRatingChanged is null.
        repeat(maxRate) { position ->
            Image(
                painter = if (position < rate) filledPainter else emptyPainter,
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1f)
                    .clickable(
                        onRatingChanged != null,
                        onClick = remember(onRatingChanged, position) {
                            { onRatingChanged?.invoke(position + 1) }
                        }
                    ),
                contentScale = ContentScale.Fit,
                colorFilter = if (position < rate) ColorFilter.tint(color) else null
            )
        }
    }
}
