/*
 * Draws a tappable banner row: an info icon, the upcoming-payment-retry message from string
 * resources, and a right arrow, on a rounded background. The caller's `modifier` is applied before
 * the banner's own background, so caller sizing and placement sit outside the coloured area.
 * `onClick` defaults to a no-op, so the banner does nothing until a handler is supplied.
 */
package com.galdario.presentation.compose

import theme.AppColors
import com.galdario.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.galdario.presentation.util.extension.removedRippleClickable

@Composable
fun PaymentRetryBanner(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    val padding = dimensionResource(R.dimen.spacing_big)
    // `innerPadding` is used three times: as the corner radius, as the end padding and as the gap
    // between children.
    val innerPadding = dimensionResource(R.dimen.spacing_normal)

    // Clickable is applied after `background` and before `padding`, so the whole coloured area,
    // padding included, responds to taps.
    Row(
        modifier = modifier
            .background(
                color = AppColors.paymentRetryBannerBackground,
                shape = RoundedCornerShape(innerPadding)
            )
            .removedRippleClickable(onClick = onClick, enabled = true)
            .padding(
                start = padding,
                top = padding,
                end = innerPadding,
                bottom = padding
            ),
        horizontalArrangement = Arrangement.spacedBy(innerPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.Info,
            contentDescription = null,
            tint = AppColors.paymentRetryBannerIcon
        )

        // `weight(1f)` lets the text take the width left between the two fixed-size icons.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.generic_SC06_expander_upcoming_payment_retry_message),
            overflow = TextOverflow.Ellipsis
        )

        // The arrow comes from a drawable resource rather than the icon set, and is tinted with
        // its own colour.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            tint = AppColors.paymentRetryBannerArrow
        )
    }
}
