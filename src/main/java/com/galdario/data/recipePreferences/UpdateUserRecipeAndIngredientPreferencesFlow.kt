/*
 * Wraps a flow of Apollo responses so that collecting it collects upstream through
 * UpdateUserPreferencesMapCollector. Each response then becomes PreferencesUpdated, or a GraphQL
 * error is thrown.
 */
package com.galdario.data.recipePreferences

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.PreferencesUpdated

class UpdateUserRecipeAndIngredientPreferencesFlow(
    private val upstream: Flow<ApolloResponse<*>>
) : Flow<PreferencesUpdated> {
    override suspend fun collect(collector: FlowCollector<PreferencesUpdated>) {
        upstream.collect(
            UpdateUserPreferencesMapCollector(
                collector = collector
            )
        )
    }
}
