/*
 * Loads an order summary by collecting a stream of states for one order number and turning each
 * state into OrderSummaryView calls. Loading and Content map straight to the matching view calls.
 * Success builds two line items, the delivery address and the pricing from the summary, with the
 * current country's currency and language. Navigation to the full order closes the view first and
 * then asks the view to navigate.
 */
package com.galdario.presentation.feature.orderSummaryLegacy

import com.galdario.R
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.presentation.feature.core.BasePresenter
import contract.OrderSummaryNavigator
import contract.OrderSummaryPresenterContract
import contract.OrderSummaryView
import kotlinx.coroutines.launch
import summarymapper.OrderSummaryMapper
import summary.OrderSummaryItem
import summary.OrderSummaryPresenterState
import summary.OrderSummaryViewStateListener

internal class OrderSummaryLegacyPresenter(
    private val orderSummaryMapper: OrderSummaryMapper,
    private val orderSummaryViewStateListener: OrderSummaryViewStateListener,
) : BasePresenter<OrderSummaryView, OrderSummaryNavigator>(), OrderSummaryPresenterContract {

    override fun loadOrderSummary(orderNumber: String) {
        launch {
            // If listen returns null, the safe call skips collect and the view receives no state
            // at all. Otherwise each emitted state is handled in turn inside the launched
            // coroutine.
            orderSummaryViewStateListener.listen(orderNumber)?.collect {
                when (it) {
                    is OrderSummaryPresenterState.Loading -> view?.showLoading()
                    is OrderSummaryPresenterState.Content -> view?.showContent()
                    is OrderSummaryPresenterState.Success -> {
                        view?.showLoading()

                        val summary = it.summary
                        // The first row comes from the mapper. The second is built here from the
                        // delivery label, the address country, no button text and the country
                        // icon.
                        view?.showLineItems(
                            orderSummaryMapper.toItem(summary),
                            OrderSummaryItem(
                                text = orderSummaryMapper.context.getString(R.string.label_delivery),
                                subtitle = summary.address.country,
                                buttonText = null,
                                image = R.drawable.ic_country
                            )
                        )
                        view?.showDeliveryAddress(orderSummaryMapper.toDeliveryAddress(summary))

                        // The beginner-menu flag is true only for SupportedCountry.USA;
                        // currentCountry() is called again for the currency code and the language.
                        val forBeginnerMenuPrices = currentCountry() == SupportedCountry.USA

                        view?.showPricing(
                            summary.pricing,
                            currentCountry().currencyCode,
                            currentCountry().language,
                            forBeginnerMenuPrices
                        )
                    }
                }
            }
        }
    }

    override fun close() = requireView().close()

    override fun navigateToOrder(orderId: Int, orderNumber: String) {
        // requireView is called before each step, so the view must still be attached for both
        // close and navigateToOrder.
        requireView().close()
        requireView().navigateToOrder(orderId, orderNumber)
    }
}
