/*
 * Lists the calls a presenter makes back into the delivery picker screen: loading, skeleton and
 * confirm states, the day and slot lists and their selection, the delivery type, the pending
 * update and the unsaved-changes dialog.
 */
package datepicker

import com.galdario.presentation.feature.deliveryDatePicker.entity.PickerDeliveryType
import delivery.UpdateOrderDelivery
import item.DeliveryDateItem
import item.DeliveryTimeItem
import plan.UpdatePlanRequest

/** The delivery picker: its days and slots lists, the header and the confirm button. */
interface DeliveryDatePickerView {
    fun showLoading()
    fun hideLoading()
    fun setSubtitle(subtitle: String)
    fun setDates(items: List<DeliveryDateItem>)
    /**
     * DateSelectionObserver also calls this directly, then clearTimeSelection once changes are
     * tracked.
     */
    fun setTimes(items: List<DeliveryTimeItem>)
    fun selectDate(key: String)
    fun selectTime(key: String)
    fun clearTimeSelection()
    fun setConfirmLoading(show: Boolean)
    fun setDeliveryType(deliveryType: PickerDeliveryType)
    fun setUpdatePlan(updatePlan: UpdatePlanRequest)
    fun setUpdateOrderDelivery(updateOrderDelivery: UpdateOrderDelivery)
    fun showSkeleton()
    fun hideSkeleton()
    fun showUnsavedChangesDialog(stayOnCurrentWeekOnBackPress: Boolean)
}
