/*
 * Converts either delivery kind into one DeliveryOptions shape, and then into the date and time
 * rows the picker lists. Plan days are keyed by their weekday number and carry no date. Order days
 * are keyed by their ISO date string. The presenter's result collector calls toOptions first, then
 * toDateItems on the options and toTimeItems on the day that matched selectedDayId.
 */
package pickeroptions

import android.content.res.Resources
import planmodels.TimeSlot
import com.galdario.R
import item.DeliveryDateItem
import item.DeliveryTimeItem
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/** Turns a plan's or an order's delivery into the picker's options and rows. */
class DeliveryDatePickerViewDataMapper(private val resources: Resources) {

    /** The options of the plan's delivery ([planmodels.Delivery]) or of an order's ([deliveries.Delivery]); null for anything else. */
    fun toOptions(value: Any?): DeliveryOptions? = when (value) {
        is planmodels.Delivery -> DeliveryOptions(
            days = value.slots.map { DayOption(it.dayOfWeek.value.toString(), null, it.dayOfWeek.value, dayName(it.dayOfWeek), it.timeSlots) },
            dayNumber = null,
            selectedDayId = (value.slots.firstOrNull { it.selected }?.dayOfWeek?.value ?: value.weekDay).toString(),
            selectedSlot = value.slot.toIntOrNull() ?: 0,
            subtitle = resources.getString(R.string.delivery_date_picker_plan_subtitle)
        )
        is deliveries.Delivery -> DeliveryOptions(
            days = value.options.map { DayOption(it.date.toString(), it.date, it.date.dayOfWeek.value, dayName(it.date.dayOfWeek) + ", " + it.date.format(DAY_MONTH), it.timeSlots) },
            dayNumber = value.requestedDate.dayOfWeek.value,
            selectedDayId = value.requestedDate.toString(),
            selectedSlot = value.timeSlotId.toIntOrNull() ?: 0,
            subtitle = resources.getString(R.string.delivery_date_picker_order_subtitle)
        )
        else -> null
    }

    /**
     * Each row keeps its day's id, so that selectDate can find it. Plan days have no date, so
     * their date text is empty.
     */
    fun toDateItems(options: DeliveryOptions): List<DeliveryDateItem> =
        options.days.map { DeliveryDateItem(it.id, dayName(DayOfWeek.of(it.day)), it.date?.format(DAY_MONTH).orEmpty()) }

    /**
     * A null day, when no option matched the selected id, gives no time rows.
     */
    fun toTimeItems(day: DayOption?): List<DeliveryTimeItem> =
        day?.slots.orEmpty().map { DeliveryTimeItem(it.id.toString(), label(it)) }

    /**
     * For example, a start of 08:00 and an end of 12:00 give "08:00 - 12:00". If either end is
     * missing, the any-time text is shown instead.
     */
    private fun label(slot: TimeSlot): String =
        if (slot.start != null && slot.end != null) "${slot.start.format(TIME)} - ${slot.end.format(TIME)}"
        else resources.getString(R.string.delivery_date_picker_any_time)

    /**
     * The full weekday name in the device's default locale, for example Monday in an English
     * locale.
     */
    private fun dayName(day: DayOfWeek): String = day.getDisplayName(TextStyle.FULL, Locale.getDefault())

    private companion object {
        // The locale is fixed when the companion initializes. For example, 5 March formats as "5
        // Mar" in an English locale.
        val DAY_MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM", Locale.getDefault())
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
