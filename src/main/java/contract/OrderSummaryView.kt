/*
 * The calls the legacy order summary presenter makes to draw its screen: loading or content, then
 * the line items, the delivery address and the pricing.
 */
package contract

import models.OrderPricing
import summary.OrderSummaryItem

/** The legacy order summary screen. */
interface OrderSummaryView {
    fun showLoading()
    fun showContent()
    fun showLineItems(deliveryDate: OrderSummaryItem, countryItem: OrderSummaryItem)
    fun showDeliveryAddress(deliveryAddressItem: OrderSummaryItem)
    fun showPricing(pricing: OrderPricing, currencyCode: String, language: String, isForBeginnerMenuPrices: Boolean)
}
