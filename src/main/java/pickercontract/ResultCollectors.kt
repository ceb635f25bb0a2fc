package pickercontract

import com.galdario.presentation.feature.deliveryDatePicker.DeliveryDatePickerPresenter
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDate

/**
 * Shows a loaded delivery (the plan's or an order's) in the picker: its days, the current day and
 * its slots with the current slot chosen; from then on the presenter tracks the member's changes.
 */
class HandledResultCollector(private val presenter: DeliveryDatePickerPresenter) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val options = presenter.viewDataMapper.toOptions(value) ?: return
        val view = presenter.view ?: return
        presenter.tracksChanges = false
        presenter.deliveryOptions = options
        val day = options.days.firstOrNull { it.id == options.selectedDayId }
        presenter.selectedDate = day?.date ?: LocalDate.now()
        presenter.deliveryDay = day?.day ?: 0
        presenter.deliverySlot = options.selectedSlot
        view.setSubtitle(options.subtitle)
        view.setDates(presenter.viewDataMapper.toDateItems(options))
        view.setTimes(presenter.viewDataMapper.toTimeItems(day))
        day?.let { view.selectDate(it.id) }
        if (options.selectedSlot > 0) view.selectTime(options.selectedSlot.toString())
        presenter.tracksChanges = true
    }
}

/** A saved delivery: the opener is told and the picker closes. */
class SaveResultCollector(private val presenter: DeliveryDatePickerPresenter) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        presenter.isChangePending = false
        presenter.navigator.onDeliveryChanged()
        presenter.navigator.closeDatePicker(viewOrigin = presenter.viewOrigin, animate = true)
    }
}
