/*
 * Exposes the resend-referral-email response flow as a flow of ResendResult. Each collect
 * re-collects the upstream through a new ResendReferralEmailCollector that wraps the caller's
 * collector.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import repository.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mutation.ResendReferralEmailMutation
import model.ResendResult

internal class ResendReferralEmailFlow(
    private val upstream: Flow<ApolloResponse<ResendReferralEmailMutation.Data>>,
    private val dataSource: UserDataRepository
) : Flow<ResendResult> {

    override suspend fun collect(collector: FlowCollector<ResendResult>) {
        upstream.collect(
            ResendReferralEmailCollector(
                downstream = collector,
                dataSource = dataSource
            )
        )
    }
}
