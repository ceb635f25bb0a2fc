package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.RecipeCore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.RecipeMapper
import query.OrderRecipesQuery

/**
 * Each collect call collects the wrapped response flow again, emitting one recipe list per
 * response.
 */
class OrderRecipesFlow(
    private val flow: Flow<ApolloResponse<OrderRecipesQuery.Data>>,
    private val mapper: RecipeMapper
) : Flow<List<RecipeCore>> {
    override suspend fun collect(collector: FlowCollector<List<RecipeCore>>) {
        flow.collect(OrderRecipesCollector(collector, mapper))
    }
}
