/*
 * Maps a user-config query response to a UserConfig holding the user id and locale, then emits it
 * downstream.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import query.UserConfigQuery
import model.UserConfig

internal class FetchUserConfigCollector(
    private val downstream: FlowCollector<UserConfig>
) : FlowCollector<ApolloResponse<UserConfigQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<UserConfigQuery.Data>) {
        value.errors?.firstOrNull()?.let { throw Throwable(message = it.message) }
        // A missing user, id or locale becomes an empty string. Absent data therefore never throws
        // here; only a GraphQL error does.
        val id = value.data?.user?.id.orEmpty()
        val option = value.data?.user?.locale.orEmpty()

        val userConfig = UserConfig(
            id = id,
            locale = option
        )

        downstream.emit(userConfig)
    }
}
