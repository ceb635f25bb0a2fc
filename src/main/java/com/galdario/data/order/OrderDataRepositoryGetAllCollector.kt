/*
 * Turns each all-orders GraphQL response into an OrderList of domain Order objects and passes it
 * to a downstream collector. emit casts the value, throws the response's first GraphQL error if
 * there is one, then maps every order node with the list mappers held by the OrderFilterRepository
 * and emits one OrderList per response. A single node without a delivery date or bill date throws,
 * so no list is emitted for that response.
 */
package com.galdario.data.order

import repository.OrderFilterRepository
import mappers.ItemFactory
import mappers.PriceBreakdown
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.order.entity.InvalidBillDateException
import com.galdario.domain.order.entity.InvalidDeliveryException
import com.galdario.domain.order.entity.Order
import features.FeatureToggles
import orderlist.OrderList
import model.Address
import queries.GetAllOrdersQuery

/**
 * T is generic only to fit FlowCollector; emit casts every value to the all-orders response type,
 * so a value that is not an ApolloResponse fails the cast.
 */
class OrderDataRepositoryGetAllCollector<T>(
    private val downstream: FlowCollector<OrderList>,
    private val mappers: OrderFilterRepository,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The first GraphQL error of the response, if any, becomes the thrown failure
        fun ApolloResponse<GetAllOrdersQuery.Data>.errorOrEmpty(): Throwable? {
            return errors?.firstOrNull()?.let { Throwable(it.message) }
        }

        (value as ApolloResponse<GetAllOrdersQuery.Data>).errorOrEmpty()?.also { throw it }

        // Null data or null nodes give an empty OrderList rather than a failure, so downstream
        // still receives an emission.
        val orderResult = value.data?.orders?.nodes?.map {
            val order = it.fragment.orderFields
            val orderExtras = it.extras?.fragment?.orderExtras
            // With the toggle on, status text comes from the state fields; with it off, only the
            // raw status value is passed and the text arguments are empty strings.
            val orderStatus = if (FeatureToggles.orderStatusToggle.isEnabled()) {
                mappers.orderListMappers.statusFactory.create(
                    variant = order.statusFields?.state,
                    korvationName = order.statusFields?.stateTitle.orEmpty(),
                    internationalStatus = order.statusFields?.stateDescription.orEmpty(),
                    grundname = order.statusFields?.stateReason,
                    orderStatusInfo = order.statusInfo
                )
            } else {
                mappers.orderListMappers.statusFactory.create(
                    variant = order.statusFields?.status,
                    korvationName = "",
                    internationalStatus = "",
                    grundname = "",
                    orderStatusInfo = order.statusInfo
                )
            }

            // Missing optional values fall back to defaults (order number and country 0, empty
            // address and menu id, empty product, add-on and line item lists), but optionItems
            // stays null when there are no options. The price is built without extras, and
            // priceDecimals is fixed at 0 here.
            Order(
                id = order.id,
                reference = order.reference,
                orderNumber = order.orderNumber ?: 0,
                deliveryInfo = order.deliveries?.firstOrNull()?.date ?: throw InvalidDeliveryException(),
                billDate = order.billDate ?: throw InvalidBillDateException(),
                orderStatus = orderStatus,
                address = Address(order.address?.formatted ?: ""),
                totalPrice = PriceBreakdown.create(
                    order = order,
                    orderExtras = null
                ),
                paymentInfo = mappers.orderListMappers.paymentMapper.map(order),
                items = orderExtras?.products?.map { product ->
                    mappers.orderListMappers.productMapper.map(product.fragments.productFields)
                } ?: emptyList(),
                addOns = orderExtras?.addOns?.map { item ->
                    mappers.orderListMappers.itemMapper.map(item.fragments.productFields)
                } ?: emptyList(),
                optionItems = orderExtras?.options?.mapNotNull { option ->
                    ItemFactory.create(option.details, option.type)
                },
                lineItem = orderExtras?.lineItems?.map { item ->
                    mappers.orderListMappers.lineItemMapper.map(item.fragments.productFields)
                } ?: emptyList(),
                menuId = order.deliveries?.getOrNull(0)?.recipes?.getOrNull(0)?.menu?.id.orEmpty(),
                status = mappers.orderListMappers.statusMapper.map(order.statusFields, order.statusInfo),
                countryId = order.countryId ?: 0,
                customizable = order.customizable,
                statusUpdateable = order.deliveries?.firstOrNull()?.boxes?.count() ?: 0 > 1,
                priceDecimals = 0
            )
        } ?: emptyList()

        downstream.emit(OrderList(orderResult))
    }
}
