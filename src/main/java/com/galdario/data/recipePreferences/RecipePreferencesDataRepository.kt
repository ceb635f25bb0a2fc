/*
 * Three back-end calls, each built as a flow. The available preferences come from a collector
 * object run inside flow {}, which is handed the flow's collector and this repository. The
 * member's own choice wraps the Apollo query's response flow together with this repository. An
 * update wraps the mutation's response flow. The providers and REST client are public and built
 * once, so helpers given the repository can reach them.
 */
package com.galdario.data.recipePreferences

import appsession.AppInfo
import com.apollographql.apollo3.ApolloClient
import com.galdario.domain.appSession.entity.SupportedCountry
import country.CountryRepository
import graphql.UpdateUserRecipeAndIngredientPreferencesMutation
import graphql.UserRecipeAndIngredientPreferencesQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.PreferencesUpdated
import model.RecipeAndIngredientPreferences
import remote.RecipePreferencesService
import retrofit2.Retrofit

/**
 * The recipe and ingredient preferences on the back-end: those the member's country and brand
 * offer, those the member chose, and saving a new choice. Each flow sends its request when
 * collected.
 */
class RecipePreferencesDataRepository(
    private val apolloClient: ApolloClient,
    retrofit: Retrofit,
    countryRepository: CountryRepository,
    appInfo: AppInfo
) {

    /**
     * getCountry reads the repository on every call, so a country saved after construction reaches
     * later requests.
     */
    val countryProvider = CountryProvider(countryRepository)

    val brandProvider = BrandProvider(appInfo)

    /**
     * Retrofit creates the service implementation once, here; ApiClient only holds it.
     */
    val apiClient = ApiClient(retrofit.create(RecipePreferencesService::class.java))

    fun getAvailablePreferences(): Flow<RecipeAndIngredientPreferences> = flow {
        AvailableRecipeAndIngredientPreferencesCollector(this, this@RecipePreferencesDataRepository).collect()
    }

    /**
     * Unlike the update, this wrapper also receives the repository.
     */
    fun getUserPreferences(): Flow<RecipeAndIngredientPreferences> =
        UserRecipeAndIngredientPreferencesFlow(
            apolloClient.query(UserRecipeAndIngredientPreferencesQuery()).toFlow(),
            this
        )

    fun updateUserPreferences(
        recipePreferenceIds: List<String>,
        ingredientPreferenceIds: List<String>
    ): Flow<PreferencesUpdated> =
        UpdateUserRecipeAndIngredientPreferencesFlow(
            apolloClient.mutation(
                UpdateUserRecipeAndIngredientPreferencesMutation(recipePreferenceIds, ingredientPreferenceIds)
            ).toFlow()
        )

    /** The member's country (the default one before a choice). */
    class CountryProvider(private val countryRepository: CountryRepository) {
        // The result is never null: with nothing stored this gives SupportedCountry.DEFAULT, which
        // is Australia.
        fun getCountry(): SupportedCountry = countryRepository.getCountrySelection() ?: SupportedCountry.DEFAULT
    }

    class BrandProvider(private val appInfo: AppInfo) {
        fun getBrand(): String = appInfo.brand()
    }

    class ApiClient(val service: RecipePreferencesService)
}
