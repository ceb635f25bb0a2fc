/*
 * Shows a subscription reactivation banner with a title, a subtitle, a decorative icon and one
 * action button, in one of two layouts picked from a resource flag. The entry composable passes
 * its arguments unchanged to either the stacked layout or the single-row layout. Both layouts
 * share the same rounded background, colors, typography and dimension resources, and differ only
 * in where the icon and button sit. The button's onClick is the only callback, and no state is
 * kept here.
 */
package com.galdario.presentation.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.galdario.R
import theme.AppColors
import theme.AppTypography

/**
 * The text arguments are required; onClick defaults to a no-op, so a banner built without it still
 * shows a button that does nothing when tapped.
 */
@Composable
fun ReactivateSubscriptionBanner(
    modifier: Modifier = Modifier,
    titleText: String,
    subTitle: String,
    buttonTitle: String,
    onClick: () -> Unit = { }
) {

    // The flag comes from resources for the current configuration, so the layout follows resource
    // qualifiers: true shows SmallBanner, false shows WideBanner.
    if (booleanResource(R.bool.isSmallPhone)) {
        // Both layouts take the same arguments in the same order, so a change to the parameter
        // list must be made in all three functions.
        SmallBanner(modifier, titleText, subTitle, buttonTitle, onClick)
    }
    else
        WideBanner(modifier, titleText, subTitle, buttonTitle, onClick)
}

/**
 * Stacks title, subtitle and button in a column on the left, with the icon on the right.
 */
@Composable
fun SmallBanner(
    modifier: Modifier = Modifier,
    titleText: String,
    subTitle: String,
    buttonTitle: String,
    onClick: () -> Unit,
) {
    // The caller's modifier comes before background, so any padding the caller passes lies outside
    // the rounded background rather than inside it.
    Row(
        modifier = modifier
            .background(
                color = AppColors.bannerBackground,
                shape = RoundedCornerShape(dimensionResource(R.dimen.view_margin_small)) //corner radius
            ),

        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes the Row measure the fixed-size icon first and give this column the
        // leftover width, so long text wraps instead of pushing the icon out. The column has start
        // padding but no end padding.
        Column(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.view_margin_medium),
                    start = dimensionResource(R.dimen.view_margin_medium),
                    bottom = dimensionResource(R.dimen.view_margin_medium)
                )
                .weight(1f),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = titleText,
                color = AppColors.titleColor,
                style = AppTypography.titleStyle(),
                )

            // Only the top padding separates the subtitle from the title; the title itself has no
            // padding.
            Text(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.view_margin_mini)),
                text = subTitle,
                color = AppColors.subtitleColor,
                style = AppTypography.subtitleStyle(),
                )

            // Padding is applied before height, so the button's space in the column is the top
            // padding plus the button height, and the fixed height covers only the button itself.
            FilledTonalButton (
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.view_margin_medium_standart))
                    .height(dimensionResource(R.dimen.button_height_standart)),
                shape = RoundedCornerShape(dimensionResource(R.dimen.button_corner_radius)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.buttonContainerColor,
                    contentColor = AppColors.buttonContentColor
                ),
                contentPadding = PaddingValues(
                    horizontal = dimensionResource(R.dimen.view_margin_standard),
                    vertical = dimensionResource(R.dimen.button_padding_vertical)
                ),

                onClick = onClick,
            ) {
                // No color is passed, so unless titleStyle sets one, Text falls back to the
                // content color the button provides, which here is buttonContentColor.
                Text(
                    text = buttonTitle,
                    style = AppTypography.titleStyle()
                )
            }
        }

        // contentDescription is null, so accessibility services skip the icon; ContentScale.Fit
        // keeps its aspect ratio inside the fixed width and height box.
        Image(
            modifier = Modifier
                .padding(
                    end = dimensionResource(R.dimen.view_margin_medium))
                .size(
                    width = dimensionResource(R.dimen.view_icon_width_size),
                    height = dimensionResource(R.dimen.view_icon_height_size)
                ),
            contentScale = ContentScale.Fit,
            painter = painterResource(R.drawable.reactivate_subscription_content_icon),
            contentDescription = null,
            alignment = Alignment.Center
        )
    }
}

/**
 * Puts the icon, the text column and the button side by side in one row.
 */
@Composable
fun WideBanner(
    modifier: Modifier = Modifier,
    titleText: String,
    subTitle: String,
    buttonTitle: String,
    onClick: () -> Unit,
) {
    // The icon gets medium padding on all four sides, which also makes the gap between it and the
    // text, since the column after it has no start padding.
    Row(
        modifier = modifier
            .background(
                color = AppColors.bannerBackground,
                shape = RoundedCornerShape(dimensionResource(R.dimen.view_margin_small)) //corner radius
            ),

        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) { Image(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.view_margin_medium))
            .size(
                width = dimensionResource(R.dimen.view_icon_width_size),
                height = dimensionResource(R.dimen.view_icon_height_size)
            ),
        contentScale = ContentScale.Fit,
        painter = painterResource(R.drawable.reactivate_subscription_content_icon),
        contentDescription = null,
        alignment = Alignment.Center
    )

        // As in the stacked layout, the weight gives this column only the width left after the
        // icon and button are measured, so the button stays at the row's end.
        Column(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.view_margin_medium),
                    bottom = dimensionResource(R.dimen.view_margin_medium)
                )
                .weight(1f),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = titleText,
                color = AppColors.titleColor,
                style = AppTypography.titleStyle(),
                )

            // The subtitle follows the title after a mini top gap, matching the stacked layout.
            Text(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.view_margin_mini)),
                text = subTitle,
                color = AppColors.subtitleColor,
                style = AppTypography.subtitleStyle(),
                )
        }

        // Unlike the stacked layout, the button sits outside the column and has only end padding,
        // so the row's vertical centering places it.
        FilledTonalButton (
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.view_margin_medium))
                .height(dimensionResource(R.dimen.button_height_standart)),
            shape = RoundedCornerShape(dimensionResource(R.dimen.button_corner_radius)),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.buttonContainerColor,
                contentColor = AppColors.buttonContentColor
            ),
            contentPadding = PaddingValues(
                horizontal = dimensionResource(R.dimen.view_margin_standard),
                vertical = dimensionResource(R.dimen.button_padding_vertical)
            ),
            onClick = onClick,
        ) {
            // The label uses the same style and color fallback as the stacked layout's button.
            Text(
                text = buttonTitle,
                style = AppTypography.titleStyle()
            )
        }

    }
}
