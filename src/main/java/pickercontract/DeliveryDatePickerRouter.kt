package pickercontract

import com.galdario.presentation.feature.deliveryDatePicker.entity.DeliveryDatePickerViewOrigin

/** Leaves the delivery picker. */
interface DeliveryDatePickerRouter {
    fun closeDatePicker(viewOrigin: DeliveryDatePickerViewOrigin, animate: Boolean)

    fun openSummary(cycleIndex: Int, orderNumber: String)

    /** Tells the opener that the delivery changed (fragment result "1313", deliveryDateTimeChanged). */
    fun onDeliveryChanged()
}
