package input

/** The delivery slot a reactivated membership starts in: slot [id] on [weekday] (1 = Monday). */
data class ReactivationOptions(val id: String, val weekday: Int)
