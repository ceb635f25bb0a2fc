package formatutils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import java.time.LocalDate
import java.text.NumberFormat
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Locale

object FlowUtils {

    /** The larger of two sizes. */
    fun select(first: androidx.compose.ui.unit.Dp, second: androidx.compose.ui.unit.Dp): androidx.compose.ui.unit.Dp =
        if (first >= second) first else second


    /** Collects flow to its end, dropping its values; its failure is rethrown. */
    @JvmStatic
    suspend fun awaitCompletion(flow: Flow<*>) {
        flow.collect()
    }

    /** [sourceDate] written with [pattern] (a country's date format). */
    @JvmStatic
    fun formatDate(sourceDate: LocalDate, pattern: String): String =
        sourceDate.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))

    /** [price] in [currencyCode], written the way [language] writes amounts, e.g. "€ 4,99" for "nl". */
    @JvmStatic
    fun formatPrice(currencyCode: String, language: String, price: Double): String =
        NumberFormat.getCurrencyInstance(Locale.forLanguageTag(language)).apply {
            currency = Currency.getInstance(currencyCode)
        }.format(price)
}
