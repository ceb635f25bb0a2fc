/*
 * Converts each Apollo response into a list of EventReason and passes it downstream. A response
 * with errors stops collection. A missing payload yields an empty list. Otherwise the reason tree
 * is mapped three levels deep, and each node is flagged by its churn deflection flow name.
 */
package com.galdario.data.eventReasons

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import reasonsdomain.EventReason
import reasonsdata.EventReasonsDataRepository
import reasonsquery.EventReasonsQuery

class EventReasonsFlowCollector<T>(
    private val collector: FlowCollector<List<EventReason>>,
    private val owner: EventReasonsDataRepository
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // The cast expects upstream to deliver only ApolloResponse values; any other value throws
        // ClassCastException here.
        val response = (value as ApolloResponse<*>)
        val error = response.errors?.firstOrNull()

        // The first GraphQL error fails the whole flow
        if (error != null) {
            throw Throwable(error.message)
        }

        // A null payload is accepted and produces an empty list rather than a failure.
        val data = (response.data as EventReasonsQuery.EventReasons?)

        data.let {
            // Only three levels are copied: the innermost reasons always get an empty children
            // list, whatever the response holds below them.
            val result = it?.reasons?.map { item ->

                val isOrderFrequency = item.churnDeflectionFlow?.name == "ORDER_FREQUENCY"

                EventReason(
                    item.id,
                    item.title,
                    item.description,
                    item.children.map { child ->
                        val isChildOrderFrequency = child.churnDeflectionFlow?.name == "ORDER_FREQUENCY"
                        EventReason(
                            child.id,
                            child.title,
                            child.description,
                            child.children.map { inner ->
                                EventReason(
                                    inner.id,
                                    inner.title,
                                    inner.description,
                                    emptyList(),
                                    inner.churnDeflectionFlow?.name == "ORDER_FREQUENCY"
                                )
                            },
                            isChildOrderFrequency
                        )
                    },
                    isOrderFrequency
                )

            } ?: emptyList()
            // Emits exactly one list for every upstream response that has no errors, even when
            // that list is empty.
            collector.emit(result)
        }
    }
}
