package formatting

import formatutils.FlowUtils

/** [price] as an amount of [currencyCode], written the way [language] writes it, e.g. "€ 4,99" for "nl". */
fun formatPrice(currencyCode: String, language: String, price: Double): String =
    FlowUtils.formatPrice(currencyCode, language, price)

/**
 * [price] as [formatPrice] writes it; a negative price (a discount) keeps its minus sign in
 * front of the amount, e.g. "-€ 5,00".
 */
fun formatPriceWithAlternative(currencyCode: String, language: String, price: Double): String =
    if (price < 0) "-" + FlowUtils.formatPrice(currencyCode, language, -price)
    else FlowUtils.formatPrice(currencyCode, language, price)
