package favorite

import com.galdario.analytics.bookmark.FavoriteRecipeLocation
import com.galdario.domain.recipe.CreateBookmarkRecipeInteractor
import com.galdario.domain.recipe.DeleteBookmarkRecipeInteractor
import kotlinx.coroutines.flow.collect

/** Makes a recipe a favourite of the member (a bookmark on the back-end) or no longer one. */
class FeatureFlags(
    private val createBookmarkRecipeInteractor: CreateBookmarkRecipeInteractor,
    private val deleteBookmarkRecipeInteractor: DeleteBookmarkRecipeInteractor
) {

    /**
     * Bookmarks recipe [recipeId] when [isFavorite], else removes its bookmark; [orderNumber] and
     * [location] say where the member did it.
     */
    suspend fun toggleFavorite(
        orderNumber: String,
        recipeId: Int,
        isFavorite: Boolean,
        location: FavoriteRecipeLocation
    ) {
        if (isFavorite) {
            createBookmarkRecipeInteractor(recipeId).collect()
        } else {
            deleteBookmarkRecipeInteractor(recipeId).collect()
        }
    }
}
