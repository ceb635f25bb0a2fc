package repository

import bookmark.BookmarkStateChange
import kotlinx.coroutines.flow.Flow
import recipeevents.RecipeEventPublisher

/** The favourite flags of recipes as they change, as [publisher] hears of them. */
class BookmarkStateRepository(private val publisher: RecipeEventPublisher) {

    fun bookmarkStateChanges(): Flow<BookmarkStateChange> = publisher.bookmarkStateChanges()

    /** The bookmark changes, as the current box tab follows them. */
    fun observe(): Flow<BookmarkStateChange> = bookmarkStateChanges()
}
