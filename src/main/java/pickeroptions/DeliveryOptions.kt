package pickeroptions

import planmodels.TimeSlot
import java.time.LocalDate

/**
 * What the delivery picker offers: the [days] with their slots, the current day ([selectedDayId])
 * and slot ([selectedSlot]), and for an order its delivery's week day ([dayNumber]; null for the plan).
 */
data class DeliveryOptions(
    val days: List<DayOption>,
    val dayNumber: Int?,
    val selectedDayId: String?,
    val selectedSlot: Int,
    val subtitle: String
)

/** One day: its key [id], [date] (an order's; null for a plan's week day), week [day] 1..7, [label] and [slots]. */
data class DayOption(val id: String, val date: LocalDate?, val day: Int, val label: String, val slots: List<TimeSlot>)
