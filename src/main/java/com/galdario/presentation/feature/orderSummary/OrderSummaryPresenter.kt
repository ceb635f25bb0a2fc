package com.galdario.presentation.feature.orderSummary

import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.presentation.feature.core.BasePresenter
import kotlinx.coroutines.launch
import ordersummary.OrderSummaryViewStatePublisher
import rating.RatingItemFactory
import summary.OrderSummaryInteractor
import summary.OrderSummaryPresenterContract
import summary.OrderSummaryView
import summarymapper.OrderSummaryMapper

/**
 * The order summary of one upcoming order: its delivery, address, next payment and total, from
 * the summary the upcoming screen published; opens the price breakdown and the delivery picker.
 */
class OrderSummaryPresenter(
    val mapper: OrderSummaryMapper,
    private val ratingItemFactory: RatingItemFactory,
) : BasePresenter<OrderSummaryView, OrderSummaryView>(), OrderSummaryPresenterContract {

    lateinit var interactor: OrderSummaryInteractor

    lateinit var repository: OrderSummaryViewStatePublisher

    private var orderNumber: String = ""

    /** The member's country, whose currency and language the prices are written in. */
    val market: SupportedCountry get() = currentCountry()

    override fun initialize(orderIndex: Int, orderNumber: String) {
        this.orderNumber = orderNumber
        launch { setupOrderSummary(orderNumber) }
    }

    override fun editDeliveryDate(orderIndex: Int, orderNumber: String) {
        view?.openDeliveryDatePicker(orderIndex, orderNumber)
    }

    override fun onPriceBreakdownClicked() {
        view?.openPriceBreakdown(orderNumber)
    }

    override fun close() {
        view?.close()
    }
}
