/*
 * Reduces each delete-bookmark response to a DeleteBookmark flag without reading its errors. A
 * missing data object and a null deleteBookmark value both count as false, so failures arrive as
 * false rather than as exceptions.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.DeleteBookmark
import kotlinx.coroutines.flow.FlowCollector
import mapping.RecipeMapper
import mutation.DeleteBookmarkMutation

class DeleteBookmarkRecipeCollector(private val collector: FlowCollector<DeleteBookmark>, private val mapper: RecipeMapper)
    : FlowCollector<ApolloResponse<DeleteBookmarkMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<DeleteBookmarkMutation.Data>) {
        val isSuccessful = (value.data?.deleteBookmark ?: false)
        collector.emit(DeleteBookmark(isSuccessful))
    }
}
