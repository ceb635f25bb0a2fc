package checkoutformatting

import formatutils.FlowUtils

/** Writes amounts of money the way the member's country writes them. */
class PriceFormatter {

    fun format(price: Double, currencyCode: String, language: String): String =
        FlowUtils.formatPrice(currencyCode, language, price)

    /** A unit price [price] as written for [count] units: "2 × € 4,99"; the price alone for one. */
    fun times(price: String, count: Int): String = if (count > 1) "$count × $price" else price
}
