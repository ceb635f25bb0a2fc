package repository

import com.apollographql.apollo3.ApolloClient
import com.galdario.apollo.type.OrderScopeEnum
import com.galdario.apollo.type.OrderSortBy
import com.galdario.apollo.type.SortDirection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import queries.GetAllOrdersQuery

/** The member's past orders on the back-end, newest first, one page at a time. */
class PastBoxRepository(
    private val apolloClient: ApolloClient,
    private val dispatcher: CoroutineDispatcher,
) {

    /** Page [page] (1 is the first) of [limit] past orders; a GraphQL error is thrown. */
    suspend fun page(page: Int, limit: Int): GetAllOrdersQuery.Orders? = withContext(dispatcher) {
        val response = apolloClient.query(
            GetAllOrdersQuery(OrderScopeEnum.PAST, OrderSortBy.DELIVERY_DATE, SortDirection.DESC, page, limit)
        ).execute()
        response.errors?.firstOrNull()?.let { throw IllegalStateException(it.message) }
        response.data?.orders
    }
}
