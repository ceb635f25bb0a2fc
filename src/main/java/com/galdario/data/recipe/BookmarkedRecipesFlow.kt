/*
 * Adapts a flow of bookmarked-recipes responses into a flow of UserRecipe lists. Mapping happens
 * only on collect, and each collect wraps the downstream collector in a fresh
 * BookmarkedRecipesCollector, so errors thrown there end this flow too.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.UserRecipe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.RecipeMapper
import query.BookmarkedRecipesQuery

class BookmarkedRecipesFlow(
    private val flow: Flow<ApolloResponse<BookmarkedRecipesQuery.Data>>,
    private val mapper: RecipeMapper
) : Flow<List<UserRecipe>> {
    override suspend fun collect(collector: FlowCollector<List<UserRecipe>>) {
        flow.collect(BookmarkedRecipesCollector(collector, mapper))
    }
}
