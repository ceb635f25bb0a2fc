/*
 * Drives a delivery day and slot picker that edits either a plan's recurring delivery or a single
 * order's delivery. initialize picks the mode from whether the order number is empty, then loads
 * the plan or the order's delivery options through collectHandled, whose values go to a
 * HandledResultCollector given this presenter. Day and slot callbacks update shared fields that
 * the analytics events, the selection sent to the view and the save calls all read. Saving goes
 * through one of two interactors and collectSaveResult, and every close path checks
 * isChangePending and fromSummaryOrAccount before routing. initialize must run first, since
 * orderNumber and viewOrigin are lateinit and read by nearly every other method.
 */
package com.galdario.presentation.feature.deliveryDatePicker

import analytics.Analytics
import userplan.UserPlanRepository
import pickeroptions.DeliveryDatePickerViewDataMapper
import pickeroptions.DeliveryOptions
import delivery.DeliverySelection
import pickercontract.DeliveryDatePickerContract
import pickercontract.DeliveryDatePickerRouter
import datepicker.DeliveryDatePickerView
import pickercontract.HandledResultCollector
import pickercontract.SaveResultCollector
import deliveryplan.DeliveryDaySlot
import orderdelivery.OrderRepositories
import analytics.AnalyticsEvent
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.domain.order.SaveOrderDeliveryInteractor
import com.galdario.domain.plan.UpdatePlanInteractor
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.deliveryDatePicker.entity.DeliveryDatePickerViewOrigin
import com.galdario.presentation.feature.deliveryDatePicker.entity.PickerDeliveryType

import androidx.compose.runtime.internal.StabilityInferred

