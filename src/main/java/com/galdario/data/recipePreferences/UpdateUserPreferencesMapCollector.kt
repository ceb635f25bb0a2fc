/*
 * Turns each upstream value into a PreferencesUpdated signal, throwing the first GraphQL error's
 * message instead when one is present.
 */
package com.galdario.data.recipePreferences

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import model.PreferencesUpdated

class UpdateUserPreferencesMapCollector<T>(
    private val collector: FlowCollector<PreferencesUpdated>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The type parameter is unchecked, so a value that is not an ApolloResponse fails here
        // with ClassCastException.
        val result = value as ApolloResponse<*>
        val error = result.errors?.firstOrNull()
        if (error != null) {
            throw Throwable(error.message)
        }

        collector.emit(PreferencesUpdated())
    }
}
