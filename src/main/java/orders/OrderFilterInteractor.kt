package orders

import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import supportorder.SupportOrder
import supportorder.SupportOrderRepository

/**
 * The member's orders that help can be asked about, from the back-end ([orderDataSource], its
 * GraphQL client), fetched on [scheduler]. An order is known by its number, as the app's links
 * and the support screen's "orderNumber" name it. A GraphQL error fails the flow.
 */
class OrderFilterInteractor(
    private val orderDataSource: ApolloClient,
    private val scheduler: CoroutineDispatcher
) : SupportOrderRepository {

    override fun getSupportOrders(): Flow<List<SupportOrder>> = flow {
        val response = orderDataSource.query(SupportOrdersQuery()).execute()
        response.errors?.firstOrNull()?.let { throw IllegalStateException(it.message) }
        val orders = response.data?.supportOrders?.orders.orEmpty()
        emit(orders.map { SupportOrder(id = it.number, isCurrent = it.isCurrent) })
    }.flowOn(scheduler)
}
