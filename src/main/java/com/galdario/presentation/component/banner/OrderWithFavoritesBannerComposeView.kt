/*
 * Shows a tappable banner about favorites. The text depends on whether the user has any.
 * OrderWithFavoritesBannerComposeView picks a title and subtitle and passes them to
 * RenderOrderWithFavoritesBanner. That function lays them out in a rounded row: an image on the
 * left, the text in the middle and a tinted arrow on the right. A tap runs the optional onClick.
 */
package com.galdario.presentation.component.banner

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
import theme.AppColors
import theme.AppTypography
import com.galdario.presentation.util.extension.removedRippleClickable

/**
 * Order with favorites banner (with different messages depending on whether there are favorites
 * or not)
 * @param modifier Modifier
 * @param count Count of favorites
 * @param hasFavorites Whether it has favorites or not
 * @param onClick Click banner action
 */
@Composable
fun OrderWithFavoritesBannerComposeView(
    modifier: Modifier = Modifier,
    count: Int,
    hasFavorites: Boolean,
    onClick: (() -> Unit)? = null
) {
    // Both branches put count into the title string as a format argument, and neither subtitle
    // takes one. For example, hasFavorites false with count 3 gives the no-favorites title filled
    // in with 3, paired with the no-favorites message.
    val (title, subtitle) = if (hasFavorites) {
        stringResource(id = R.string.overview_banner_title_favorites, count) to
            stringResource(id = R.string.overview_banner_message_favorites)
    } else {
        stringResource(id = R.string.overview_banner_title_no_favorites, count) to
            stringResource(id = R.string.overview_banner_message_no_favorites)
    }

    // Rendering takes ready-made strings, so it can be called directly with any title and
    // subtitle.
    RenderOrderWithFavoritesBanner(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        onClick = onClick
    )
}

@Composable
fun RenderOrderWithFavoritesBanner(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onClick: (() -> Unit)? = null
) {
    // The background comes before the padding, so the rounded surface colour also covers the
    // padded margin. The click stays enabled even when onClick is null, and a tap then does
    // nothing.
    Row(
        modifier = modifier
            .background(
                color = AppColors.surface,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.corner_radius_small))
            )
            .padding(dimensionResource(id = R.dimen.spacing_medium))
            .removedRippleClickable(enabled = true, onClick = { onClick?.invoke() }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both graphics pass a null contentDescription, so only the two texts carry the banner's
        // meaning.
        Image(painter = painterResource(id = R.drawable.ic_favorite), contentDescription = null)
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_medium)))
        // The weight makes the text column take all the width left over, which pushes the arrow to
        // the far end however short the text is.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_xtiny))
        ) {
            Text(
                text = title,
                color = AppColors.onSurface,
                style = AppTypography.titleSmall
            )
            Text(
                text = subtitle,
                color = AppColors.onSurface,
                style = AppTypography.bodySmall()
            )
        }
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_small)))
        Icon(
            modifier = Modifier,
            painter = painterResource(id = R.drawable.ic_right_arrow),
            contentDescription = null,
            tint = AppColors.primary
        )
    }
}
