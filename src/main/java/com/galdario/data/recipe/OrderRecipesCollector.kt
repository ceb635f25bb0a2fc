/*
 * Maps each order-recipes response to the list of RecipeCore in the user's order, using the shared
 * fragment mapper for each item. The first GraphQL error is rethrown with its message.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.RecipeCore
import kotlinx.coroutines.flow.FlowCollector
import mapping.RecipeMapper
import query.OrderRecipesQuery

class OrderRecipesCollector(
    private val collector: FlowCollector<List<RecipeCore>>,
    private val mapper: RecipeMapper
) : FlowCollector<ApolloResponse<OrderRecipesQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<OrderRecipesQuery.Data>) {
        val error = value.errors?.getOrNull(0)
        error?.run {
            throw Throwable(message)
        }
        val response = value.data
        // A null anywhere along me, order, orderFragment or recipes throws. An empty recipes list
        // emits an empty list.
        val data = response?.me?.order?.fragments?.orderFragment?.recipes ?: throw Exception("Invalid object")
        collector.emit(data.map { item ->
            mapper.recipeModelMapper.mapFragmentToEntity(
                item.fragments.recipeFragment
            )
        })
    }
}
