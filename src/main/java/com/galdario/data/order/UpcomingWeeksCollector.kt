/*
 * Converts each upcoming-weeks query response into a list of UpcomingOrder and emits it
 * downstream, after throwing on the first GraphQL error. Each week's status goes through the
 * status mapper reached through the repository, with inputs chosen by the READ_ACTIONABLE_FLOW
 * feature flag. Its unskip flow is reduced to DELIVERY_SLOT or UNKNOWN. A week without a delivery
 * date fails the whole emission.
 */
package com.galdario.data.order

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.order.entity.OrderStatus
import com.galdario.domain.order.entity.UpcomingOrder
import com.galdario.domain.order.entity.UnskipFlowEnum
import com.galdario.domain.order.entity.InvalidDeliveryException
import com.galdario.apollo.type.UnskipFlow
import features.FeatureFlag
import kotlinx.coroutines.flow.FlowCollector
import queries.UpcomingWeeksQueryData
import repository.OrderFilterRepository

internal class UpcomingWeeksCollector<T>(
    private val downstream: FlowCollector<List<UpcomingOrder>>,
    private val mapper: OrderFilterRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<UpcomingWeeksQueryData>
        response.errors?.firstOrNull()?.let { error ->
            throw Throwable(message = error.message)
        }

        // The flag is checked once per week inside the map. The first delivery's date is required:
        // a single week with no deliveries or a null date throws InvalidDeliveryException, and
        // nothing is emitted for that response.
        downstream.emit(
            response.data
                ?.upcomingWeeks
                ?.weeks
                ?.map { week ->
                    UpcomingOrder(
                        id = week.id,
                        weekLabel = week.label,
                        status =
                            OrderStatus(
                                status =
                                    if (FeatureFlag.READ_ACTIONABLE_FLOW.isActive()) {
                                        // With the flag active, the actionable status is mapped
                                        // together with the delivery's reason, message and detail;
                                        // a missing reason or message becomes an empty string.
                                        mapper.upcomingWeeksMapper.orderMapper.statusMapper.map(
                                            status = week.delivery?.actionableStatus,
                                            reason = week.delivery?.reason.orEmpty(),
                                            title = week.delivery?.message.orEmpty(),
                                            detail = week.delivery?.detail,
                                        )
                                    } else {
                                        // Otherwise only the plain delivery status is mapped, with
                                        // an empty reason and title and no detail argument.
                                        mapper.upcomingWeeksMapper.orderMapper.statusMapper.map(
                                            status = week.delivery?.status,
                                            reason = "",
                                            title = "",
                                        )
                                    },
                                unskipFlow =
                                    if (week.delivery?.unskipFlow == UnskipFlow.DELIVERY_SLOT) {
                                        UnskipFlowEnum.DELIVERY_SLOT
                                    } else {
                                        // Every other unskip value, and a missing delivery, maps
                                        // to UNKNOWN.
                                        UnskipFlowEnum.UNKNOWN
                                    },
                            ),
                        deliveryDate =
                            week.deliveries
                                ?.firstOrNull()
                                ?.date
                                ?: throw InvalidDeliveryException(),
                    )
                } ?: emptyList(),
        )
    }
}
