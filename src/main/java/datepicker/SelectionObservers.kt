package datepicker

import androidx.recyclerview.selection.SelectionTracker
import base.BaseFragment
import com.galdario.presentation.feature.deliveryDatePicker.DeliveryDatePickerPresenter

/**
 * A day picked in the picker: the presenter hears of it, and the slots list shows that day's
 * slots (a day picked by the member, after the first load, starts with no slot chosen).
 */
class DateSelectionObserver(
    private val fragment: BaseFragment<DeliveryDatePickerView, DeliveryDatePickerPresenterContract>
) : SelectionTracker.SelectionObserver<String>() {
    override fun onItemStateChanged(key: String, selected: Boolean) {
        if (!selected) return
        val presenter = fragment.presenter
        presenter.onDaySelected(key)
        val picker = presenter as? DeliveryDatePickerPresenter ?: return
        val view = fragment as DeliveryDatePickerView
        view.setTimes(picker.viewDataMapper.toTimeItems(picker.deliveryOptions?.days?.firstOrNull { it.id == key }))
        if (picker.tracksChanges) view.clearTimeSelection()
    }
}

/** A slot picked in the picker; the "no slot" key (-1) that clears the list is not passed on. */
class TimeSelectionObserver(
    private val fragment: BaseFragment<DeliveryDatePickerView, DeliveryDatePickerPresenterContract>
) : SelectionTracker.SelectionObserver<String>() {
    override fun onItemStateChanged(key: String, selected: Boolean) {
        if (selected && key != "-1") fragment.presenter.onSlotSelected(key)
    }
}
