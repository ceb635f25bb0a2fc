/*
 * Maps order filter query responses into OrderDetails for the menu filter screen. OrderDetailsFlow
 * wraps each downstream collector in Collector, which checks the response in a fixed order:
 * errors, order, menu, then delivery date. It then builds filters, sections and preferences from
 * the menu and order. Each upstream response yields one OrderDetails or an exception that ends
 * collection.
 */
package com.galdario.data.order

import entities.FilterValue
import entities.OrderDetails
import entities.Preference
import sections.Section
import repository.OrderFilterRepository
import mappers.OptionMapper
import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.order.entity.InvalidDeliveryException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import graphql.OrderFilterQuery

class OrderDetailsFlow(
    private val flow: Flow<ApolloResponse<OrderFilterQuery.Data>>,
    private val api: OrderFilterRepository
) : Flow<OrderDetails> {

    override suspend fun collect(collector: FlowCollector<OrderDetails>) {
        flow.collect(Collector(collector, api))
    }

    class Collector(
        private val collector: FlowCollector<OrderDetails>,
        private val api: OrderFilterRepository,
    ) : FlowCollector<ApolloResponse<OrderFilterQuery.Data>> {

        override suspend fun emit(value: ApolloResponse<OrderFilterQuery.Data>) {
            // Any reported GraphQL error aborts mapping with its first message, before the data is
            // inspected.
            val error = value.errors?.firstOrNull()
            if (error != null) {
                throw Throwable(message = error.message)
            }

            // checkNotNull throws IllegalStateException with these messages. Because the checks
            // run in sequence, a missing order is reported before a missing menu.
            val order = checkNotNull(
                value.data?.order
            ) { "Cannot create order for empty object" }

            val menu = checkNotNull(
                order.menu
            ) { "Cannot create menu for empty object" }

            // Only the first delivery's date is read. No deliveries, or a first delivery without a
            // date, throws InvalidDeliveryException.
            val deliveryDate = requireNotNull(
                order.deliveries?.firstOrNull()?.date
            ) { throw InvalidDeliveryException() }

            // Null lists become empty, and size and credit default to 0. A filter with a null key
            // or name throws IllegalStateException, so nothing is emitted. Sections start with
            // isShown false, and section options go through OptionMapper.
            collector.emit(
                OrderDetails(
                    id = order.id,
                    name = order.name,
                    deliveryDate = deliveryDate,
                    size = order.count ?: 0,
                    filterValues = menu.filters?.map { item ->
                        FilterValue(
                            id = checkNotNull(item.key) { "Key cannot be null" },
                            name = checkNotNull(item.name) { "Name cannot be null" }
                        )
                    } ?: emptyList(),
                    sections = menu.categories?.map { category ->
                        Section(
                            id = category.node.item.id,
                            name = category.node.item.name,
                            options = OptionMapper.map(category.node.item.options),
                            isShown = false
                        )
                    } ?: emptyList(),
                    preferences = order.preferences?.map { preference ->
                        Preference(
                            id = preference.id,
                            name = preference.name
                        )
                    } ?: emptyList(),
                    minPricePerDiet = order.pricing.minimum,
                    maxPricePerDiet = order.pricing.maximum,
                    creditAmount = value.data?.user?.account?.credit?.amount ?: 0
                )
            )
        }
    }
}
