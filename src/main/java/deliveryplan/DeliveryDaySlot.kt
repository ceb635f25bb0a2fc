package deliveryplan

/** A plan's delivery: its week [day] (1 Monday .. 7 Sunday) and time [slot] id. */
data class DeliveryDaySlot(val slot: Int, val day: Int)
