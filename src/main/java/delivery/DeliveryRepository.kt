package delivery

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters
import plandata.PlanDataRepository

/**
 * The days and time slots a reactivated membership can start on, from the plan's delivery: each
 * day the address is served on, its slots, and the next [WEEKS] dates of that weekday (from
 * tomorrow on) as the possible first deliveries.
 */
class DeliveryRepository(private val repository: PlanDataRepository, private val dispatcher: CoroutineDispatcher) {

    fun getDelivery(): Flow<DeliveryDays> = repository.delivery()
        .filterNotNull()
        .map { delivery ->
            val tomorrow = LocalDate.now().plusDays(1)
            DeliveryDays(
                days = delivery.slots.map { day ->
                    val first = tomorrow.with(TemporalAdjusters.nextOrSame(day.dayOfWeek))
                    val dates = List(WEEKS) { first.plusWeeks(it.toLong()) }
                    DeliveryDay(
                        dayOfWeek = day.dayOfWeek,
                        selected = day.selected,
                        slots = day.timeSlots.map { slot ->
                            DeliverySlot(
                                id = "${slot.id}",
                                start = slot.start ?: LocalTime.MIDNIGHT,
                                end = slot.end ?: LocalTime.MIDNIGHT,
                                dates = dates,
                                available = day.selected && "${slot.id}" == delivery.slot,
                                price = null
                            )
                        }
                    )
                }
            )
        }
        .flowOn(dispatcher)

    private companion object {
        const val WEEKS = 4
    }
}

/** The days a delivery can be on. */
data class DeliveryDays(val days: List<DeliveryDay>)

/** A weekday the address is served on and its time slots; [selected] for the plan's own day. */
data class DeliveryDay(val dayOfWeek: DayOfWeek, val selected: Boolean?, val slots: List<DeliverySlot>)

/**
 * A time slot [id] from [start] to [end] with the [dates] it can start on; [available] marks the
 * plan's own slot (preselected), [price] its extra cost, if any.
 */
data class DeliverySlot(
    val id: String,
    val start: LocalTime,
    val end: LocalTime,
    val dates: List<LocalDate>?,
    val available: Boolean?,
    val price: Double?
)
