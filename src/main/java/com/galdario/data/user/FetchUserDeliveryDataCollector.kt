/*
 * Extracts the first delivery date and the shipping zone from a user-delivery-data query response
 * and emits them downstream as a UserDeliveryInfo. A GraphQL error or the absence of any delivery
 * date throws.
 */
package com.galdario.data.user

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.order.entity.InvalidDeliveryDateException
import java.time.LocalDate
import data.UserDataRepository
import kotlinx.coroutines.flow.FlowCollector
import query.UserDeliveryDataQuery
import model.UserDeliveryInfo

internal class FetchUserDeliveryDataCollector(
    private val downstream: FlowCollector<UserDeliveryInfo>,
    private val dataSource: UserDataRepository
) : FlowCollector<ApolloResponse<UserDeliveryDataQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<UserDeliveryDataQuery.Data>) {
        value.errors?.firstOrNull()?.let { throw Throwable(message = it.message) }

        // A missing dates list throws, and an empty list throws below.
        val deliveries: List<LocalDate> =
            value.data?.user?.delivery?.dates
                ?: throw InvalidDeliveryDateException()

        // The first date is used here, whereas FetchUserDataCollector takes the last one.
        val date = deliveries.firstOrNull() ?: throw InvalidDeliveryDateException()
        // A missing zone becomes an empty string and does not throw.
        val zone = value.data?.user?.info?.zone.orEmpty()
        val userDeliveryInfo = UserDeliveryInfo(
            deliveryDate = date, shippingZone = zone
        )

        downstream.emit(userDeliveryInfo)
    }
}
