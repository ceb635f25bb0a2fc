package com.galdario.presentation.feature.priceBreakdown

import android.content.res.Resources
import com.galdario.domain.appSession.entity.SupportedCountry
import kotlinx.coroutines.launch
import ordersummary.OrderSummaryViewStatePublisher
import pricebreakdown.AbstractPriceBreakdownPresenter
import summary.OrderSummaryInteractor

/**
 * The price breakdown of one order, from the summary the upcoming screen published for it; done,
 * close and back all close the screen.
 */
class PriceBreakdownPresenter(
    val resources: Resources,
    val orderSummaryViewStateUseCase: OrderSummaryViewStatePublisher,
) : AbstractPriceBreakdownPresenter() {

    lateinit var interactor: OrderSummaryInteractor

    /** The member's country, whose currency and language the prices are written in. */
    fun market(): SupportedCountry = currentCountry()

    override fun initialize(deliveryId: String, orderId: String) {
        launch { collectSummaries(orderId) }
    }

    override fun close() {
        view?.close()
    }

    override fun onDoneClicked() {
        view?.close()
    }
}
