package planmodels

import java.time.DayOfWeek
import java.time.LocalTime

/** The plan's delivery: on [weekDay] (1 Monday .. 7 Sunday) in time slot [slot], and the days and slots the address is served on. */
data class Delivery(val weekDay: Int, val slot: String, val slots: List<DeliverySlot>)

/** A day the plan can be delivered on, its time slots, and whether it is the plan's day. */
data class DeliverySlot(val dayOfWeek: DayOfWeek, val timeSlots: List<TimeSlot>, val selected: Boolean)

/** A delivery time slot: [id] from [start] to [end]. */
data class TimeSlot(val id: Int, val start: LocalTime?, val end: LocalTime?)

/** The plan's name and the price of a box ([total], less [discount] when a voucher lowers it); the plan's query names no add-ons price ([addonsPrice]). */
data class PlanInformation(val name: String, val discount: Double?, val total: Double, val addonsPrice: Double? = null)

/** A change of the plan's delivery went through; [deliveries] coming deliveries moved with it. */
data class PlanUpdate(val deliveries: Int)
