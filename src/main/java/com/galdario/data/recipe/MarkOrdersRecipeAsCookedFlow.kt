/*
 * Exposes mark-as-cooked responses as a flow of order ids, with each collect wrapping the
 * downstream collector in a new MarkOrdersRecipeAsCookedCollector.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mutation.MarkOrderRecipeAsCookedMutation

class MarkOrdersRecipeAsCookedFlow(
    private val flow: Flow<ApolloResponse<MarkOrderRecipeAsCookedMutation.Data>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(MarkOrdersRecipeAsCookedCollector(collector))
    }
}
