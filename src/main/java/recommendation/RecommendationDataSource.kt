package recommendation

import android.content.Context
import com.galdario.domain.appSession.entity.SupportedCountry
import recommendationservice.RecommendationService
import java.text.NumberFormat
import java.util.Currency

/** Formats the price differences of recommended recipes in the currency of the member's country. */
class RecommendationDataSource(
    private val context: Context,
    private val service: RecommendationService
) {

    /** "+ $3.00" for a dearer recipe, "- $2.00" for a cheaper one, empty for the same price. */
    fun priceLabel(fee: Double, countryCode: String): String {
        if (fee == 0.0) return ""
        val country = SupportedCountry.fromCode(countryCode)
        val format = NumberFormat.getCurrencyInstance(country.locale).apply {
            currency = Currency.getInstance(country.currencyCode)
        }
        return (if (fee > 0) "+ " else "- ") + format.format(kotlin.math.abs(fee))
    }
}
