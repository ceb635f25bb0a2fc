package repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** How many of an order's recipes are the member's favourites, read from [recipeRepository]. */
class FavoritesRepository(private val recipeRepository: RecipeRepository) {
    private val loads = MutableStateFlow(0)

    /** Reads order [orderNumber]'s favourites again for its observers. */
    fun loadFavorites(orderNumber: String) {
        loads.value = loads.value + 1
    }

    fun observeFavoritesCount(orderNumber: String): Flow<Int> =
        loads.map { recipeRepository.getOrderRecipes(orderNumber).count { it.isBookmarked } }
}
