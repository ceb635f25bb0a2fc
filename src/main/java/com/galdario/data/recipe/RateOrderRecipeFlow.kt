/*
 * Exposes rate-recipe responses as a flow of UserRecipeRating, with each collect wrapping the
 * downstream collector in a new RateOrderRecipeCollector.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.UserRecipeRating
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mutation.RateOrderRecipeMutation

class RateOrderRecipeFlow(
    private val flow: Flow<ApolloResponse<RateOrderRecipeMutation.Data>>
) : Flow<UserRecipeRating> {
    override suspend fun collect(collector: FlowCollector<UserRecipeRating>) {
        flow.collect(RateOrderRecipeCollector(collector))
    }
}
