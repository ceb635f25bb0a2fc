package api

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.flow.first

/** One GraphQL operation to be sent through client. */
class ApiCall<D : Operation.Data>(
    private val client: ApolloClient,
    private val operation: Operation<D>
) {

    /** Sends the operation and returns the response; transport and HTTP failures throw ApolloException. */
    suspend fun execute(): ApolloResponse<D> =
        client.executeAsFlow(ApolloRequest.Builder(operation).build()).first()
}
