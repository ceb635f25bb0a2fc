package com.galdario.presentation.feature.orderSummary

import com.galdario.R

import formatting.formatPrice

import summarymodel.OrderSummaryItem
import summarymodel.OrderSummaryViewState

internal suspend fun OrderSummaryPresenter.setupOrderSummary(orderNumber: String) {
    // A null flow means nothing is collected and no loading is shown; collect suspends until the
    // flow ends.
    interactor.loadOrderSummary(orderNumber)?.collect { response ->
        when (response) {
            is OrderSummaryViewState.Error -> {
                // On error only the skeletons are cleared; items bound earlier keep their content.
                view?.hideLoading()
            }

            is OrderSummaryViewState.Loading -> {
                view?.showLoading()
            }

            is OrderSummaryViewState.Content -> {
                view?.hideLoading()

                val orderSummary = response.orderSummary

                orderSummary.let {
                    // The address item is built here from the street alone, with no subtitle.
                    view?.showDeliveryInfo(
                        mapper.toDeliveryItem(it),
                        OrderSummaryItem(
                            title = mapper.resources.getString(R.string.order_summary_address_section_title),
                            message = it.address.street,
                            subtitle = null,
                            icon = R.drawable.ic_location
                        )
                    )

                    view?.showNextPayment(
                        mapper.toNextPaymentItem(it)
                    )

                    view?.showPriceBreakdown(
                        OrderSummaryItem(
                            title = mapper.resources.getString(
                                R.string.order_summary_price_title,
                                formatPrice(market.currencyCode, market.language, orderSummary.pricing.total)
                            ),
                            message = null,
                            subtitle = mapper.resources.getString(R.string.order_summary_price_price_breakdown),
                            icon = R.drawable.ic_calendar
                        )
                    )
                }
            }
        }
    }
}
