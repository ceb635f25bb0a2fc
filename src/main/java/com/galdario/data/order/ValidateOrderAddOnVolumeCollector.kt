/*
 * Maps each add-on volume validation response to an OrderAddOnVolumeError or null and emits it
 * downstream.
 */
package com.galdario.data.order

import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.apollo.type.ErrorEnum
import errors.OrderAddOnVolumeError
import repository.OrderFilterRepository
import queries.ValidateOrderAddOnVolumeQuery

class ValidateOrderAddOnVolumeCollector<T>(
    private val downstream: FlowCollector<OrderAddOnVolumeError?>,
    private val context: OrderFilterRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as ApolloResponse<ValidateOrderAddOnVolumeQuery.Data>

        val error = value.errors?.firstOrNull()

        val validation = value.data?.validation
        // A missing validation object throws even with no GraphQL error, and then the message is
        // null.
        if (error != null || validation == null) {
            throw Throwable(error?.message)
        }

        val result: OrderAddOnVolumeError? =
            when (validation.error?.error) {
                ErrorEnum.MAX_ADD_ONS_REACHED,
                ErrorEnum.MAX_UNIQUE_ADD_ONS_REACHED -> OrderAddOnVolumeError()
                else ->
                    null
            }
        downstream.emit(result)
    }
}
