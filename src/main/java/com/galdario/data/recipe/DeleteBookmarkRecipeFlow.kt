/*
 * Exposes delete-bookmark responses as a flow of DeleteBookmark results, with each collect sending
 * every response through a new DeleteBookmarkRecipeCollector.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.DeleteBookmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.RecipeMapper
import mutation.DeleteBookmarkMutation

class DeleteBookmarkRecipeFlow(
    private val flow: Flow<ApolloResponse<DeleteBookmarkMutation.Data>>,
    private val mapper: RecipeMapper
) : Flow<DeleteBookmark> {
    override suspend fun collect(collector: FlowCollector<DeleteBookmark>) {
        flow.collect(DeleteBookmarkRecipeCollector(collector, mapper))
    }
}