import java.time.LocalDate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class DeliveryDatePickerPresenter(
    val orderRepository: OrderRepositories,
    val userPlanRepository: UserPlanRepository,
    val viewDataMapper: DeliveryDatePickerViewDataMapper,
    val saveOrderDeliveryInteractor: SaveOrderDeliveryInteractor,
    val updatePlanInteractor: UpdatePlanInteractor
) : BasePresenter<DeliveryDatePickerView, DeliveryDatePickerRouter>(),
    DeliveryDatePickerContract {

    /**
     * Passed into each DeliverySelection and into router.openSummary.
     */
    var cycleIndex: Int = 0
    /**
     * Copied from the chosen day item in onDaySelected and stays 0 until then.
     */
    var deliveryDay: Int = 0
    /**
     * 0 means no slot has been chosen yet, and onSlotSelected keeps save disabled while it is 0.
     */
    var deliverySlot: Int = 0
    /**
     * Only when true do selections mark a pending change, show the change warning and send day and
     * slot analytics.
     */
    var tracksChanges: Boolean = false
    /**
     * While true, onCancel and closeFlow show a change-pending prompt instead of closing.
     */
    var isChangePending: Boolean = false
    var fromSummaryOrAccount: Boolean = false
    /**
     * While null, onDaySelected and onSlotSelected skip the day lookup, the selection update and
     * their analytics.
     */
    var deliveryOptions: DeliveryOptions? = null
    /**
     * onSlotSelected reads this whenever deliveryOptions.dayNumber is non-null, so a day with a
     * non-null date must be selected before any slot.
     */
    lateinit var selectedDate: LocalDate
    lateinit var orderNumber: String
    lateinit var viewOrigin: DeliveryDatePickerViewOrigin

    override val isAustralia: Boolean
        get() = supportedCountry() == SupportedCountry.Australia

    /**
     * The analytics event reports the presenter's stored day and slot fields, while the interactor
     * is given the day and slot from the daySlot argument.
     */
    override fun onSavePlanButtonClicked(daySlot: DeliveryDaySlot) {
        Analytics.track(
            event = AnalyticsEvent(
                mapOf(
                    "category" to "DeliveryPicker",
                    "orderNumber" to orderNumber,
                    "selectedDeliveryDay" to deliveryDay.toString(),
                    "selectedDeliverySlot" to deliverySlot.toString()
                ),
                "User saves the selected option and updates delivery day/slot",
                "upcoming-delivery-date-save"
            )
        )
        launch {
            // Builds a new DeliveryDaySlot from the argument's slot and day rather than passing
            // the argument on.
            val flow = updatePlanInteractor(
                deliveryDaySlot = DeliveryDaySlot(
                    slot = daySlot.slot,
                    day = daySlot.day
                )
            )
            flow.collectSaveResult()
        }
    }

    /**
     * Stores the arguments and then starts loading, so the view is switched to loading and later
     * filled by the collector.
     */
    override fun initialize(
        orderNumber: String,
        cycleIndex: Int,
        viewOrigin: DeliveryDatePickerViewOrigin
    ) {
        this.orderNumber = orderNumber
        this.cycleIndex = cycleIndex
        this.viewOrigin = viewOrigin

        val origins = listOf(DeliveryDatePickerViewOrigin.SUMMARY, DeliveryDatePickerViewOrigin.ACCOUNT)
        val originsSet = origins.toHashSet()
        // True only for the SUMMARY and ACCOUNT origins, which route closing through closeFlow's
        // full branch.
        fromSummaryOrAccount = originsSet.contains(viewOrigin)

        // An empty order number selects plan mode and loads the user's plan, and any other value
        // loads that order's delivery options.
        if (orderNumber.isEmpty()) {
            view?.setDeliveryType(deliveryType = PickerDeliveryType.PLAN)
            launch {
                userPlanRepository.getUserPlan().collectHandled()
            }
        } else {
            view?.setDeliveryType(deliveryType = PickerDeliveryType.ORDER)
            launch {
                orderRepository.getDeliveryOptions(orderId = orderNumber).collectHandled()
            }
        }
    }

    /**
     * With a pending change the picker stays open and the prompt is shown with isCrossesFlow
     * false, and nothing is tracked.
     */
    override fun onCancel() {
        if (isChangePending) {
            view?.showChangePending(isCrossesFlow = false)
        } else {
            Analytics.track(
                event = AnalyticsEvent(
                    mapOf(
                        "category" to "DeliveryPicker",
                        "orderNumber" to orderNumber,
                        "selectedDeliveryDay" to deliveryDay.toString(),
                        "selectedDeliverySlot" to deliverySlot.toString()
                    ),
                    "The user cancels the flow and/or dismisses the modal",
                    "changeDeliveryCancel"
                )
            )
            router.closeDatePicker(viewOrigin = viewOrigin, animate = false)
        }
    }

    /**
     * The cancel event is sent on every dismissal. For example, with discardChanges true and
     * origin SUMMARY, isChangePending is cleared and closeFlow(false) then reaches its last
     * branch, closing the picker and opening the summary.
     */
    override fun onDismissModal(discardChanges: Boolean) {
        Analytics.track(
            event = AnalyticsEvent(
                mapOf(
                    "category" to "DeliveryPicker",
                    "orderNumber" to orderNumber,
                    "selectedDeliveryDay" to deliveryDay.toString(),
                    "selectedDeliverySlot" to deliverySlot.toString()
                ),
                "The user cancels the flow and/or dismisses the modal",
                "changeDeliveryCancel"
            )
        )
        if (discardChanges) {
            // Must be cleared before closeFlow, or closeFlow would see the pending change and show
            // the prompt again.
            isChangePending = false
            if (fromSummaryOrAccount) closeFlow(animate = false) else router.closeDatePicker(viewOrigin = viewOrigin, animate = false)
        } else {
            router.closeDatePicker(viewOrigin = viewOrigin, animate = false)
        }
    }

    /**
     * Saves the given selection for the current order and sends the same save event as the plan
     * path.
     */
    override fun onSaveOrderButtonClicked(selection: DeliverySelection) {
        Analytics.track(
            event = AnalyticsEvent(
                mapOf(
                    "category" to "DeliveryPicker",
                    "orderNumber" to orderNumber,
                    "selectedDeliveryDay" to deliveryDay.toString(),
                    "selectedDeliverySlot" to deliverySlot.toString()
                ),
                "User saves the selected option and updates delivery day/slot",
                "upcoming-delivery-date-save"
            )
        )
        launch {
            val flow = saveOrderDeliveryInteractor.saveDelivery(
                orderNumber = orderNumber,
                selection = selection
            )
            flow.collectSaveResult()
        }
    }

    /**
     * Save is disabled after any day change, because the slot choice has to be made again for the
     * new day.
     */
    override fun onDaySelected(dayId: String) {
        if (tracksChanges) {
            view?.showChangeWarning()
            isChangePending = true
        }
        view?.setSaveEnabled(isEnabled = false)

        deliveryOptions?.days?.let { days ->
            val dayItem = days.first { it.id == dayId }
            // A day without a date leaves selectedDate at its previous value.
            dayItem.date?.let { selectedDate = it }
            deliveryDay = dayItem.day
            view?.setDayLabel(label = dayItem.label)

            if (tracksChanges) {
                Analytics.track(
                    event = AnalyticsEvent(
                        mapOf(
                            "category" to "DeliveryPicker",
                            "orderNumber" to orderNumber,
                            "selectedDeliveryDay" to deliveryDay.toString()
                        ),
                        "User selects one of the possible delivery days",
                        "changeDeliveryDay"
                    )
                )
            }
        }
    }

    /**
     * Save is enabled only when a real slot is chosen that differs from a previously stored one.
     * For example, with deliverySlot 3, choosing "5" enables it and choosing "3" disables it, and
     * with deliverySlot 0 any choice disables it.
     */
    override fun onSlotSelected(slotId: String) {
        if (tracksChanges) {
            isChangePending = true
        }

        var isEnabled = true
        // Checked first so that this marker never reaches the integer comparison below.
        if (slotId == "EMPTY_ITEM") {
            isEnabled = false
        } else if (slotId.toInt() == deliverySlot || deliverySlot == 0) {
            isEnabled = false
        }
        view?.setSaveEnabled(isEnabled)

        // Stored only after the comparison above, so that comparison sees the previous slot.
        deliverySlot = slotId.toInt()
        val daySlot = DeliveryDaySlot(
            slot = deliverySlot,
            day = deliveryDay
        )
        view?.setSlotSelection(deliveryDaySlot = daySlot)

        // The selection uses deliveryOptions.dayNumber for its day, not deliveryDay, and is only
        // sent when dayNumber is non-null.
        deliveryOptions?.dayNumber?.let {
            view?.setSelection(
                selection = DeliverySelection(
                    cycleIndex = cycleIndex,
                    day = it,
                    deliveryDate = selectedDate,
                    slot = deliverySlot
                )
            )

            // The slot is compared as text, so a slot of -1 sends no slot-change event.
            if (tracksChanges && deliverySlot.toString() != "-1") {
                Analytics.track(
                    event = AnalyticsEvent(
                        mapOf(
                            "category" to "DeliveryPicker",
                            "orderNumber" to orderNumber,
                            "selectedDeliveryDay" to deliveryDay.toString(),
                            "selectedDeliverySlot" to deliverySlot.toString()
                        ),
                        "User selects one of the possible delivery slots",
                        "changeDeliverySlot"
                    )
                )
            }
        }
    }

    override fun isFromSummaryOrAccount(): Boolean {
        return fromSummaryOrAccount
    }

    /**
     * Outside the summary and account origins this just falls back to onCancel. Otherwise a
     * pending change shows the prompt with isCrossesFlow true, and with no pending change the
     * picker closes, sending the cancel event only when animated.
     */
    override fun closeFlow(animate: Boolean) {
        when {
            !fromSummaryOrAccount -> onCancel()

            isChangePending -> {
                view?.showChangePending(isCrossesFlow = true)
            }

            else -> {
                if (animate) {
                    Analytics.track(
                        event = AnalyticsEvent(
                            mapOf(
                                "category" to "DeliveryPicker",
                                "orderNumber" to orderNumber,
                                "selectedDeliveryDay" to deliveryDay.toString(),
                                "selectedDeliverySlot" to deliverySlot.toString()
                            ),
                            "The user cancels the flow and/or dismisses the modal",
                            "changeDeliveryCancel"
                        )
                    )
                }
                router.closeDatePicker(viewOrigin = viewOrigin, animate = animate)
                // Only the SUMMARY origin reopens the summary after closing, and ACCOUNT just
                // closes.
                if (viewOrigin == DeliveryDatePickerViewOrigin.SUMMARY) {
                    router.openSummary(cycleIndex, orderNumber)
                }
            }
        }
    }

    /**
     * Shows loading on start and hides it on completion, which also runs after an error. catch
     * handles only errors from upstream: it sends the cancel event, shows the message, or an empty
     * one when the error has none, and closes the picker.
     */
    private suspend fun <T> Flow<T>.collectHandled() {
        onStart { view?.showLoading() }
            .catch {
                Analytics.track(
                    event = AnalyticsEvent(
                        mapOf(
                            "category" to "DeliveryPicker",
                            "orderNumber" to orderNumber,
                            "selectedDeliveryDay" to deliveryDay.toString(),
                            "selectedDeliverySlot" to deliverySlot.toString()
                        ),
                        "The user cancels the flow and/or dismisses the modal",
                        "changeDeliveryCancel"
                    )
                )
                view?.showError(message = it.localizedMessage.orEmpty())
                router.closeDatePicker(viewOrigin = viewOrigin, animate = false)
            }
            .onCompletion {
                view?.hideLoading()
            }
            .collect(HandledResultCollector(this@DeliveryDatePickerPresenter))
    }

    /**
     * On a save error the picker stays open with the message shown. hideSaveProgress runs in catch
     * and again in onCompletion, so progress is hidden on both success and failure.
     */
    private suspend fun <T> Flow<T>.collectSaveResult() {
        onStart { view?.showSaveProgress() }
            .catch { error ->
                view?.showError(message = error.localizedMessage.orEmpty())
                view?.hideSaveProgress()
            }
            .onCompletion { view?.hideSaveProgress() }
            .collect(SaveResultCollector(this@DeliveryDatePickerPresenter))
    }
}
