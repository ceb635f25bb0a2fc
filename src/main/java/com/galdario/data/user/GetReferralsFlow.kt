/*
 * Exposes the referrals query response flow as a flow of ReferralsResponse. Each collect
 * re-collects the upstream through a new GetReferralsCollector that wraps the caller's collector.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import repository.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import query.ReferralsQuery
import model.ReferralsResponse

@Suppress("LongMethod")
internal class GetReferralsFlow(
    private val upstream: Flow<ApolloResponse<ReferralsQuery.Data>>,
    private val dataSource: UserDataRepository
) : Flow<ReferralsResponse> {

    override suspend fun collect(collector: FlowCollector<ReferralsResponse>) {
        upstream.collect(
            GetReferralsCollector(
                downstream = collector,
                dataSource = dataSource
            )
        )
    }
}
