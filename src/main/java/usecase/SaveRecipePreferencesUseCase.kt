/*
 * Sends the member's chosen preference ids to the repository and returns the outcome as a flow
 * that runs on the given dispatcher.
 */
package usecase

import com.galdario.data.recipePreferences.RecipePreferencesDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import model.PreferencesUpdated

/** Saves the member's choice: the ids of the chosen recipe and ingredient preferences. */
class SaveRecipePreferencesUseCase(
    private val repository: RecipePreferencesDataRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Both id lists go to the repository unchanged, so empty lists reach it as they are.
     */
    operator fun invoke(
        recipePreferenceIds: List<String>,
        ingredientPreferenceIds: List<String>
    ): Flow<PreferencesUpdated> =
        repository.updateUserPreferences(recipePreferenceIds, ingredientPreferenceIds).flowOn(dispatcher)
}
