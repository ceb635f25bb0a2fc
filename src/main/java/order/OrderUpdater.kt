package order

import event.UpcomingOrderEventListener

/**
 * Tells the order screens that an order changed (skipped from the survey), so the upcoming tabs
 * and pages load it again.
 */
class OrderUpdater(private val upcomingOrderEventListener: UpcomingOrderEventListener) {

    /** Order [orderNumber] changed from [source] ("upcoming"). */
    fun update(orderNumber: String, source: String) {
        upcomingOrderEventListener.notifyChanged()
    }
}
