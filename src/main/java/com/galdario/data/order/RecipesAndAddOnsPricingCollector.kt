/*
 * Turns each Apollo pricing response into one OrderPricing and emits it to the downstream
 * collector, so a flow of responses becomes a flow of prices. The first GraphQL error stops it
 * with a Throwable. Otherwise the price components are grouped into a PriceBreakdown whose recipe,
 * add-on, delivery, surcharge and discount entries fill the subtotals and counts. The remaining
 * totals come straight from the pricing object, and meals comes from the quantity given at
 * construction, not from the response.
 */
package com.galdario.data.order

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import mappers.PriceComponents
import mappers.PriceComponents.PriceBreakdown
import models.AddOnPrice
import models.OrderPricing
import queries.PricingQueryData
import repository.OrderFilterRepository

internal class RecipesAndAddOnsPricingCollector<T>(
    private val downstream: FlowCollector<OrderPricing>,
    @Suppress("UnusedPrivateMember")
    private val mapper: OrderFilterRepository,
    private val quantity: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<PricingQueryData>
        // Any error in the list aborts collection with the first error's message, even when data
        // is also present.
        response.errors?.firstOrNull()?.let { error ->
            throw Throwable(message = error.message)
        }

        // With no errors, a missing pricing object still throws, and the Throwable's message is
        // then null.
        val pricing = response.data?.pricing ?: throw Throwable(message = response.errors?.firstOrNull()?.message)

        // A null component list gives a default PriceBreakdown instead of failing.
        val breakdown =
            pricing.components
                ?.map { component ->
                    PriceComponents.Entry(
                        type = component.type,
                        price = component.amount,
                        quantity = component.quantity,
                    )
                }?.let { PriceBreakdown.of(it) }
                ?: PriceBreakdown()

        // amountToPay subtracts the coupon discount from the total; for example, total 50.0 with
        // couponDiscount 10.0 gives 40.0, and a missing value counts as 0.0.
        downstream.emit(
            OrderPricing(
                subtotalRecipesPrice = breakdown.recipe?.amount ?: 0.0,
                subtotalAddOnsPrice = breakdown.addOn?.amount ?: 0.0,
                subtotalDeliveriesPrice = breakdown.delivery?.amount ?: 0.0,
                subtotalPrice = pricing.subtotal ?: 0.0,
                shippingFee = pricing.shippingFee ?: 0.0,
                tax = pricing.tax ?: 0.0,
                discountAmount = pricing.discountAmount ?: 0.0,
                totalPrice = pricing.total ?: 0.0,
                meals = quantity,
                addOnsQuantity = breakdown.addOn?.count ?: 0,
                deliveryQuantity = breakdown.delivery?.count ?: 0,
                recipeQuantity = breakdown.recipe?.count ?: 0,
                surcharge = breakdown.surcharge?.amount,
                amountToPay = (pricing.total ?: 0.0) - (pricing.couponDiscount ?: 0.0),
                couponDiscount = pricing.couponDiscount ?: 0.0,
                isPrepaid = pricing.isPrepaid ?: false,
                addOns =
                    pricing.addOns?.mapNotNull {
                        // mapNotNull drops null add-on entries. Percent is multiplied by 100, so
                        // 0.25 becomes 25f, and a missing included flag counts as included.
                        it?.run {
                            AddOnPrice(
                                name = name.orEmpty(),
                                percent = 100f * (percent?.toFloat() ?: 0f),
                                price = price ?: 0.0,
                                included = included ?: true,
                            )
                        }
                    } ?: emptyList(),
                fdPromoCode = breakdown.discount?.amount,
            ),
        )
    }
}
