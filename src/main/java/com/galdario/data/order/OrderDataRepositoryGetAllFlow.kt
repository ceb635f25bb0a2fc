/*
 * Wraps the all-orders response flow so that each collection subscribes to the source and routes
 * every response through a new OrderDataRepositoryGetAllCollector, which emits one OrderList per
 * response.
 */
package com.galdario.data.order

import repository.OrderFilterRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse
import orderlist.OrderList
import queries.GetAllOrdersQuery

class OrderDataRepositoryGetAllFlow(
    private val source: Flow<ApolloResponse<GetAllOrdersQuery.Data>>,
    private val mappers: OrderFilterRepository,
) : Flow<OrderList> {

    override suspend fun collect(collector: FlowCollector<OrderList>) {
        source.collect(
            OrderDataRepositoryGetAllCollector(collector, mappers)
        )
    }
}
