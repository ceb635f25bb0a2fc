/*
 * Converts each single-order GraphQL response into one domain Order and forwards it to a
 * downstream collector. emit casts the value, throws the first GraphQL error if present, then
 * builds the Order inside the scope of the repository's orderMappers, so statusFactory and the
 * other mappers resolve from there. Missing order details, a missing delivery date or a missing
 * bill date each throw instead of emitting.
 */
package com.galdario.data.order

import repository.OrderFilterRepository
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.order.entity.InvalidBillDateException
import com.galdario.domain.order.entity.InvalidDeliveryException
import com.galdario.domain.order.entity.Order
import features.FeatureToggles
import model.Address
import mappers.PriceBreakdown
import mappers.ItemFactory
import queries.GetOrderQuery

/**
 * Each value is cast to the single-order response type; T itself is not checked before the cast.
 */
class OrderDataRepositoryGetCollector<T>(
    private val downstream: FlowCollector<Order>,
    private val mappers: OrderFilterRepository,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The first GraphQL error of the response, if any, becomes the thrown failure
        fun ApolloResponse<GetOrderQuery.Data>.errorOrEmpty(): Throwable? {
            return errors?.firstOrNull()?.let { Throwable(it.message) }
        }

        val castedValue = value as ApolloResponse<GetOrderQuery.Data>

        // Any GraphQL error ends emit with that error, even when data is also present.
        castedValue.errorOrEmpty()?.also { throw it }

        // with makes orderMappers the receiver, so the unqualified statusFactory, paymentMapper,
        // productMapper, itemMapper, lineItemMapper and statusMapper calls below resolve against
        // it.
        val order = with(mappers.orderMappers) {
            val obj = castedValue.data?.order?.detail?.orderFields
                ?: throw IllegalStateException("Cannot create order for empty object")

            // The toggle picks between the state fields with their title, description and reason,
            // and the plain status with empty texts.
            val orderStatus = if (FeatureToggles.orderStatusToggle.isEnabled()) {
                statusFactory.create(
                    variant = obj.statusFields?.state,
                    korvationName = obj.statusFields?.stateTitle.orEmpty(),
                    internationalStatus = obj.statusFields?.stateDescription.orEmpty(),
                    grundname = obj.statusFields?.stateReason,
                    orderStatusInfo = obj.statusInfo
                )
            } else {
                statusFactory.create(
                    variant = obj.statusFields?.status,
                    korvationName = "",
                    internationalStatus = "",
                    grundname = "",
                    orderStatusInfo = obj.statusInfo
                )
            }

            // Unlike the list mapping, the price breakdown here also receives the order extras,
            // and priceDecimals comes from the response currency, defaulting to 0. The extras path
            // is read again for each item list, and absent options leave optionItems null.
            Order(
                id = obj.id,
                reference = obj.reference,
                orderNumber = obj.orderNumber ?: 0,
                deliveryInfo = obj.deliveries?.firstOrNull()?.date ?: throw InvalidDeliveryException(),
                billDate = obj.billDate ?: throw InvalidBillDateException(),
                address = Address(obj.address?.formatted ?: ""),
                totalPrice = PriceBreakdown.create(obj, castedValue.data?.order?.extras?.fragment?.orderExtras),
                paymentInfo = paymentMapper.map(obj),
                items = castedValue.data?.order?.extras?.fragment?.orderExtras?.products?.map {
                    productMapper.map(it.fragments.productFields)
                } ?: emptyList(),
                addOns = castedValue.data?.order?.extras?.fragment?.orderExtras?.addOns?.map {
                    itemMapper.map(it.fragments.productFields)
                } ?: emptyList(),
                optionItems = castedValue.data?.order?.extras?.fragment?.orderExtras?.options?.mapNotNull {
                    ItemFactory.create(it.details, it.type)
                },
                lineItem = castedValue.data?.order?.extras?.fragment?.orderExtras?.lineItems?.map {
                    lineItemMapper.map(it.fragments.productFields)
                } ?: emptyList(),
                menuId = obj.deliveries?.getOrNull(0)?.recipes?.getOrNull(0)?.menu?.id.orEmpty(),
                status = statusMapper.map(obj.statusFields, obj.statusInfo),
                countryId = obj.countryId ?: 0,
                customizable = obj.customizable,
                statusUpdateable = obj.deliveries?.firstOrNull()?.boxes?.count() ?: 0 > 1,
                orderStatus = orderStatus,
                priceDecimals = castedValue.data?.order?.currency?.decimals ?: 0
            )
        }

        // Exactly one Order is emitted per successful response.
        downstream.emit(order)
    }
}
