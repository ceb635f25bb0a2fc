package schedule

import java.time.LocalDate

/** A first delivery date of a [DeliverySlot]; [key] identifies it in its list. */
data class DeliveryDate(
    val key: String,
    val date: LocalDate,
    val dayValue: String,
    val dateValue: String
)
