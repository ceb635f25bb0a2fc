package com.galdario.domain.appSession.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galdario.R
import java.util.Locale

/**
 * The countries the app serves (R.array.countries), with the locale, currency and date formats
 * the screens show their values in. isoCode is upper case ("DE"); the back-end and the site use it
 * in lower case.
 */
enum class SupportedCountry(
    val isoCode: String,
    val language: String,
    val currencyCode: String,
    @param:StringRes val nameRes: Int,
    @param:DrawableRes val flagResId: Int,
    val shortDateFormat: String,
    val mediumDateFormat: String,
    val shortDateYearFormat: String
) {
    Australia("AU", "en", "AUD", R.string.country_au, R.drawable.flag_au, "dd/MM", "EEEE, d MMM", "dd/MM/yyyy"),
    Austria("AT", "de", "EUR", R.string.country_at, R.drawable.flag_at, "dd.MM.", "EEEE, dd.MM.", "dd.MM.yyyy"),
    Belgium("BE", "nl", "EUR", R.string.country_be, R.drawable.flag_be, "dd/MM", "EEEE d MMM", "dd/MM/yyyy"),
    Germany("DE", "de", "EUR", R.string.country_de, R.drawable.flag_de, "dd.MM.", "EEEE, dd.MM.", "dd.MM.yyyy"),
    Netherlands("NL", "nl", "EUR", R.string.country_nl, R.drawable.flag_nl, "dd-MM", "EEEE d MMM", "dd-MM-yyyy"),
    Sweden("SE", "sv", "SEK", R.string.country_se, R.drawable.flag_se, "dd/MM", "EEEE d MMM", "yyyy-MM-dd"),
    USA("US", "en", "USD", R.string.country_us, R.drawable.usa, "MM/dd", "EEEE, MMM d", "MM/dd/yyyy");

    /** The country's locale, e.g. de-DE, for formatting prices and dates. */
    val locale: Locale get() = Locale(language, isoCode)

    companion object {
        /** The first country of R.array.countries, used where a code names no served country. */
        val DEFAULT = Australia

        /** By a country code as the device or the country list gives it ("de", "DE"). */
        fun fromCode(code: String): SupportedCountry = find(code) ?: DEFAULT

        /** By the ISO code the legacy session stored ("de"). */
        fun fromIso(iso: String): SupportedCountry = find(iso) ?: DEFAULT

        /** The served country with this code, or null. */
        fun find(code: String?): SupportedCountry? =
            values().firstOrNull { it.isoCode.equals(code?.trim(), ignoreCase = true) }
    }
}
