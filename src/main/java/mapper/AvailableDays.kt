package mapper

import schedule.DeliveryDay

/** The week days (with their slots and dates) a membership can be reactivated on. */
data class AvailableDays(val days: List<DeliveryDay>)
