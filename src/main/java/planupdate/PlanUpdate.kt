package planupdate

/** Moves the plan's delivery to [weekDay] (1 Monday .. 7 Sunday) in time slot [timeSlotId]. */
data class PlanUpdate(val weekDay: Int, val timeSlotId: Int)
