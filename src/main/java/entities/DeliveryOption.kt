package entities

import planmodels.TimeSlot
import java.time.LocalDate

/** A date an order can be delivered on, with its time slots. */
data class DeliveryOption(val date: LocalDate, val timeSlots: List<TimeSlot>)
