package schedule

import java.time.LocalTime

/** A time slot of a [DeliveryDay]; [label] is its key, [timeText] the shown "08:00-10:00". */
data class DeliverySlot(
    val label: String,
    val id: String,
    val start: LocalTime,
    val end: LocalTime,
    val timeText: String,
    val dates: List<DeliveryDate>,
    val selected: Boolean,
    val price: String?
)
