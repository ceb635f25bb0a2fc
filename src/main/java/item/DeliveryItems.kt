package item

/** A day the delivery can be on: its key [id], e.g. "Tuesday" and "24 Dec" (or nothing, for a plan's week day). */
data class DeliveryDateItem(val id: String, val title: String, val subtitle: String)

/** A time slot of the chosen day: its key [id] and e.g. "08:00 - 12:00". */
data class DeliveryTimeItem(val id: String, val label: String)
