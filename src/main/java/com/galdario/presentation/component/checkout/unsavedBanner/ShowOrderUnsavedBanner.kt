package com.galdario.presentation.component.checkout.unsavedBanner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The banner of a changed box that is not saved yet: with [bannerState] (the market was not
 * visited) it invites to the market and a tap calls [onUnsavedBannerClicked].
 */
@Composable
fun showOrderUnsavedBanner(
    modifier: Modifier = Modifier,
    onUnsavedBannerClicked: () -> Unit,
    bannerState: Boolean
) {
    OrderUnsavedBannerComposeView(
        modifier = modifier,
        isMarketUnvisited = bannerState,
        onClick = onUnsavedBannerClicked
    )
}
