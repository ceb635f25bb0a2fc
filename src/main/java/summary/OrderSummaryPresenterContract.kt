package summary

/** What the order summary screen asks of its presenter. */
interface OrderSummaryPresenterContract {
    fun initialize(orderIndex: Int, orderNumber: String)
    fun editDeliveryDate(orderIndex: Int, orderNumber: String)
    fun onPriceBreakdownClicked()
    fun close()
}
