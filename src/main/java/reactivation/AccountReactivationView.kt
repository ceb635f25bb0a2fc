package reactivation

import base.ProgressView
import items.DateItem
import items.TimeSlot
import items.WeekDayItem
import schedule.DeliveryDay
import schedule.DeliverySlot

/**
 * The reactivation screen as its presenter drives it. The presenter speaks of days, slots and
 * details; the screen draws week days, time slots and the delivery info, so those calls are
 * passed on to the screen's own members.
 */
interface AccountReactivationView : ProgressView {
    fun showSkeletons()
    fun hideSkeletons()
    fun showWeekDays(list: List<WeekDayItem>)
    fun showDates(list: List<DateItem>)
    fun showTimeSlots(list: List<TimeSlot>)
    fun showApplyVoucherButton()
    fun hideApplyVoucherButton()
    fun selectWeekDayIfNone(key: String)
    fun selectDate(key: String)
    fun selectTime(key: String)
    fun showDeliveryInfo(preferredDeliveryDay: String, firstDeliveryTime: String)
    fun showError(message: String?)

    fun showLoading() = showSkeletons()
    fun hideLoading() = hideSkeletons()
    fun showDays(days: List<DeliveryDay>) = showWeekDays(days)
    fun showSlots(slots: List<DeliverySlot>) = showTimeSlots(slots)
    fun showSelectedDay(name: String) = selectWeekDayIfNone(name)
    fun showSelectedSlot(label: String) = selectTime(label)
    fun showSelectedDate(key: String) = selectDate(key)
    fun showDetails(date: String, timeSlot: String) = showDeliveryInfo(date, timeSlot)
    fun showReactivating() = showProgress()
    fun hideReactivating() = hideProgress()
    fun showReactivationError() = showError(null)

    /** No voucher yet: the member may add one. */
    fun disableReactivateButton() = showApplyVoucherButton()

    /** A voucher is entered: the apply voucher button goes away. */
    fun enableReactivateButton() = hideApplyVoucherButton()
}
