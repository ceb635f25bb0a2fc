package com.galdario.domain.appSession

import android.net.Uri
import com.galdario.domain.appSession.entity.SupportedCountry
import country.CountryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Country selection by the user or by the deep link the app was opened with: a link names its
 * country by a "country" query parameter (…?country=de) or by its first path segment when that is
 * a served country's code (…/de/…).
 */
class DeeplinkRepository(private val repository: CountryRepository) {

    /** Stores the chosen country and emits it. */
    fun selectCountry(countryCode: String): Flow<SupportedCountry> = flow {
        val country = SupportedCountry.fromCode(countryCode)
        repository.saveCountry(country)
        emit(country)
    }

    /** Stores and emits the country the link names; emits nothing for a link that names none. */
    fun resolve(deeplink: String): Flow<SupportedCountry> = flow {
        countryOf(deeplink)?.let { country ->
            repository.saveCountry(country)
            emit(country)
        }
    }

    private fun countryOf(deeplink: String): SupportedCountry? {
        val uri = Uri.parse(deeplink)
        return SupportedCountry.find(uri.getQueryParameter("country"))
            ?: SupportedCountry.find(uri.pathSegments.firstOrNull())
    }
}
