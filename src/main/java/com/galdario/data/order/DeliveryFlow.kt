/*
 * Maps delivery query responses into Delivery objects. DeliveryFlow wraps each downstream
 * collector in Collector, which validates one response at a time and either emits one Delivery or
 * throws a domain exception. Option time slots are converted by the repository's deliveryMapper.
 */
package com.galdario.data.order

import deliveries.Delivery
import entities.DeliveryOption
import repository.OrderFilterRepository
import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.order.entity.InvalidDeliveryDateException
import com.galdario.domain.order.entity.InvalidDeliveryException
import com.galdario.domain.util.entity.InvalidTimeSlotException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import graphql.GetDeliveryQuery

class DeliveryFlow(
    private val flow: Flow<ApolloResponse<GetDeliveryQuery.Data>>,
    private val api: OrderFilterRepository
) : Flow<Delivery> {

    override suspend fun collect(collector: FlowCollector<Delivery>) {
        flow.collect(Collector(collector, api))
    }

    class Collector(
        private val collector: FlowCollector<Delivery>,
        private val api: OrderFilterRepository,
    ) : FlowCollector<ApolloResponse<GetDeliveryQuery.Data>> {

        override suspend fun emit(value: ApolloResponse<GetDeliveryQuery.Data>) {
            // An error from the server stops mapping before the data is read, and only the first
            // error's message is carried.
            val error = value.errors?.firstOrNull()
            if (error != null) {
                throw Throwable(message = error.message)
            }

            val mapper = api.deliveryMapper
            // Only the first delivery node is used, and an absent or empty node list raises
            // InvalidDeliveryException.
            val delivery = value.data?.deliveries?.nodes?.firstOrNull()
                ?: throw InvalidDeliveryException()

            // Each lambda throws its own domain exception, so callers see InvalidTimeSlotException
            // or InvalidDeliveryDateException instead of IllegalArgumentException.
            val timeslot = requireNotNull(
                delivery.timeSlot
            ) { throw InvalidTimeSlotException() }

            val date = requireNotNull(
                delivery.date
            ) { throw InvalidDeliveryDateException() }

            // A null options list yields an empty list, but a single option without a date fails
            // the whole response.
            val options = delivery.options?.map { deliveryOption ->
                val optionDate = requireNotNull(
                    deliveryOption.date
                ) { throw InvalidDeliveryDateException() }

                DeliveryOption(
                    date = optionDate,
                    timeSlots = mapper.optionMapper.timeSlotMapper.map(deliveryOption.timeSlots)
                )
            } ?: emptyList()

            // timeSlotId is the time slot id rendered through a string template, so an id of 42
            // becomes "42".
            collector.emit(
                Delivery(
                    id = delivery.id,
                    timeSlotId = "${timeslot.id}",
                    requestedDate = date,
                    options = options
                )
            )
        }
    }
}
