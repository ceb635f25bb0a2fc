/*
 * Wraps a flow of add-on volume validation responses so that collecting it yields one nullable
 * OrderAddOnVolumeError per response, via ValidateOrderAddOnVolumeCollector, which receives the
 * repository.
 */
package com.galdario.data.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse
import errors.OrderAddOnVolumeError
import repository.OrderFilterRepository
import queries.ValidateOrderAddOnVolumeQuery

class ValidateOrderAddOnVolumeFlow(
    private val upstream: Flow<ApolloResponse<ValidateOrderAddOnVolumeQuery.Data>>,
    private val context: OrderFilterRepository
) : Flow<OrderAddOnVolumeError?> {
    override suspend fun collect(collector: FlowCollector<OrderAddOnVolumeError?>) {
        upstream.collect(ValidateOrderAddOnVolumeCollector(collector, context))
    }
}
