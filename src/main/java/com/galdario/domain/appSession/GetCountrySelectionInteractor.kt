package com.galdario.domain.appSession

import com.galdario.domain.appSession.entity.SupportedCountry
import country.CountryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

class GetCountrySelectionInteractor(val repository: CountryRepository) {

    /** The selected country, once; fails while no country was selected. */
    operator fun invoke(): Flow<SupportedCountry> = flow {
        emit(repository.getCountrySelection() ?: throw IllegalStateException("No country selected"))
    }

    /** The selected country and each later selection. */
    fun observeSelectedCountry(): Flow<SupportedCountry> = repository.observeCountry().filterNotNull()
}
