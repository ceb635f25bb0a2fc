/*
 * Drives an account reactivation screen: it loads delivery options, lets the user narrow them from
 * day to slot to date, and submits the reactivation with an optional voucher. fetchData stores the
 * voucher and turns the repository result into AvailableDays, then showDaySlots lists the days.
 * Selection cascades: each select method stores its pick, shows the next level's options and,
 * while autoSelectEnabled is true, pushes a default pick to the view by name, label or key. The
 * selected fields and availableDays are the shared state, and onReactivateButtonClicked submits
 * only once all three selections are set.
 */
package com.galdario.presentation.feature.accountReactivation

import analytics.Analytics
import com.galdario.domain.user.ReactivateMembershipInteractor
import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin
import com.galdario.presentation.feature.core.BasePresenter
import delivery.DeliveryRepository
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapper.AvailableDays
import mapper.DeliveryMapper
import membership.ReactivationSlot
import reactivation.AccountReactivationPresenterContract
import reactivation.AccountReactivationRouter
import reactivation.AccountReactivationView
import schedule.DeliveryDate
import schedule.DeliveryDay
import schedule.DeliverySlot
import analytics.AnalyticsEvent
import tracking.AnalyticsEvents
import formatutils.FlowUtils

class AccountReactivationPresenter(
    val deliveryRepository: DeliveryRepository,
    val reactivateMembershipInteractor: ReactivateMembershipInteractor,
    val deliveryMapper: DeliveryMapper,
) : BasePresenter<AccountReactivationView, AccountReactivationRouter>(),
    AccountReactivationPresenterContract {
    /**
     * Set by fetchData or by the voucher input callback; null means no voucher, and the value is
     * passed as it is to the interactor.
     */
    private var voucherCode: String? = null

    private val dateFormatter = DateTimeFormatter.ofPattern("EEEE MMMM d") // eg: Monday January 1
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm") // eg: 14:00

    // Turned off while refreshUi re-applies the current selection, so no default gets picked.
    private var autoSelectEnabled = true

    /**
     * Only selectDay writes it; selectSlot looks labels up inside this day's slots.
     */
    private var selectedDay: DeliveryDay? = null
    private var selectedSlot: DeliverySlot? = null
    /**
     * Only selectDate writes it, looking keys up within selectedSlot's dates.
     */
    private var selectedDate: DeliveryDate? = null
    /**
     * Null until the first successful fetch; showDaySlots treats null as nothing to show.
     */
    private var availableDays: AvailableDays? = null

    override fun onApplyVoucherButtonClicked(viewOrigin: AccountReactivationViewOrigin) {
        // The callback receives the entered code, which replaces any earlier voucher, and then
        // re-evaluates the button.
        router().openVoucherInput(viewOrigin) { code ->
            voucherCode = code
            updateReactivateButton()
        }
    }

    override fun onCloseClicked() {
        router().close()
    }

    override fun trackScreenView() {
        Analytics.track(AnalyticsEvents.accountReactivationScreen)
    }

    override fun onReactivateButtonClicked() {
        // All three picks feed the request below; if any is missing, the method only hides the
        // progress indicator.
        if (selectedDate == null || selectedDay == null || selectedSlot == null) {
            view?.hideProgress()
            return
        }

        // Voucher absence is tracked twice: VoucherInserted is "true" or "false", and voucherCode
        // falls back to an empty string.
        Analytics.track(
            AnalyticsEvent(
                mapOf(
                    KEY_CATEGORY to VALUE_CATEGORY,
                    KEY_VOUCHER_INSERTED to (voucherCode != null).toString(),
                    KEY_VOUCHER_CODE to (voucherCode ?: ""),
                    KEY_DATE to (selectedDate?.date.toString()),
                    KEY_TIME_SLOT to selectedSlot?.id.toString(),
                    KEY_WEEK_DAY to selectedDay?.weekday.toString(),
                ),
                VALUE_USER_ACTION,
                VALUE_CONFIRM_REACTIVATION_ACTION,
            ),
        )

        launch {
            reactivateMembershipInteractor
                .reactivateMembership(
                    selectedDate!!.date,
                    voucherCode,
                    ReactivationSlot(selectedSlot!!.id, selectedDay!!.weekday),
                )
                .onStart {
                    view?.showReactivating()
                }
                .catch {
                    view?.hideReactivating()
                    view?.hideProgress()
                    view?.showReactivationError()
                }
                .collect {
                    view?.hideReactivating()
                    // A result that reports failure shows the same error; the result's message is
                    // used only on success, for the success route.
                    if (it.success) {
                        router().openReactivationSuccess(it.message)
                    } else {
                        view?.showReactivationError()
                    }
                }
        }
    }

    override fun refreshUi() {
        // With autoselect off, showDaySlots, selectDay and selectSlot skip their default picks, so
        // the stored day, slot and date are re-applied instead. It is switched back on at the end.
        autoSelectEnabled = false

        showDaySlots()

        // The picks are re-applied by name, label and key, in the same order as the cascade.
        selectedDay?.let { view?.showSelectedDay(it.name) }
        selectedSlot?.let { view?.showSelectedSlot(it.label) }
        selectedDate?.let { view?.showSelectedDate(it.key) }
        showDeliveryDetails()

        autoSelectEnabled = true
    }

    private fun showDeliveryDetails() {
        // Nothing to describe until a slot and a date are picked.
        val date = selectedDate ?: return
        val slot = selectedSlot ?: return
        val dateString = date.date.format(dateFormatter)
        val timeSlot = "${slot.start.format(timeFormatter)} - ${slot.end.format(timeFormatter)}"
        view?.showDetails(dateString, timeSlot)
    }

    private fun updateReactivateButton() {
        // The button is enabled only while a non-empty voucher code is held; both null and ""
        // disable it.
        if (voucherCode.isNullOrEmpty()) {
            view?.disableReactivateButton()
        } else {
            view?.enableReactivateButton()
        }
    }

    override fun fetchData(code: String?) {
        // The incoming code replaces any voucher stored earlier, even when the incoming code is
        // null.
        voucherCode = code
        updateReactivateButton()

        launch {
            deliveryRepository.getDelivery()
                .onStart {
                    view?.showLoading()
                }
                .catch {
                    view?.hideLoading()

                    // With a message, the error is shown. With a null message, only the progress
                    // indicator is hidden: showError returns a non-null Unit, so the elvis branch
                    // runs only when message is null.
                    view?.let { view ->
                        it.message?.let { message ->
                            view.showError(message)
                        } ?: view.hideProgress()
                    }
                }
                .collect { result ->
                    view?.hideLoading()

                    // The currency code and language for price formatting come from
                    // supportedCountry, read once per result.
                    val currency = supportedCountry()
                    availableDays = AvailableDays(
                        result.days.map {
                            // Each day keeps its numeric dayOfWeek value as weekday. Slot labels
                            // join the slot id and that value, so slot 3 on a day with value 2 is
                            // labelled "3 - 2", and labels differ across days. Date keys join the
                            // formatted date and the slot id. Missing dates become an empty list,
                            // missing availability or selection becomes false, and a null or zero
                            // price yields no price text.
                            DeliveryDay(
                                name = deliveryMapper.weekdayFormatter.format(it.dayOfWeek),
                                weekday = it.dayOfWeek.value,
                                dayValue = it.dayOfWeek.value.toString(),
                                slots = it.slots.map { slot ->
                                    DeliverySlot(
                                        label = "${slot.id} - ${it.dayOfWeek.value}",
                                        id = slot.id,
                                        start = slot.start,
                                        end = slot.end,
                                        timeText = "${deliveryMapper.timeFormatter.format(slot.start)}-" +
                                            deliveryMapper.timeFormatter.format(slot.end),
                                        dates = slot.dates?.map { date ->
                                            DeliveryDate(
                                                key = "${deliveryMapper.dateFormatter.format(date)}-${slot.id}",
                                                date = date,
                                                dayValue = deliveryMapper.weekdayFormatter.format(it.dayOfWeek),
                                                dateValue = deliveryMapper.dateFormatter.format(date),
                                            )
                                        } ?: emptyList(),
                                        selected = slot.available ?: false,
                                        price = slot.price?.toDouble()?.takeIf { price -> price != 0.0 }?.let { price ->
                                            FlowUtils.formatPrice(currency.currencyCode, currency.language, price)
                                        },
                                    )
                                },
                                selected = it.selected ?: false,
                            )
                        },
                    )
                    // Lists the new days and, with autoselect on, proposes a default day.
                    showDaySlots()
                }
        }
    }

    /**
     * The name must match a loaded day, because first throws NoSuchElementException otherwise. A
     * repeated name is ignored, and nothing happens before data has loaded.
     */
    override fun selectDay(name: String?) {
        if (name != selectedDay?.name) {
            availableDays?.let { availableDays ->
                val day = availableDays.days.first { it.name == name }
                selectedDay = day
                view?.showSlots(day.slots)
                if (autoSelectEnabled) {
                    (day.slots.firstOrNull { it.selected } ?: day.slots.firstOrNull())?.also {
                        view?.showSelectedSlot(it.label)
                    }
                }
            }
        }
    }

    private fun showDaySlots() {
        // Without loaded days, only the progress indicator is hidden.
        val availableDays = availableDays ?: run {
            view?.hideProgress()
            return
        }

        view?.showDays(availableDays.days)
        if (autoSelectEnabled) {
            (availableDays.days.firstOrNull { it.selected } ?: availableDays.days.firstOrNull())?.also {
                view?.showSelectedDay(it.name)
            }
        }
    }

    override fun selectDate(key: String?) {
        if (key != selectedDate?.key) {
            // Needs a selected slot and a key found in that slot's dates; otherwise the method
            // returns and the previous date stays selected.
            selectedDate = (selectedSlot ?: return).dates.firstOrNull { it.key == key } ?: return
            showDeliveryDetails()
        }
    }

    override fun selectSlot(label: String?) {
        if (label != selectedSlot?.label) {
            // The label is looked up in selectedDay's slots; a missing day or an unknown label
            // leaves the previous slot in place.
            selectedSlot = (selectedDay ?: return).slots.firstOrNull { it.label == label } ?: return
            // A local copy gives a non-null value for the calls below, because the property is
            // mutable.
            val selectedSlot = selectedSlot ?: return
            view?.showDates(selectedSlot.dates)
            if (autoSelectEnabled) {
                // The default date is the slot's first date; an empty date list proposes none.
                selectedSlot.dates.firstOrNull()?.also { view?.showSelectedDate(it.key) }
            }
        }
    }

    /**
     * Keys and values for the confirm-reactivation analytics event.
     */
    companion object {
        private const val KEY_CATEGORY = "category"
        private const val KEY_VOUCHER_INSERTED = "VoucherInserted"
        private const val KEY_VOUCHER_CODE = "voucherCode"
        private const val KEY_DATE = "DeliveryDate"
        private const val KEY_TIME_SLOT = "DeliverySlot"
        private const val KEY_WEEK_DAY = "DeliveryWeekDay"

        private const val VALUE_CATEGORY = "AccountReactivation"
        private const val VALUE_USER_ACTION = "User reactivates account"
        private const val VALUE_CONFIRM_REACTIVATION_ACTION = "reactivate-confirm"
    }
}
