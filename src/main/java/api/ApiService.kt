/*
 * Sends GraphQL operations through httpClient. call wraps one operation in an ApiCall, and execute
 * turns that call into a Flow whose request runs on dispatcher through flowOn.
 */
package api

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Sends GraphQL operations through httpClient on dispatcher. */
class ApiService(
    val httpClient: ApolloClient,
    val dispatcher: CoroutineDispatcher
) {

    /**
     * Builds a new ApiCall on each call; nothing is sent until its execute runs.
     */
    fun <D : Operation.Data> call(operation: Operation<D>): ApiCall<D> = ApiCall(httpClient, operation)

    /** One response per collection. */
    fun <D : Operation.Data> execute(operation: Operation<D>): Flow<ApolloResponse<D>> =
        flow { emit(call(operation).execute()) }.flowOn(dispatcher)
}
