/*
 * Converts each response of the recipes-and-add-ons mutation into an OrderStatusResult and emits
 * it downstream. Any GraphQL error stops collection by throwing; otherwise a feature toggle picks
 * which status fields go to the repository's status factory.
 */
package com.galdario.data.order

import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.order.entity.OrderStatusResult
import repository.OrderFilterRepository
import mutations.UpdateOrderRecipesAndAddOnsMutation
import toggles.FeatureToggles

class UpdateOrderRecipesAndAddOnsCollector<T>(
    private val downstream: FlowCollector<OrderStatusResult>,
    private val context: OrderFilterRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an ApolloResponse throws ClassCastException; the Data type argument
        // is unchecked.
        value as ApolloResponse<UpdateOrderRecipesAndAddOnsMutation.Data>

        // Only the first error's message is kept, and nothing is emitted for that response.
        value.errors?.firstOrNull()?.let { error ->
            throw Throwable(error.message)
        }

        // With the toggle on, the detailed status object is mapped; otherwise only the plain status.
        val orderStatus = if (FeatureToggles.ORDER_STATUS_DETAILS.isEnabled()) {
            val details = value.data?.order?.orderStatus
            context.orderStatusFactory.create(
                details?.status?.rawValue,
                details?.description ?: "",
                details?.note ?: "",
                details?.date,
                null
            )
        } else {
            context.orderStatusFactory.create(value.data?.order?.status?.rawValue, "", "", null, null)
        }

        downstream.emit(OrderStatusResult(orderStatus))
    }
}
