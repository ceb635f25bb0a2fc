package feeformatter

import java.util.Locale

/** Writes amounts: a fee with its sign, e.g. "+2.50" or "-1.00". */
class Formatter {
    fun fee(amount: Double): String = String.format(Locale.US, "%+.2f", amount)
}
