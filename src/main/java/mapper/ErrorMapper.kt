package mapper

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException

/** Turns the GraphQL errors of a response into an exception carrying the first error's message. */
class ErrorMapper {

    fun map(response: ApolloResponse<*>): ApolloException? =
        response.errors?.firstOrNull()?.let { ApolloException(it.message) }

    /** The response itself when it holds no errors; the mapped exception is thrown otherwise. */
    fun <R : ApolloResponse<*>> check(response: R): R {
        map(response)?.let { throw it }
        return response
    }
}
