package items

/** The rows of the reactivation screen's week day, date and time slot lists. */
typealias WeekDayItem = schedule.DeliveryDay
typealias DateItem = schedule.DeliveryDate
typealias TimeSlot = schedule.DeliverySlot
