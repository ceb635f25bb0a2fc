/*
 * Exposes the create-referral-email response flow as a flow of ResendResult. Each collect
 * re-collects the upstream and wraps the caller's collector in a new CreateReferralEmailCollector,
 * which emits one result per response.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import repository.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mutation.CreateReferralEmailMutation
import model.ResendResult

internal class CreateReferralEmailFlow(
    private val upstream: Flow<ApolloResponse<CreateReferralEmailMutation.Data>>,
    private val dataSource: UserDataRepository
) : Flow<ResendResult> {

    override suspend fun collect(collector: FlowCollector<ResendResult>) {
        upstream.collect(
            CreateReferralEmailCollector(
                downstream = collector,
                dataSource = dataSource
            )
        )
    }
}
