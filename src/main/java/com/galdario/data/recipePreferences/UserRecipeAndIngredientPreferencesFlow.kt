/*
 * Presents a flow of Apollo responses as a flow of RecipeAndIngredientPreferences. Collecting it
 * collects upstream through UserRecipeAndIngredientPreferencesMapCollector, which receives the
 * downstream collector and the repository, so each response yields one domain value.
 */
package com.galdario.data.recipePreferences

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.RecipeAndIngredientPreferences

class UserRecipeAndIngredientPreferencesFlow(
    private val upstream: Flow<ApolloResponse<*>>,
    private val repository: RecipePreferencesDataRepository
) : Flow<RecipeAndIngredientPreferences> {
    override suspend fun collect(collector: FlowCollector<RecipeAndIngredientPreferences>) {
        upstream.collect(
            UserRecipeAndIngredientPreferencesMapCollector(
                collector = collector,
                repository = repository
            )
        )
    }
}
