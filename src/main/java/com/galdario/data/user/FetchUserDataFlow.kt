/*
 * Exposes the user-data query response flow as a flow of UserData. Each collect re-collects the
 * upstream through a new FetchUserDataCollector that wraps the caller's collector.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import data.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import query.UserDataQuery
import model.UserData

@Suppress("LongMethod")
internal class FetchUserDataFlow(
    private val upstream: Flow<ApolloResponse<UserDataQuery.Data>>,
    private val dataSource: UserDataRepository
) : Flow<UserData> {

    override suspend fun collect(collector: FlowCollector<UserData>) {
        upstream.collect(
            FetchUserDataCollector(
                downstream = collector,
                dataSource = dataSource
            )
        )
    }
}
