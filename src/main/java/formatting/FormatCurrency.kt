package formatting

import formatutils.FlowUtils

/** [value] as an amount of [currencyCode], written the way [language] writes it. */
fun formatCurrency(currencyCode: String, language: String, value: Double): String =
    FlowUtils.formatPrice(currencyCode, language, value)
