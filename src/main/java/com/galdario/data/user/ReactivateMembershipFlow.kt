/*
 * Exposes the reactivate-membership response flow as a flow of ReactivateMembershipResult. Each
 * collect re-collects the upstream and wraps the caller's collector in a new
 * ReactivateMembershipCollector.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import data.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mutation.ReactivateMembershipMutation
import model.ReactivateMembershipResult

internal class ReactivateMembershipFlow(
    private val upstream: Flow<ApolloResponse<ReactivateMembershipMutation.Data>>,
    private val dataSource: UserDataRepository
) : Flow<ReactivateMembershipResult> {

    override suspend fun collect(collector: FlowCollector<ReactivateMembershipResult>) {
        upstream.collect(
            ReactivateMembershipCollector(
                downstream = collector,
                dataSource = dataSource
            )
        )
    }
}
