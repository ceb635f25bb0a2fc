package com.galdario.domain.web

import country.CountryRepository
import com.galdario.domain.appSession.entity.SupportedCountry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The site's pages for the selected country, under webBaseUrl (e.g. "https://www.mealbox.example"):
 * <base>/site/<country>/ is the landing page and <base>/site/<country>/select-plan starts sign-up.
 */
class WebRepository(
    private val webBaseUrl: String,
    private val countryRepository: CountryRepository
) {

    fun landingUrl(): Flow<String> = flow { emit(countryBase()) }

    fun signUpUrl(): Flow<String> = flow { emit(countryBase() + "select-plan") }

    /** The base of the site's pages for the selected country, <base>/site/<country>/. */
    fun getBaseUrl(): Flow<String> = flow { emit(countryBase()) }

    /** The address the site's cookies are set for. */
    fun cookieUrl(): Flow<String> = flow { emit(webBaseUrl) }

    /** The help pages of the member's support, <base>/site/<country>/help. */
    fun getMsupportUrl(): Flow<String> = flow { emit(countryBase() + "help") }

    private fun countryBase(): String {
        val country = countryRepository.getCountrySelection() ?: SupportedCountry.DEFAULT
        return "${webBaseUrl.trimEnd('/')}/site/${country.isoCode.lowercase()}/"
    }
}
