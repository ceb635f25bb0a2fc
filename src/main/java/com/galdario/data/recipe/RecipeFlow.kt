/*
 * Exposes single-recipe responses as a flow of Recipe, with each collect sending every response
 * through a new RecipeCollector.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.Recipe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.RecipeMapper
import query.RecipeQuery

class RecipeFlow(
    private val flow: Flow<ApolloResponse<RecipeQuery.Data>>,
    private val mapper: RecipeMapper
) : Flow<Recipe> {
    override suspend fun collect(collector: FlowCollector<Recipe>) {
        flow.collect(RecipeCollector(collector, mapper))
    }
}
