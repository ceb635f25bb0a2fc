package repository

import com.galdario.domain.order.entity.OrderFrequencyEnum
import com.galdario.domain.order.entity.OrderStatus
import com.galdario.domain.order.entity.UnskipFlowEnum

/** What the order requests need to turn the app's values into the back-end's. */
class OrderFilterRepository {
    val orderFrequencyMapper = OrderFrequencyMapper()

    val deliveryMapper = DeliveryMapper()

    val orderStatusFactory = OrderStatusFactory()

    /**
     * An order's status from the back-end's status name ([status]: EDITABLE, SKIPPED, PAYMENT, ...).
     * The texts and [info] are not part of the app's status.
     */
    class OrderStatusFactory {
        @Suppress("UNUSED_PARAMETER")
        fun create(status: String?, title: String, description: String, reason: String?, info: Any?): OrderStatus {
            val kind = when (status) {
                "EDITABLE" -> OrderStatus.Kind.RedeemableOrderState
                "SKIPPED", "SKIPPED_CLOSED" -> OrderStatus.Kind.Skipped
                "PAYMENT", "PAYMENT_ERROR" -> OrderStatus.Kind.Locked
                else -> OrderStatus.Kind.Unknown
            }
            return OrderStatus(
                isActive = status != "PAST" && status != "IGNORE",
                isEditable = status == "EDITABLE",
                isDeliverable = status != "SKIPPED" && status != "SKIPPED_CLOSED",
                isPaused = false,
                isLocked = kind == OrderStatus.Kind.Locked,
                status = kind,
                unskipFlowEnum = if (status == "SKIPPED") UnskipFlowEnum.DELIVERY_SLOT else UnskipFlowEnum.UNKNOWN
            )
        }
    }

    class DeliveryMapper {
        val optionMapper = OptionMapper()
    }

    class OptionMapper {
        val timeSlotMapper = TimeSlotMapper()
    }

    /** An order's time slots (times as "HH:mm") as the app's; none for a missing list. */
    class TimeSlotMapper {
        fun map(timeSlots: List<graphql.GetDeliveryQuery.TimeSlot>?): List<planmodels.TimeSlot> =
            timeSlots.orEmpty().map {
                planmodels.TimeSlot(it.id, it.from?.let(java.time.LocalTime::parse), it.to?.let(java.time.LocalTime::parse))
            }
    }

    class OrderFrequencyMapper {
        fun toApollo(frequency: OrderFrequencyEnum): com.galdario.apollo.type.OrderFrequencyEnum =
            com.galdario.apollo.type.OrderFrequencyEnum.valueOf(frequency.name)
    }
}
