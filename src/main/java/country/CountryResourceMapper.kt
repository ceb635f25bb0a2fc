package country

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.galdario.R
import com.galdario.domain.appSession.entity.SupportedCountry

/** The texts and pictures that stand for each supported country. */
class CountryResourceMapper(private val resources: Resources) {

    /** "We deliver in Germany", for Germany. */
    fun getCountryExplanation(country: SupportedCountry): String =
        resources.getString(R.string.discovery_country_explanation, resources.getString(country.nameRes))

    @DrawableRes
    fun getCountryImage(country: SupportedCountry): Int = country.flagResId
}
