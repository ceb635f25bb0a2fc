package recipeevents

import bookmark.BookmarkStateChange
import com.galdario.domain.recipe.entity.UserRecipeRating
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Where the app hears that a recipe changed: a favourite added or removed, a rating given. One per
 * app, so a change made on one screen reaches the others that show the recipe.
 */
class RecipeEventPublisher {

    private val bookmarkChanges = MutableSharedFlow<BookmarkStateChange>(extraBufferCapacity = 16)

    /** The latest rating given, null until the member rates a recipe. */
    private val ratings = MutableStateFlow<UserRecipeRating?>(null)

    fun publish(change: BookmarkStateChange) {
        bookmarkChanges.tryEmit(change)
    }

    fun publish(rating: UserRecipeRating) {
        ratings.value = rating
    }

    /** The changes published from now on. */
    fun bookmarkStateChanges(): Flow<BookmarkStateChange> = bookmarkChanges

    /** The latest rating first (null if none), then each new one. */
    fun ratingChanges(): StateFlow<UserRecipeRating?> = ratings
}
