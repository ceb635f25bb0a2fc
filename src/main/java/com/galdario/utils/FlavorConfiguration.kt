/*
 * Builds per-country settings from nested Android resource arrays and exposes brand, API URL,
 * tracking-token and region lookups. The resource IDs in R.array.countries each point to a typed
 * array whose slots are read by the CountryKey indices, and two of those slots point to further
 * arrays: website URLs read by ApiType and date formats read by DateTimeFormatKey. The country
 * list and the region map are built lazily on first access, and every country lookup goes through
 * that cached list. The IntDef annotations let lint check the integer arguments passed to the
 * getters.
 */
package com.galdario.utils

import android.content.Context
import android.content.res.TypedArray
import androidx.annotation.IntDef
import com.galdario.R
import com.galdario.models.flavorObjects.CountryModel
import com.galdario.models.flavorObjects.DateTimeFormat
import com.galdario.models.flavorObjects.Website
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class FlavorConfiguration(val context: Context) {

    /**
     * Index into both the per-country website array and R.array.api: slot 0 is production, slot 1
     * is staging.
     */
    @Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(ApiType.PRODUCTION, ApiType.STAGING)
    annotation class ApiType {
        companion object {
            const val PRODUCTION = 0
            const val STAGING = 1
        }
    }

    /**
     * Index into R.array.adjust_tokens, so the order of these constants must match the order of
     * that array's entries.
     */
    @Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(AdjustToken.APPTOKEN, AdjustToken.FIRSTLAUNCH, AdjustToken.LOGIN, AdjustToken.REACTIVATION, AdjustToken.SIGNUP)
    annotation class AdjustToken {
        companion object {
            const val APPTOKEN = 0
            const val FIRSTLAUNCH = 1
            const val LOGIN = 2
            const val REACTIVATION = 3
            const val SIGNUP = 4
        }
    }

    /**
     * Slot positions inside each country's typed array; reordering the resource entries without
     * changing these values breaks every country read.
     */
    @Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(CountryKey.TITLE,
            CountryKey.ICON,
            CountryKey.ITERABLE_KEY,
            CountryKey.WEBSITE_URL,
            CountryKey.COUNTRY_CODE,
            CountryKey.REFERRALS_IMAGE,
            CountryKey.COMPANY_NAME,
            CountryKey.DATE_TIME_FORMAT,
            CountryKey.COUNTRY_NAME)
    private annotation class CountryKey {
        companion object {
            const val TITLE = 0
            const val ICON = 1
            const val ITERABLE_KEY = 2
            const val WEBSITE_URL = 3
            const val COUNTRY_CODE = 4
            const val REFERRALS_IMAGE = 5
            const val COMPANY_NAME = 6
            const val DATE_TIME_FORMAT = 7
            const val COUNTRY_NAME = 8
        }
    }

    @Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(DateTimeFormatKey.SHORT_DATE, DateTimeFormatKey.MEDIUM_DATE, DateTimeFormatKey.LONG_DATE,
            DateTimeFormatKey.SHORT_TIME)
    annotation class DateTimeFormatKey {
        companion object {
            const val SHORT_DATE = 0
            const val MEDIUM_DATE = 1
            const val LONG_DATE = 2
            const val SHORT_TIME = 3
        }
    }

    /**
     * Built once on first read: one CountryModel per entry of R.array.countries, sorted by title.
     * The outer typed array is recycled in the finally block even when a country fails to parse.
     */
    val countriesList by lazy {
        val countries = ArrayList<CountryModel>()
        val countryArray = context.resources.obtainTypedArray(R.array.countries)

        try {
        for (i in 0 until countryArray.length()) {
            val countryInfoArray = context.resources.obtainTypedArray(countryArray.getResourceId(i, -1))
            val title = context.resources.getString(countryInfoArray.getResourceId(CountryKey.TITLE, 0))
            val flag = context.getDrawable(countryInfoArray.getResourceId(CountryKey.ICON, 1))
            val referralImage = context.getDrawable(countryInfoArray.getResourceId(CountryKey.REFERRALS_IMAGE, 5))
            val iterableKey = countryInfoArray.getString(CountryKey.ITERABLE_KEY)
            val countryCode = countryInfoArray.getString(CountryKey.COUNTRY_CODE)
            // Takes the region from the adjustRegion map; a country code with no entry there makes
            // the !! throw and aborts the whole list.
            val adjustRegion = adjustRegion[countryCode]!!
            val companyName = countryInfoArray.getString(CountryKey.COMPANY_NAME)
            val countryName = countryInfoArray.getString(CountryKey.COUNTRY_NAME)

            // Region WebSite URL array
            val websiteArray = context.resources.obtainTypedArray(countryInfoArray.getResourceId(CountryKey.WEBSITE_URL, 3))
            val apiProdUrl = websiteArray.getString(ApiType.PRODUCTION)
            var apiStagingUrl: String? = null

            // The staging URL is optional: a website array with a single entry yields a Website
            // whose staging URL is null.
            if (websiteArray.length() > 1) {
                apiStagingUrl = websiteArray.getString(ApiType.STAGING)
            }
            websiteArray.recycle()
            // End Region WebSite URL array

            // Region DateTimeFormat array
            val dateFormatArray = context.resources.obtainTypedArray(countryInfoArray.getResourceId(CountryKey.DATE_TIME_FORMAT, CountryKey.DATE_TIME_FORMAT))
            val dateTimeFormat = getDateTimeFormatObject(dateFormatArray)
            // Each nested typed array is recycled as soon as its values are read, before the next
            // country is processed.
            dateFormatArray.recycle()
            countryInfoArray.recycle()
            // End Region DateTimeFormat object

            val website = Website(apiProdUrl, apiStagingUrl)
            countries.add(CountryModel(title, flag, iterableKey, website, countryCode, adjustRegion, referralImage, companyName, dateTimeFormat, countryName))
        }
        } finally {
            countryArray.recycle()
        }

        countries.sortBy { it.title }
        // Returns a new ArrayList holding the sorted countries.
        ArrayList(countries)
    }

    val brand by lazy {
        context.getString(R.string.brand)
    }

    /**
     * Set at construction, not lazily, so reading it forces the lazy brand string, and therefore a
     * resource read, as soon as the object is created.
     */
    val isBrandDinnerly = (brand == "dn")

    /**
     * Each resource entry is split on ":" into key and value; for example "ab:cd" maps "ab" to
     * "cd". For "a:b:c" only the first and last parts are kept (a to c), an entry with no colon
     * maps to itself, and a repeated key keeps its last value.
     */
    val adjustRegion: HashMap<String, String> by lazy {
        val regionArray = context.resources.getStringArray(R.array.adjust_regions)
        val regionHashMap = HashMap<String, String>()

        regionArray.forEach {
            val metadata = it.split(":")
            regionHashMap[metadata.first()] = metadata.last()
        }
        regionHashMap
    }

    /**
     * Reads R.array.api on every call; an apiType outside the array's bounds throws.
     */
    fun getApiUrl(@ApiType apiType: Int): String {
        return context.resources.getStringArray(R.array.api)[apiType]
    }

    /**
     * Matches the code case-insensitively against the cached list; an unknown code makes the !!
     * throw, so callers should check isASupportedCountry first.
     */
    fun getCountry(countryCode: String): CountryModel {
        return countriesList.firstOrNull { it.countryCode.toLowerCase() == countryCode.toLowerCase() }!!
    }

    fun getAdjustToken(@AdjustToken type: Int): String {
        return context.resources.getStringArray(R.array.adjust_tokens)[type]
    }

    /**
     * Unlike getCountry, this comparison is case-sensitive, so a code that differs only in case
     * returns false here.
     */
    fun isASupportedCountry(countryCode: String): Boolean {
        return countriesList.map {
            it.countryCode
        }.contains(countryCode)
    }

    /**
     * Reads the four format strings by DateTimeFormatKey position; the caller owns the array and
     * recycles it afterwards.
     */
    fun getDateTimeFormatObject(dateFormatArray: TypedArray): DateTimeFormat {
        val shortDate = dateFormatArray.getString(DateTimeFormatKey.SHORT_DATE)
        val mediumDate = dateFormatArray.getString(DateTimeFormatKey.MEDIUM_DATE)
        val longDate = dateFormatArray.getString(DateTimeFormatKey.LONG_DATE)
        val shortTime = dateFormatArray.getString(DateTimeFormatKey.SHORT_TIME)

        return DateTimeFormat(shortDate, mediumDate, longDate, shortTime)
    }
}
