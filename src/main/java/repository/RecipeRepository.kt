package repository

import com.galdario.domain.recipe.entity.Recipe
import com.galdario.domain.recipe.entity.UserRecipe
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import com.galdario.domain.recipe.entity.RecipeCore
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import recipes.RecipeDataRepository

/** The recipes a screen shows, loaded from [dataRepository] on [dispatcher]. */
class RecipeRepository(
    private val dataRepository: RecipeDataRepository,
    private val dispatcher: CoroutineDispatcher
) {

    fun getRecipe(id: String): Flow<Recipe> = dataRepository.getRecipe(id).flowOn(dispatcher)

    /** The member's favourite recipes. */
    fun getUserBookmarkedRecipes(): Flow<List<UserRecipe>> =
        dataRepository.getUserBookmarkedRecipes().flowOn(dispatcher)

    /** The recipes of order [orderNumber] (none when it has none yet). */
    suspend fun getOrderRecipes(orderNumber: String): List<RecipeCore> =
        withContext(dispatcher) { dataRepository.getOrderRecipes(orderNumber).first() }

    /** Makes [recipeId] a favourite ([bookmarked]) or takes it out of the favourites. */
    suspend fun setBookmarked(recipeId: Int, bookmarked: Boolean) {
        withContext(dispatcher) {
            if (bookmarked) dataRepository.createBookmarkRecipe(recipeId).collect()
            else dataRepository.deleteBookmarkRecipe(recipeId).collect()
        }
    }
}
