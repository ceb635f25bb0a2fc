package contract

import com.galdario.presentation.feature.core.BasePresenter

/** What the legacy order summary asks of its presenter. */
interface OrderSummaryPresenterContract {
    fun loadOrderSummary(orderNumber: String)
    fun close()
    fun navigateToOrder(orderId: Int, orderNumber: String)

    /** The presenter's navigator under the name the screen sets it by. */
    @Suppress("UNCHECKED_CAST")
    var router: OrderSummaryNavigator
        get() = (this as BasePresenter<OrderSummaryView, OrderSummaryNavigator>).navigator
        set(value) {
            (this as BasePresenter<OrderSummaryView, OrderSummaryNavigator>).navigator = value
        }
}
