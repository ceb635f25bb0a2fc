package checkoutinteractors

import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import orderevents.UpcomingOrderEventPublisher
import queries.AddOnsQueryData
import queries.RecommendedAddOnsQuery

/** The menu settings Your box reads, and the dispatcher their requests run on. */
class RecipeCheckoutInteractor(val repository: orderfilter.OrderFilterRepository, val dispatcher: CoroutineDispatcher)

/** The configuration Your box reads, and the dispatcher its requests run on. */
class ConfigInteractor(val repository: orderfilter.OrderFilterRepository, val dispatcher: CoroutineDispatcher)

/** Tells the upcoming orders about the checkout's changes. */
class CheckoutTrackingInteractor(val publisher: UpcomingOrderEventPublisher)

/** The market offers of an order ([repository]) and the dispatcher they are fetched on. */
class OrderSummaryInteractor(client: ApolloClient, val dispatcher: CoroutineDispatcher) {

    val repository: RecommendedAddOns = RecommendedAddOns(client)

    /** The add-ons suggested for an order's box. */
    class RecommendedAddOns(private val client: ApolloClient) {

        /** The add-ons of order [orderNumber]'s week that its box does not hold yet. */
        fun fetchOrderRecommendedAddOns(orderNumber: String): Flow<List<AddOnsQueryData.Item>> = flow {
            val response = client.query(RecommendedAddOnsQuery(orderNumber = orderNumber)).execute()
            response.errors?.firstOrNull()?.let { throw Throwable(it.message) }
            emit(response.data?.addOns?.items.orEmpty())
        }
    }
}
