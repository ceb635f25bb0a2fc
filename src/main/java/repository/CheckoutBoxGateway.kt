package repository

import checkoutbox.CheckoutBoxEventPublisher
import addonstate.BoxState
import com.apollographql.apollo3.ApolloClient
import com.galdario.domain.recipe.entity.UpsellingBannerMapper
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Where the checkout's box goes and what its requests need: the back-end ([remoteDataSource]) the
 * upsell banner is asked of, the banner's mapper and the [dispatcher] the requests run on.
 */
class CheckoutBoxGateway(
    remoteDataSource: ApolloClient,
    val upsellingBannerMapper: UpsellingBannerMapper,
    val dispatcher: CoroutineDispatcher
) {

    /** The back-end the box's requests go to. */
    val orderFilterRepository: Requests = Requests(FilterSource(remoteDataSource))

    /** Stores [boxState] as the box being checked out, as it is (no banner request). */
    fun setCheckoutBox(boxState: BoxState?) {
        CheckoutBoxEventPublisher().publish(boxState)
    }

    class Requests(val filterSource: FilterSource)

    /** The GraphQL [client] and what turns its failures into the app's. */
    class FilterSource(val client: ApolloClient) {
        val errorHandler: com.galdario.presentation.util.extension.ApiErrorHandler =
            com.galdario.presentation.util.extension.ApiErrorHandler
    }
}
