/*
 * Accepts an Apollo response of any data type and throws on its first GraphQL error. Otherwise it
 * emits an empty StopMembershipResult and ignores the response data entirely.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import model.StopMembershipResult

internal class StopMembershipCollector(
    private val downstream: FlowCollector<StopMembershipResult>
) : FlowCollector<ApolloResponse<*>> {

    override suspend fun emit(value: ApolloResponse<*>) {
        value.errors?.firstOrNull()?.let { throw Throwable(message = it.message) }

        val result = StopMembershipResult()
        downstream.emit(result)
    }
}
