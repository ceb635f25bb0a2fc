/*
 * Exposes create-bookmark responses as a flow of CreateBookmark results, with each collect sending
 * every response through a new CreateBookmarkRecipeCollector.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.CreateBookmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.RecipeMapper
import mutation.CreateBookmarkMutation

class CreateBookmarkRecipeFlow(
    private val flow: Flow<ApolloResponse<CreateBookmarkMutation.Data>>,
    private val mapper: RecipeMapper
) : Flow<CreateBookmark> {
    override suspend fun collect(collector: FlowCollector<CreateBookmark>) {
        flow.collect(CreateBookmarkRecipeCollector(collector, mapper))
    }
}
