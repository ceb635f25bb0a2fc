package contract

/** Where the legacy order summary leads. */
interface OrderSummaryNavigator {
    /** Closes the summary. */
    fun close()

    /** Shows the order [orderNumber] (id [orderId]) in the upcoming tab. */
    fun navigateToOrder(orderId: Int, orderNumber: String)
}
