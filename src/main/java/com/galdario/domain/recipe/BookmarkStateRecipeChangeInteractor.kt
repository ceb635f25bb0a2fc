package com.galdario.domain.recipe

import bookmark.BookmarkStateChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * A recipeId of zero or below is dropped.
 */
class BookmarkStateRecipeChangeInteractor {
    // Only changes that refer to an actual recipe are passed on.
    operator fun invoke(source: Flow<BookmarkStateChange>): Flow<BookmarkStateChange> =
        source.filter { it.recipeId > 0 }
}
