package pricebreakdown

import com.galdario.presentation.feature.core.BasePresenter

/** What the price breakdown screen asks of its presenter. */
abstract class AbstractPriceBreakdownPresenter : BasePresenter<PriceBreakdownView, PriceBreakdownRouter>() {

    /** Starts showing the prices of the order [orderId] (of the delivery [deliveryId]). */
    abstract fun initialize(deliveryId: String, orderId: String)

    abstract fun close()

    abstract fun onDoneClicked()

    /** The screen's router (its navigator), as the screen sets it. */
    var router: PriceBreakdownRouter
        get() = navigator
        set(value) {
            navigator = value
        }
}
