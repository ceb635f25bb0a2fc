/*
 * Exposes the user-delivery-data response flow as a flow of UserDeliveryInfo. Each collect
 * re-collects the upstream and wraps the caller's collector in a new
 * FetchUserDeliveryDataCollector.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import data.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import query.UserDeliveryDataQuery
import model.UserDeliveryInfo

internal class FetchUserDeliveryDataFlow(
    private val upstream: Flow<ApolloResponse<UserDeliveryDataQuery.Data>>,
    private val dataSource: UserDataRepository
) : Flow<UserDeliveryInfo> {

    override suspend fun collect(collector: FlowCollector<UserDeliveryInfo>) {
        upstream.collect(
            FetchUserDeliveryDataCollector(
                downstream = collector,
                dataSource = dataSource
            )
        )
    }
}
