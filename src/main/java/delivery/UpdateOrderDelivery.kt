package delivery

import java.time.LocalDate

/** The new delivery of order [orderNumber]: on [date] in the time slot [timeSlotId]. */
data class UpdateOrderDelivery(val orderNumber: String, val date: LocalDate, val timeSlotId: Int)
