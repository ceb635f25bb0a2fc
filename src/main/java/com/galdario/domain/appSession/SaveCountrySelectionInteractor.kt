package com.galdario.domain.appSession

import com.galdario.domain.appSession.entity.SupportedCountry
import country.CountryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SaveCountrySelectionInteractor(val repository: CountryRepository) {

    /** Stores the country of this code (a code no country is served under gives the default one) and emits it. */
    operator fun invoke(countryCode: String): Flow<SupportedCountry> = flow {
        val country = SupportedCountry.fromCode(countryCode)
        repository.saveCountry(country)
        emit(country)
    }
}
