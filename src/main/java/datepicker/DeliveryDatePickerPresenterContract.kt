/*
 * Lists the calls the delivery picker screen makes into its presenter: setup with the order and
 * origin, back-press handling, day and slot picks, and confirming an order's delivery or a plan
 * update.
 */
package datepicker

import com.galdario.presentation.feature.deliveryDatePicker.entity.DeliveryDatePickerViewOrigin
import delivery.UpdateOrderDelivery
import plan.UpdatePlanRequest

/** What the delivery picker's screen asks of its presenter. */
interface DeliveryDatePickerPresenterContract {
    fun initialize(orderNumber: String, cycleIndex: Int, viewOrigin: DeliveryDatePickerViewOrigin)
    fun onBackPressed(stayOnCurrentWeekOnBackPress: Boolean)
    fun shouldShowDeliveryTimeSubtitle(): Boolean
    fun canNavigateBack(): Boolean
    fun confirmOrderDelivery(updateOrderDelivery: UpdateOrderDelivery)
    fun confirmPlanUpdate(updatePlan: UpdatePlanRequest)
    fun onLeaveWithoutSaving(stayOnCurrentWeekOnBackPress: Boolean)
    /**
     * DateSelectionObserver calls this with the picked day's key, and TimeSelectionObserver calls
     * onSlotSelected for every key but "-1".
     */
    fun onDaySelected(dayId: String)
    fun onSlotSelected(slotId: String)
}
