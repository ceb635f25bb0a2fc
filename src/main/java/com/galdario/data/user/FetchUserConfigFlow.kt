/*
 * Exposes the user-config response flow as a flow of UserConfig. Each collect wraps the caller's
 * collector in a new FetchUserConfigCollector.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import query.UserConfigQuery
import model.UserConfig

internal class FetchUserConfigFlow(
    private val upstream: Flow<ApolloResponse<UserConfigQuery.Data>>
) : Flow<UserConfig> {

    override suspend fun collect(collector: FlowCollector<UserConfig>) {
        upstream.collect(
            FetchUserConfigCollector(
                downstream = collector
            )
        )
    }
}
