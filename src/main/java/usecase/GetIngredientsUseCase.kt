package usecase

import com.galdario.data.recipePreferences.RecipePreferencesDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import model.RecipeAndIngredientPreferences

/**
 * The recipe and ingredient preferences the member's country and brand offer, to choose from.
 * Fails when there are no recipe preferences.
 */
class GetIngredientsUseCase(
    private val repository: RecipePreferencesDataRepository,
    private val dispatcher: CoroutineDispatcher
) {
    operator fun invoke(): Flow<RecipeAndIngredientPreferences> =
        repository.getAvailablePreferences().flowOn(dispatcher)
}
