/*
 * Turns a flow of add-on query responses into a flow of AddOn lists. Each collection wraps the
 * downstream collector in Collector, which turns every response into one emitted list or throws,
 * ending the collection.
 */
package com.galdario.data.order

import entities.AddOn
import repository.OrderFilterRepository
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import graphql.GetOrderAddOnsQuery

class AddOnsFlow(
    private val flow: Flow<ApolloResponse<GetOrderAddOnsQuery.Data>>,
    private val api: OrderFilterRepository
) : Flow<List<AddOn>> {

    /**
     * A new Collector is created for every collection, so collectors share no mapping state.
     */
    override suspend fun collect(collector: FlowCollector<List<AddOn>>) {
        flow.collect(Collector(collector, api))
    }

    class Collector(
        private val collector: FlowCollector<List<AddOn>>,
        private val api: OrderFilterRepository
    ) : FlowCollector<ApolloResponse<GetOrderAddOnsQuery.Data>> {

        override suspend fun emit(value: ApolloResponse<GetOrderAddOnsQuery.Data>) {
            // Only the first GraphQL error's message is kept, and any error aborts the response
            // even when data is present.
            val error = value.errors?.firstOrNull()
            if (error != null) {
                throw Throwable(message = error.message)
            }

            // The lambda throws its own exception, so a missing node list surfaces as
            // Exception("Invalid object") rather than IllegalArgumentException.
            val addOns = requireNotNull(
                value.data?.order?.addOns?.nodes
            ) { throw Exception("Invalid object") }

            // Null nodes and nodes without a product are dropped. Missing optional fields fall
            // back to empty text, quantity 1 and price 0.0.
            collector.emit(
                addOns.mapNotNull { addOn ->
                    addOn?.let {
                    it.product?.let { product ->
                            AddOn(
                                imageKey = product.id,
                                name = product.code,
                                recipeName = product.subtitle ?: "",
                                brandName = product.brand?.name ?: "",
                                quantity = it.quantity ?: 1,
                                price = product.price?.amount ?: 0.0,
                                imageUrl = product.image?.url.orEmpty()
                            )
                        }
                    }
                }
            )
        }
    }
}
