/*
 * Forwards a bookmark toggle to featureFlags.updateBookmark, tagged with the presenter's order
 * number and the recipe picker location.
 */
package com.galdario.presentation.feature.productPicker

import com.galdario.analytics.bookmark.FavoriteRecipeLocation

internal suspend fun ProductPickerPresenter.onBookmarkStateChange(recipeId: Int, isFavorite: Boolean) {
    featureFlags.updateBookmark(
        orderNumber = orderNumber,
        recipeId = recipeId,
        isFavorite = isFavorite,
        location = FavoriteRecipeLocation.RECIPE_PICKER
    )
}
