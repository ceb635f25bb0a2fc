/*
 * Draws a tappable referral banner: a rounded box with an icon beside a column holding a title, a
 * subtitle and an amount badge. ReferralBannerCompose builds the container and passes the title
 * and subtitle string resource ids to ReferralContent, which resolves them and stacks the three
 * texts. Callers can replace the title and subtitle, but the badge always shows the fixed amount
 * resource.
 */
package com.galdario.presentation.component.referralBanner

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galdario.R
import com.galdario.presentation.util.extension.removedRippleClickable
import theme.AppColors
import theme.AppTypography

@Composable
fun ReferralBannerCompose(
    modifier: Modifier = Modifier,
    @StringRes title: Int = R.string.referral_banner_title,
    @StringRes subtitle: Int = R.string.referral_banner_subtitle,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so its size and placement sit outside the clip. The clip
    // precedes the background so the fill follows the rounded corners. The padding comes last, so
    // it insets the icon and text inside the coloured area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.corner_radius_large)))
            .removedRippleClickable(onClick, true)
            .background(AppColors.bannerBackground)
            .padding(dimensionResource(R.dimen.spacing_large)),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null content description makes accessibility services skip the icon as decorative.
            Image(
                painter = painterResource(R.drawable.ic_referral),
                contentDescription = null,
            )

            ReferralContent(
                titleRes = title,
                subtitleRes = subtitle,
            )
        }
    }
}

@Composable
fun ReferralContent(
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
) {
    // The start padding is the only gap between the icon and the text column.
    Column(
        modifier = Modifier.padding(start = dimensionResource(R.dimen.spacing_large)),
    ) {
        Text(
            text = stringResource(id = titleRes),
            color = AppColors.primaryText,
            style = AppTypography.titleStyle(),
        )

        Text(
            text = stringResource(id = subtitleRes),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_staging)),
            color = AppColors.secondaryText,
            style = AppTypography.bodyStyle,
        )

        // The top padding, applied before the background, spaces the badge from the subtitle
        // outside the coloured shape. The later padding insets the amount text inside the badge.
        Text(
            text = stringResource(id = R.string.referral_banner_amount),
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.spacing_micro))
                .background(AppColors.badgeBackground, RoundedCornerShape(dimensionResource(id = R.dimen.corner_radius_smaller)))
                .padding(
                    horizontal = dimensionResource(R.dimen.spacing_micro),
                    vertical = dimensionResource(R.dimen.spacing_tiny),
                ),
            color = AppColors.badgeText,
            style = AppTypography.titleStyle(),
        )
    }
}
