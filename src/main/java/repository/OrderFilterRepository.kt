package repository

import com.galdario.domain.order.entity.OrderFrequencyEnum

/** What the order requests need to turn the app's values into the back-end's. */
class OrderFilterRepository {
    val orderFrequencyMapper = OrderFrequencyMapper()

    val deliveryMapper = DeliveryMapper()

    class DeliveryMapper {
        val optionMapper = OptionMapper()
    }

    class OptionMapper {
        val timeSlotMapper = TimeSlotMapper()
    }

    /** An order's time slots (times as "HH:mm") as the app's; none for a missing list. */
    class TimeSlotMapper {
        fun map(timeSlots: List<graphql.GetDeliveryQuery.TimeSlot>?): List<R4.TimeSlot> =
            timeSlots.orEmpty().map {
                R4.TimeSlot(it.id, it.from?.let(java.time.LocalTime::parse), it.to?.let(java.time.LocalTime::parse))
            }
    }

    class OrderFrequencyMapper {
        fun toApollo(frequency: OrderFrequencyEnum): com.galdario.apollo.type.OrderFrequencyEnum =
            com.galdario.apollo.type.OrderFrequencyEnum.valueOf(frequency.name)
    }
}
