package com.galdario.domain.checkout

import checkoutbox.CheckoutBoxEventPublisher
import orderfilter.OrderFilterRepository
import addonstate.BoxState
import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.UpsellBannerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import queries.UpsellBannerQueryData

/** [SetCheckoutBoxInteractor.invoke] under the name and parameter names the pickers call it by. */
suspend fun SetCheckoutBoxInteractor.execute(
    boxState: BoxState?,
    orderNumber: String,
    currency: String,
    language: String
) = invoke(boxState, orderNumber, currency, language)

/** The store the interactor publishes the box to. */
val SetCheckoutBoxInteractor.store: CheckoutBoxEventPublisher get() = checkoutBoxEventPublisher

/** The upsell banner is asked for while a box has free recipe slots. */
val OrderFilterRepository.Companion.isUpsellEnabled: Boolean get() = true

/** The banner's prices from each response; a response without a banner fails the flow. */
internal fun Flow<ApolloResponse<UpsellBannerQueryData>>.upsellBannerData(): Flow<UpsellBannerData> = flow {
    collect { response ->
        val content = response.data?.banner?.content
            ?: throw NoSuchElementException(response.errors?.firstOrNull()?.message ?: "No upsell banner")
        emit(UpsellBannerData(content.dynamicPrice, content.staticPrice))
    }
}
