package com.galdario.presentation.feature.deliveryDatePicker

import android.widget.Toast
import androidx.fragment.app.Fragment
import datepicker.DeliveryDatePickerView
import delivery.DeliverySelection
import delivery.UpdateOrderDelivery
import deliveryplan.DeliveryDaySlot
import plan.UpdatePlanRequest

// The picker's presenter and its screen name the same steps differently; these join them.

/** Leaving with a change not saved asks first. */
fun DeliveryDatePickerView.showChangePending(isCrossesFlow: Boolean) =
    showUnsavedChangesDialog(stayOnCurrentWeekOnBackPress = isCrossesFlow)

/** A new day drops the slot; the screen shows that as the emptied slots list. */
fun DeliveryDatePickerView.showChangeWarning() = Unit

fun DeliveryDatePickerView.setSaveEnabled(isEnabled: Boolean) = setConfirmLoading(isEnabled)

fun DeliveryDatePickerView.setDayLabel(label: String) = setSubtitle(label)

fun DeliveryDatePickerView.setSlotSelection(deliveryDaySlot: DeliveryDaySlot) =
    setUpdatePlan(UpdatePlanRequest(deliveryDaySlot))

fun DeliveryDatePickerView.setSelection(selection: DeliverySelection) = setUpdateOrderDelivery(
    UpdateOrderDelivery(
        orderNumber = (this as? Fragment)?.arguments?.getString("orderNumber").orEmpty(),
        date = selection.deliveryDate,
        timeSlotId = selection.slot
    )
)

fun DeliveryDatePickerView.showError(message: String) {
    val context = (this as? Fragment)?.context ?: return
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

fun DeliveryDatePickerView.showSaveProgress() = showLoading()

fun DeliveryDatePickerView.hideSaveProgress() = hideLoading()

/** Saves the order's new delivery as picked. */
fun com.galdario.domain.order.SaveOrderDeliveryInteractor.saveDelivery(orderNumber: String, selection: DeliverySelection) =
    this(orderNumber, UpdateOrderDelivery(orderNumber = orderNumber, date = selection.deliveryDate, timeSlotId = selection.slot))

/** Moves the plan's delivery to the picked day and slot. */
operator fun com.galdario.domain.plan.UpdatePlanInteractor.invoke(deliveryDaySlot: DeliveryDaySlot) =
    this(planupdate.PlanUpdate(weekDay = deliveryDaySlot.day, timeSlotId = deliveryDaySlot.slot))
