/*
 * Adapts the Apollo response flow into a cold flow of CancelResult. Every call to collect starts a
 * new collect of the upstream and wraps the caller's collector in a fresh CancelReferralCollector.
 * Exceptions thrown while mapping reach the caller of collect.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import repository.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mutation.CancelReferralMutation
import model.CancelResult

internal class CancelReferralFlow(
    private val upstream: Flow<ApolloResponse<CancelReferralMutation.Data>>,
    private val dataSource: UserDataRepository
) : Flow<CancelResult> {

    override suspend fun collect(collector: FlowCollector<CancelResult>) {
        upstream.collect(
            CancelReferralCollector(
                downstream = collector,
                dataSource = dataSource
            )
        )
    }
}
