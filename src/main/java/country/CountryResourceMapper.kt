package country

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galdario.R
import com.galdario.domain.appSession.entity.SupportedCountry

/** The texts and pictures that stand for each supported country. */
class CountryResourceMapper(private val resources: Resources) {

    /** "We deliver in Germany", for Germany. */
    fun getCountryExplanation(country: SupportedCountry): String =
        resources.getString(R.string.discovery_country_explanation, resources.getString(countryName(country)))

    @DrawableRes
    fun getCountryImage(country: SupportedCountry): Int =
        when (country.isoCode.lowercase()) {
            "au" -> R.drawable.flag_au
            "at" -> R.drawable.flag_at
            "be" -> R.drawable.flag_be
            "de" -> R.drawable.flag_de
            "nl" -> R.drawable.flag_nl
            "se" -> R.drawable.flag_se
            "us" -> R.drawable.usa
            else -> R.drawable.flag_de
        }

    @StringRes
    private fun countryName(country: SupportedCountry): Int =
        when (country.isoCode.lowercase()) {
            "au" -> R.string.country_au
            "at" -> R.string.country_at
            "be" -> R.string.country_be
            "de" -> R.string.country_de
            "nl" -> R.string.country_nl
            "se" -> R.string.country_se
            "us" -> R.string.country_us
            else -> R.string.country_de
        }
}
