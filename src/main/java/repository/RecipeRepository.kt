package repository

import com.galdario.domain.recipe.entity.Recipe
import com.galdario.domain.recipe.entity.UserRecipe
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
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
}
