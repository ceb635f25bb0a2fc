/*
 * Maps any Apollo response flow to StopMembershipResult values. Each collect re-collects the
 * upstream through a new StopMembershipCollector, giving one result per response.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.StopMembershipResult

internal class StopMembershipFlow(
    private val upstream: Flow<ApolloResponse<*>>
) : Flow<StopMembershipResult> {

    override suspend fun collect(collector: FlowCollector<StopMembershipResult>) {
        upstream.collect(StopMembershipCollector(downstream = collector))
    }
}
