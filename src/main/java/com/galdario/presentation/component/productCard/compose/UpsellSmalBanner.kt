/*
 * Builds a dismissible upsell banner: a rounded, tinted card with an image, a bold title, a price
 * subtitle and a close button. UpsellSmallBanner puts together the smaller composables in this
 * file. It passes its two price strings to BannerSubTitle and its onClick only to CloseButton. The
 * subtitle formats both prices into one string resource, then finds them in the result to strike
 * through the static price and make the dynamic price bold.
 */
package com.galdario.presentation.component.productCard.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.galdario.R
import theme.AppTypography

/**
 * A composable lambda value, not a function. It draws the locked upsell icon tinted with the
 * orange color resource and has no content description, so it is treated as decorative.
 */
val iconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_locked_upsell_small),
        contentDescription = null,
        tint = colorResource(id = R.color.orange)
    )
}

@Composable
fun BannerImage() {
    Image(
        painter = painterResource(id = R.drawable.ic_upsell_banner_free),
        contentDescription = null
    )
}

@Composable
fun BannerSubTitle(staticPrice: String, dynamicPrice: String) {
    // Strike through the static price and highlight the dynamic price in bold
    val text = buildAnnotatedString {
        // The offsets come from this formatted text, not from the template. The dynamic price is
        // searched only after the end of the static one. If the text were "from 10 to 0" with
        // static "10" and dynamic "0", the static range is 5 to 7 and the search starts at 7, so
        // it finds index 11 instead of the "0" inside "10".
        val localText = stringResource(R.string.upsell_banner_free_sub_title, staticPrice, dynamicPrice)
        val offsetOfStaticPrice = localText.indexOf(staticPrice)
        val offsetOfDynamicPrice = localText.indexOf(dynamicPrice, startIndex = offsetOfStaticPrice + staticPrice.length)
        append(localText)
        // Spans over the same range stack, so the static price gets both its color and the
        // line-through. The dynamic price's color and bold weight below combine the same way.
        addStyle(
            SpanStyle(color = colorResource(id = R.color.subtitle_price)),
            start = offsetOfStaticPrice,
            end = offsetOfStaticPrice + staticPrice.length
        )
        addStyle(
            style = SpanStyle(textDecoration = TextDecoration.LineThrough),
            start = offsetOfStaticPrice,
            end = offsetOfStaticPrice + staticPrice.length
        )
        addStyle(
            style = SpanStyle(color = colorResource(id = R.color.bold_price)),
            start = offsetOfDynamicPrice,
            end = offsetOfDynamicPrice + dynamicPrice.length
        )
        addStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold),
            start = offsetOfDynamicPrice,
            end = offsetOfDynamicPrice + dynamicPrice.length
        )
    }
    // The base style colors the whole subtitle, and the span colors above override it only on the
    // two price ranges.
    Text(
        text = text,
        style = AppTypography.bodyMedium().copy(
            color = colorResource(id = R.color.upsell_subtitle),
        )
    )
}

@Composable
fun CloseButton(onClick: () -> Unit) {
    // The button has a fixed size from a dimension resource, and the close icon has no content
    // description.
    IconButton(
        onClick = { onClick() },
        modifier = Modifier.size(dimensionResource(id = R.dimen.ic_banner_close)),
        content = {
            Icon(
                Icons.Rounded.Close,
                contentDescription = null
            )
        }
    )
}

@Composable
fun UpsellSmallBanner(staticPrice: String, dynamicPrice: String, onClick: () -> Unit) {
    // The outer padding leaves the top edge flush and insets the card from the sides and from
    // whatever lies below it.
    Column(
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.recipe_grid_margin),
            end = dimensionResource(id = R.dimen.recipe_grid_margin),
            bottom = dimensionResource(id = R.dimen.spacing)
        ),
        verticalArrangement = Arrangement.Top
    ) {
        // background comes before padding, so the rounded fill covers the padded area and the
        // content sits inside it.
        Row(
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.upsell_background),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.upsell_corner))
                )
                .padding(
                    dimensionResource(id = R.dimen.padding_large)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            BannerImage()
            // weight(1f) gives the text column all the width left after the image and the close
            // button. This keeps the button at the end of the row however long the text is.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(id = R.dimen.spacing_large))
            ) {
                Text(
                    text = stringResource(id = R.string.upsell_banner_free_title),
                    style = AppTypography.bodyLarge().copy(
                        color = colorResource(id = R.color.upsell_subtitle),
                        fontWeight = FontWeight.W700
                    )
                )
                BannerSubTitle(staticPrice, dynamicPrice)
            }
            CloseButton(onClick = onClick)
        }
    }
}
