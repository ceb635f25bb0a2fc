/*
 * Exposes the resume-membership response flow as a flow of ResumeMembershipResult. Each collect
 * re-collects the upstream and wraps the caller's collector in a new ResumeMembershipCollector.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import data.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mutation.ResumeMembershipMutation
import model.ResumeMembershipResult

internal class ResumeMembershipFlow(
    private val upstream: Flow<ApolloResponse<ResumeMembershipMutation.Data>>,
    private val dataSource: UserDataRepository
) : Flow<ResumeMembershipResult> {

    override suspend fun collect(collector: FlowCollector<ResumeMembershipResult>) {
        upstream.collect(
            ResumeMembershipCollector(
                downstream = collector,
                dataSource = dataSource
            )
        )
    }
}
