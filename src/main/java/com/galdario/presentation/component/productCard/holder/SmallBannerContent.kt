/*
 * Wraps UpsellSmallBanner in MaterialTheme and feeds it the banner recipe's two prices.
 */
package com.galdario.presentation.component.productCard.holder

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.galdario.presentation.component.productCard.compose.UpsellSmallBanner

import banner.BannerItem

@Composable
fun SmallBannerContent(
    item: BannerItem,
    handlers: BannerCallbacks,
) = MaterialTheme {
    // A null price shows as an empty string, and a click does nothing when handlers.onClick is
    // null.
    UpsellSmallBanner(
        staticPrice = item.recipe.staticPrice ?: "",
        dynamicPrice = item.recipe.dynamicPrice ?: "",
        onClick = { handlers.onClick?.invoke(item.recipe) }
    )
}
