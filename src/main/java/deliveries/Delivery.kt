package deliveries

import entities.DeliveryOption
import java.time.LocalDate

/** An order's delivery: on [requestedDate] in slot [timeSlotId], and the dates and slots it can move to ([options]). */
data class Delivery(val id: String, val timeSlotId: String, val requestedDate: LocalDate, val options: List<DeliveryOption>)
