/*
 * Writes a bookmark change into the presenter's menu state, then rebuilds the view state's picker
 * items from that updated state.
 */
package com.galdario.presentation.feature.skippedProductPicker

import bookmark.BookmarkStateChange
import kotlinx.coroutines.flow.update

internal fun SkippedProductPickerPresenter.applyBookmarkStateChange(
    bookmarkStateChange: BookmarkStateChange
) {
    menuState = menuState.copy(
        recipes = menuState.recipes.map { item ->
            if (item.id == bookmarkStateChange.id) {
                // Only the recipe with the matching id changes, and its interesting flag is
                // cleared whether the bookmark was added or removed.
                item.copy(
                    isInteresting = false,
                    isBookmarked = bookmarkStateChange.isBookmarked
                )
            } else {
                item
            }
        }
    )

    viewStateFlow.update {
        it.copy(items = createPickerItems())
    }
}
