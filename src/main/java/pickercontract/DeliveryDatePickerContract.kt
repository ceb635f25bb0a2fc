package pickercontract

import com.galdario.presentation.feature.deliveryDatePicker.entity.DeliveryDatePickerViewOrigin
import datepicker.DeliveryDatePickerPresenterContract
import delivery.DeliverySelection
import delivery.UpdateOrderDelivery
import deliveryplan.DeliveryDaySlot
import plan.UpdatePlanRequest

/**
 * The delivery picker presenter's steps; the screen's own requests
 * ([DeliveryDatePickerPresenterContract]) are answered by them.
 */
interface DeliveryDatePickerContract : DeliveryDatePickerPresenterContract {
    val isAustralia: Boolean
    override fun initialize(orderNumber: String, cycleIndex: Int, viewOrigin: DeliveryDatePickerViewOrigin)
    fun onSavePlanButtonClicked(daySlot: DeliveryDaySlot)
    fun onSaveOrderButtonClicked(selection: DeliverySelection)
    fun onCancel()
    fun onDismissModal(discardChanges: Boolean)
    override fun onDaySelected(dayId: String)
    override fun onSlotSelected(slotId: String)
    fun isFromSummaryOrAccount(): Boolean
    fun closeFlow(animate: Boolean)

    override fun onBackPressed(stayOnCurrentWeekOnBackPress: Boolean) = closeFlow(animate = true)

    /** Every country's picker has time slots to choose. */
    override fun shouldShowDeliveryTimeSubtitle(): Boolean = true

    /** From the order summary or the account, the picker leaves back to that screen. */
    override fun canNavigateBack(): Boolean = isFromSummaryOrAccount()

    override fun confirmOrderDelivery(updateOrderDelivery: UpdateOrderDelivery) = onSaveOrderButtonClicked(
        DeliverySelection(
            cycleIndex = 0,
            day = updateOrderDelivery.date.dayOfWeek.value,
            deliveryDate = updateOrderDelivery.date,
            slot = updateOrderDelivery.timeSlotId
        )
    )

    override fun confirmPlanUpdate(updatePlan: UpdatePlanRequest) = onSavePlanButtonClicked(updatePlan.daySlot)

    override fun onLeaveWithoutSaving(stayOnCurrentWeekOnBackPress: Boolean) = onDismissModal(discardChanges = true)
}
