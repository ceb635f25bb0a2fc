/*
 * Maps each upstream Apollo response of the user preferences query into a
 * RecipeAndIngredientPreferences value and emits it downstream. The first GraphQL error aborts
 * with its message. Otherwise recipe and ingredient entries are read through their generated
 * fragments.
 */
package com.galdario.data.recipePreferences

import com.apollographql.apollo3.api.ApolloResponse
import graphql.UserRecipeAndIngredientPreferencesQuery
import kotlinx.coroutines.flow.FlowCollector
import model.IngredientPreference
import model.RecipeAndIngredientPreferences
import model.RecipePreference

class UserRecipeAndIngredientPreferencesMapCollector<T>(
    private val collector: FlowCollector<RecipeAndIngredientPreferences>,
    private val repository: RecipePreferencesDataRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as ApolloResponse<*>
        val error = result.errors?.firstOrNull()
        if (error != null) {
            throw Throwable(error.message)
        }

        // The data is cast to the query's generated type. A null data block gives two empty lists,
        // and unlike the available-preferences fetch, empty recipe lists are still emitted.
        val data = result.data as UserRecipeAndIngredientPreferencesQuery.Data?
        val recipePreferences = data?.userRecipeAndIngredientPreferences?.recipePreferences?.map {
            val fragment = it.fragments.recipePreferenceFragment
            RecipePreference(fragment.name, fragment.description, fragment.title, fragment.id)
        } ?: emptyList()
        val data1 = data?.userRecipeAndIngredientPreferences
        val ingredientPreferences = data1?.ingredientPreferences?.map {
            val fragment = it.fragments.ingredientPreferenceFragment
            IngredientPreference(fragment.id, fragment.name)
        } ?: emptyList()

        collector.emit(
            RecipeAndIngredientPreferences(
                recipePreferences,
                ingredientPreferences
            )
        )
    }
}
