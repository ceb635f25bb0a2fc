package planmapper

import planmodels.TimeSlot
import java.time.LocalTime

/** The mappers the plan queries' answers go through. */
class PlanMapper {
    val deliveryMapper = DeliveryMapper()

    class DeliveryMapper {
        val deliverySlotMapper = DeliverySlotMapper()
    }

    class DeliverySlotMapper {
        val timeSlotMapper = TimeSlotMapper()
    }

    /** The back-end's time slots (times as "HH:mm") as the app's; none for a missing list. */
    class TimeSlotMapper {
        fun mapTimeSlots(timeSlots: List<apolloqueries.DeliveryQuery.TimeSlot>?): List<TimeSlot> =
            timeSlots.orEmpty().map { TimeSlot(it.id, it.from?.let(LocalTime::parse), it.to?.let(LocalTime::parse)) }
    }
}
