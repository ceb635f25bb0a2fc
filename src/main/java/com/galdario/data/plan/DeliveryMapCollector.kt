/*
 * Converts one delivery query response into a Delivery and forwards it downstream, failing fast on
 * GraphQL errors or missing required fields. A response with errors, no time slot or no weekday
 * throws instead of emitting, which also stops the upstream collection.
 */
package com.galdario.data.plan

import planmodels.Delivery
import planmodels.DeliverySlot
import planmapper.PlanMapper
import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.plan.entity.InvalidWeekdayException
import com.galdario.domain.util.entity.InvalidTimeSlotException
import kotlinx.coroutines.flow.FlowCollector
import apolloqueries.DeliveryQuery
import java.time.DateTimeException
import java.time.DayOfWeek

class DeliveryMapCollector(
    private val downstream: FlowCollector<Delivery?>,
    private val mapper: PlanMapper
) : FlowCollector<ApolloResponse<DeliveryQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<DeliveryQuery.Data>) {
        // Only the first GraphQL error's message is kept, and the rest are dropped.
        value.errors?.firstOrNull()?.let { throw Throwable(it.message) }
        val deliveryMapper = mapper.deliveryMapper
        val delivery = value.data?.plan?.delivery
        val timeSlot = delivery?.timeSlot ?: throw InvalidTimeSlotException()
        val weekDay = delivery.weekDay ?: throw InvalidWeekdayException()
        val slotMapper = deliveryMapper.deliverySlotMapper
        // A day whose weekDay is outside 1 to 7 makes DayOfWeek.of throw, while a missing
        // deliveryDays list yields no slots rather than an error.
        val slots = delivery.deliveryDays?.map { day ->
            DeliverySlot(
                DayOfWeek.of(day.weekDay ?: throw DateTimeException("Invalid value for DayOfWeek")),
                slotMapper.timeSlotMapper.mapTimeSlots(day.timeSlots),
                day.selected
            )
        } ?: emptyList()

        downstream.emit(
            Delivery(
                weekDay = weekDay,
                slot = timeSlot.id.toString(),
                slots = slots
            )
        )
    }
}
