/*
 * Fetches the recipe and ingredient preferences available for the current country and brand and
 * emits them once into the given flow collector. The repository supplies the country provider,
 * brand provider and API client. collect reads the country, sends a hand-built GraphQL query,
 * stops on HTTP or GraphQL errors, maps the payload into domain models and emits one result. An
 * empty recipe list counts as a failure, but an empty ingredient list does not.
 */
package com.galdario.data.recipePreferences

import com.galdario.domain.appSession.entity.SupportedCountry
import kotlinx.coroutines.flow.FlowCollector
import model.IngredientPreference
import model.RecipeAndIngredientPreferences
import model.RecipePreference
import remote.RecipePreferencesRequest

class AvailableRecipeAndIngredientPreferencesCollector(
    private val collector: FlowCollector<RecipeAndIngredientPreferences>,
    private val repository: RecipePreferencesDataRepository
) {
    suspend fun collect() {
        with(repository) {
            val country: SupportedCountry = countryProvider.getCountry()
            // The country ISO code and the brand are uppercased and written unquoted into the
            // query text, so GraphQL reads them as enum values.
            val response = apiClient.service.query(
                RecipePreferencesRequest(
                    query = """
                    query {
                        availableRecipeAndIngredientPreferences(country: ${country.isoCode.uppercase()}, brand: ${brandProvider.getBrand().uppercase()}) {
                            recipePreferences { 
                                id
                                name
                                title
                                description
                            }
                            ingredientPreferences {
                                id
                                name
                            }
                        }
                    }
                    """.trimIndent()
                )
            )

            // A failed HTTP call is reported with the error body, a GraphQL error with the errors
            val errors = response.body()?.errors
            if (!response.isSuccessful || !errors.isNullOrEmpty()) {
                throw Throwable(
                    if (!response.isSuccessful) response.errorBody()?.string() else errors.toString()
                )
            }

            // A missing body, data block or list falls back to an empty list instead of throwing.
            val data = response.body()?.data?.availableRecipeAndIngredientPreferences
            val recipePreferences = data?.recipePreferences?.map {
                // RecipePreference takes name, description, title and id in that order, while
                // IngredientPreference below takes id first.
                RecipePreference(it.name, it.description, it.title, it.id)
            } ?: emptyList()

            val ingredientPreferences =
                data?.ingredientPreferences?.map {
                    IngredientPreference(it.id, it.name)
                } ?: emptyList()

            if (recipePreferences.isEmpty()) {
                throw Throwable("Empty available recipe preferences")
            }

            collector.emit(
                RecipeAndIngredientPreferences(
                    recipePreferences,
                    ingredientPreferences
                )
            )
        }
    }
}
