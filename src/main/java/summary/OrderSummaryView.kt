package summary

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.galdario.R
import com.galdario.presentation.feature.deliveryDatePicker.entity.DeliveryDatePickerViewOrigin

/**
 * The order summary screen. Its navigation (close, the price breakdown, the delivery date picker)
 * is the screen's own: the screen is a dialog of the main graph.
 */
interface OrderSummaryView {
    fun showNextPayment(item: OrderSummaryItem)
    fun showPriceBreakdown(item: OrderSummaryItem)
    fun showDeliveryInfo(deliveryItem: OrderSummaryItem, addressItem: OrderSummaryItem)
    fun showLoading()
    fun hideLoading()

    fun close() {
        (this as DialogFragment).dismiss()
    }

    fun openPriceBreakdown(orderNumber: String) {
        (this as DialogFragment).findNavController()
            .navigate(R.id.priceBreakdownFragment, bundleOf("orderId" to orderNumber, "deliveryId" to orderNumber))
    }

    fun openDeliveryDatePicker(orderIndex: Int, orderNumber: String) {
        (this as DialogFragment).findNavController().navigate(
            R.id.deliveryDatePickerFragment,
            bundleOf(
                "origin" to DeliveryDatePickerViewOrigin.UPCOMING,
                "orderNumber" to orderNumber,
                "cycleIndex" to orderIndex
            )
        )
    }
}
