/*
 * Bundles an upcoming order's status item, recipe and add-on lists, box title, web view content,
 * order action and favourite-recipe count into one value for display.
 */
package com.galdario.presentation.feature.upcoming.entity

import com.galdario.domain.order.entity.UpcomingOrderAction
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.feature.webView.entity.WebViewItem

data class UpcomingViewItem(
    val status: UpcomingStatusItem,
    val recipeList: List<RecipeItem>,
    val addOnList: List<AddOnItem>,
    val boxTitle: String,
    val webViewItem: WebViewItem,
    val orderAction: UpcomingOrderAction,
    val orderFavoriteRecipesCount: Int,
)
