/*
 * Turns each mark-as-cooked response into the affected order id, failing on the first GraphQL
 * error with its message.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import mutation.MarkOrderRecipeAsCookedMutation

class MarkOrdersRecipeAsCookedCollector(private val collector: FlowCollector<Int>)
    : FlowCollector<ApolloResponse<MarkOrderRecipeAsCookedMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<MarkOrderRecipeAsCookedMutation.Data>) {
        value.errors?.getOrNull(0)?.run {
            throw Throwable(message)
        }

        val orderId = value.data?.markOrderRecipeAsCooked?.orderId
        // A response without an order id throws instead of emitting, which ends the collection.
        orderId ?: throw Throwable("order id shouldn't be null")
        collector.emit(orderId)
    }

}
