/*
 * Collects the interactor's order-summary states for one order number and turns each one into view
 * calls. Loading shows the skeletons, Error only hides them, and Loaded hides them and then binds
 * the delivery, address, next-payment and price rows. The function suspends until the flow
 * completes. Because every call goes through view?., updates are dropped while no view is
 * attached.
 */
package com.galdario.presentation.feature.orderSummary

import com.galdario.R

import formatting.formatPrice

import summary.OrderSummaryItem
import ordersummary.OrderSummaryViewState

internal suspend fun OrderSummaryPresenter.setupOrderSummary(orderNumber: String) {
    // If loadOrderSummary returns null, nothing is collected and the view is left as it is.
    interactor.loadOrderSummary(orderNumber)?.collect { response ->
        when (response) {
            is OrderSummaryViewState.Error -> {
                // No error content is shown; the rows keep whatever they last displayed.
                view?.hideLoading()
            }

            is OrderSummaryViewState.Loading -> {
                view?.showLoading()
            }

            is OrderSummaryViewState.Loaded -> {
                view?.hideLoading()

                val orderSummary = response.orderSummary

                orderSummary.let {
                    view?.showDeliveryInfo(
                        mapper.toDeliveryItem(it),
                        OrderSummaryItem(
                            text = mapper.resources.getString(R.string.order_summary_address_section_title),
                            subtitle = it.address.street,
                            buttonText = null,
                            image = R.drawable.ic_location
                        )
                    )

                    view?.showNextPayment(
                        mapper.toNextPaymentItem(it)
                    )

                    // The total is formatted with the market's currency code and language, then
                    // placed into the price title string; the button label is the one the
                    // fragment's price-breakdown listener handles.
                    view?.showPriceBreakdown(
                        OrderSummaryItem(
                            text = mapper.resources.getString(
                                R.string.order_summary_price_title,
                                formatPrice(market.currencyCode, market.language, orderSummary.pricing.total)
                            ),
                            subtitle = null,
                            buttonText = mapper.resources.getString(R.string.order_summary_price_price_breakdown),
                            image = R.drawable.ic_calendar
                        )
                    )
                }
            }
        }
    }
}
