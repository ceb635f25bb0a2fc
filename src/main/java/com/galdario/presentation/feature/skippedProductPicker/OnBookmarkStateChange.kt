/*
 * Tracks a favourite or unfavourite tap and runs the matching bookmark interactor, then collects
 * its flow: errors go to onBookmarkStateChangeError and results go to a BookmarkStateCollector.
 */
package com.galdario.presentation.feature.skippedProductPicker

import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.catch
import tracking.Analytics

/**
 * isBookmarked is the requested state, so true creates the bookmark and false deletes it; each
 * branch tracks its event before the interactor's flow is collected.
 */
internal suspend fun SkippedProductPickerPresenter.onBookmarkStateChange(
    isBookmarked: Boolean,
    recipeId: Int
) = (if (isBookmarked) {
    recipeId.toString().let { id ->
        Analytics.trackEvent(
            AnalyticsEvent(
                mapOf("category" to "Upcoming", "recipeID" to id),
                "User taps\"Favourite\" in Menu Preview Screen",
                "menupreview-favourite"
            )
        )
    }
    createBookmarkRecipeInteractor.execute(recipeId)
} else {
    recipeId.toString().let { id ->
        Analytics.trackEvent(
            AnalyticsEvent(
                mapOf("category" to "Upcoming", "recipeID" to id),
                "User taps\"UnFavourite\" in Menu Preview Screen",
                "menupreview-unfavourite"
            )
        )
    }
    deleteBookmarkRecipeInteractor.execute(recipeId)
})
    .catch { cause -> onBookmarkStateChangeError(cause) }
    .collect(BookmarkStateCollector(isBookmarked, this))
