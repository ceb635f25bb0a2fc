/*
 * Publishes a checkout box through CheckoutBoxEventPublisher, first trying to fetch upselling
 * banner data for it. A null box is published straight away. Otherwise a flow is built that either
 * queries the upsell banner API through GetUpsellingBannerInteractorFlow on the gateway's
 * dispatcher, or just emits null. Each value that flow emits is published as a copy of the box
 * with recipeLimit set to that value. An upstream failure publishes the box unchanged.
 */
package com.galdario.domain.checkout

import recipepriceinput.RatingItemFactory
import addonstate.BoxState
import checkoutbox.CheckoutBoxEventPublisher
import repository.CheckoutBoxGateway
import orderfilter.OrderFilterRepository
import api.ApiCall
import com.apollographql.apollo3.api.Optional
import com.galdario.data.order.UpsellingBannerDataFlow
import com.galdario.domain.order.GetUpsellingBannerInteractorFlow
import com.galdario.presentation.util.extension.toApiFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import apolloqueries.UpsellBannerQueryData

/**
 * Holds the publisher that receives each resulting box, and the gateway that supplies the client,
 * error handler and dispatcher for the banner query.
 */
class SetCheckoutBoxInteractor(
    val checkoutBoxEventPublisher: CheckoutBoxEventPublisher,
    val repository: CheckoutBoxGateway
) {

    suspend operator fun invoke(
        boxState: BoxState?,
        orderNumber: String,
        currencyCode: String,
        language: String
    ) {
        // A null box skips every query and is passed to the publisher as null.
        if (boxState == null) {
            checkoutBoxEventPublisher.publish(null)
        } else {
            // Ids keep their duplicates, so a recipe selected twice counts twice, both against
            // maxMealSlots and in the price totals below.
            val recipeIds = boxState.selectedRecipes.map { item -> item.id }

            // The upselling banner is only requested while meal slots are still free
            val data = if (recipeIds.size < boxState.maxMealSlots) {
                GetUpsellingBannerInteractorFlow(
                    upsellingBannerRepository = if (OrderFilterRepository.isUpsellEnabled) {
                        // Recipe ids are counted, and each count is multiplied by the box price.
                        // For example, ids a, a, b with price 5 send product a with unit price 10
                        // and product b with unit price 5.
                        UpsellingBannerDataFlow(
                            ApiCall(
                                repository.orderFilterRepository.filterSource.client,
                                UpsellBannerQueryData(
                                    id = orderNumber,
                                    recipes = Optional.Present(
                                        recipeIds.groupingBy { recipeId -> recipeId }
                                            .eachCount()
                                            .mapValues { entry ->
                                                entry.value * boxState.price
                                            }.map { data ->
                                                RatingItemFactory(
                                                    productId = data.key,
                                                    unitPrice = data.value
                                                )
                                            }
                                    )
                                )
                            ).toApiFlow(repository.orderFilterRepository.filterSource.errorHandler).upsellBannerData()
                        )
                    } else {
                        // With upselling turned off, the interactor gets a flow that only emits
                        // null instead of a network source.
                        flowOf(null)
                    },
                    orderDataRepository = repository,
                    currencyCode = currencyCode,
                    language = language
                ).flowOn(repository.dispatcher)
            } else {
                // Once every meal slot is filled, the only value is null, so the box is published
                // with recipeLimit set to null.
                flowOf(null)
            }
            // catch handles only failures from the upstream data flow, and then publishes the
            // untouched box; exceptions thrown by publish itself are not caught here.
            // collectLatest cancels an unfinished publish for the previous value when a newer
            // value arrives.
            data.catch { checkoutBoxEventPublisher.publish(boxState) }.collectLatest {
                checkoutBoxEventPublisher.publish(boxState.copy(recipeLimit = it))
            }
        }
    }
}
