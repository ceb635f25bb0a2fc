package schedule

/** A week day the member can get boxes on, with its time slots; [name] is the shown (and key) text. */
data class DeliveryDay(
    val name: String,
    val weekday: Int,
    val dayValue: String,
    val slots: List<DeliverySlot>,
    val selected: Boolean
)
