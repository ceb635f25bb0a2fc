/*
 * Renders a rounded, tinted banner about an unsaved order in one of two layouts. The entry
 * composable reads a flag and delegates to one of two row builders. The unvisited-market row shows
 * a title, a multi-market subtitle and a trailing icon, and it forwards taps. The plain row shows
 * only a subtitle and takes no taps. Both rows share the background, corner radius, padding and
 * leading image.
 */
package com.galdario.presentation.component.checkout.unsavedBanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galdario.R
import com.galdario.presentation.util.extension.removedRippleClickable
import theme.AppColors
import theme.AppTypography

/**
 * The caller's modifier is passed unchanged to whichever row is drawn. With the defaults (false,
 * null) the non-clickable plain row is shown.
 */
@Composable
fun OrderUnsavedBannerComposeView(
    modifier: Modifier = Modifier,
    isMarketUnvisited: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    if (isMarketUnvisited) {
        RenderMarketUnvisitedOrderChangedBanner(
            modifier = modifier,
            onClick = onClick,
        )
    } else {
        // The onClick argument is dropped on this path, so taps do nothing when isMarketUnvisited
        // is false.
        RenderOrderChangedBanner(modifier)
    }
}

@Composable
fun RenderMarketUnvisitedOrderChangedBanner(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Modifier order matters here: the background goes on first so it fills the area under the
    // padding, and the click area covers the padded row. A null onClick still gives a clickable
    // row whose tap does nothing.
    Row(
        modifier = modifier
            .background(
                color = AppColors.bannerBackground,
                shape = RoundedCornerShape(dimensionResource(R.dimen.layout_medium_small))
            )
            .padding(dimensionResource(R.dimen.layout_small))
            .removedRippleClickable(onClick = { onClick?.invoke() }, enabled = true),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image's end padding plus the following spacer together set the gap before the text:
        // layout_small_plus + layout_small.
        Image(
            painterResource(R.drawable.ic_order_unsaved),
            contentDescription = null,
            modifier = Modifier.padding(
                end = dimensionResource(R.dimen.layout_small_plus)
            )
        )

        Spacer(Modifier.width(dimensionResource(R.dimen.layout_small)))
        // weight(1f) lets the column take all leftover width, which pushes the trailing icon to
        // the row's end edge even when the texts are short.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(
                space = dimensionResource(R.dimen.layout_small_plus)
            )
        ) {
            Text(
                text = stringResource(R.string.order_unsaved_banner_title),
                color = AppColors.textPrimary,
                style = AppTypography.titleStyle()
            )
            Text(
                text = stringResource(R.string.order_unsaved_banner_subtitle_multiple_markets),
                color = AppColors.textPrimary,
                style = AppTypography.bodyStyle
            )
        }
        Spacer(Modifier.width(dimensionResource(R.dimen.layout_small_plus_plus)))
        // contentDescription is null, so screen readers skip the icon.
        Icon(
            painter = painterResource(R.drawable.check_marketplace),
            contentDescription = null,
            modifier = Modifier,
            tint = AppColors.iconTint
        )
    }
}

@Composable
fun RenderOrderChangedBanner(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(
                color = AppColors.bannerBackground,
                shape = RoundedCornerShape(dimensionResource(R.dimen.layout_medium_small))
            )
            .padding(dimensionResource(R.dimen.layout_small)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.ic_order_unsaved),
            contentDescription = null,
            modifier = Modifier.padding(
                end = dimensionResource(R.dimen.layout_small_plus)
            )
        )

        Spacer(Modifier.width(dimensionResource(R.dimen.layout_small)))
        // The text has no weight, so it just follows the image and may wrap or run to the row's
        // end.
        Text(
            text = stringResource(R.string.order_unsaved_banner_subtitle),
            color = AppColors.textPrimary,
            style = AppTypography.bodyStyle
        )
    }
}
