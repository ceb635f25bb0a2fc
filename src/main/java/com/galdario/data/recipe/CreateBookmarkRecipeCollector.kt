/*
 * Reduces each create-bookmark response to a CreateBookmark flag without reading its errors. A
 * missing data object and a null createBookmark value both count as false, so failures arrive as
 * false rather than as exceptions.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.CreateBookmark
import kotlinx.coroutines.flow.FlowCollector
import mapping.RecipeMapper
import mutation.CreateBookmarkMutation

class CreateBookmarkRecipeCollector(private val collector: FlowCollector<CreateBookmark>, private val mapper: RecipeMapper)
    : FlowCollector<ApolloResponse<CreateBookmarkMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<CreateBookmarkMutation.Data>) {
        val isSuccessful = (value.data?.createBookmark ?: false)
        collector.emit(CreateBookmark(isSuccessful))
    }
}
