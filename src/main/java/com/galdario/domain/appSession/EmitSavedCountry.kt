/*
 * Maps a country code to a SupportedCountry, saves it, then emits it.
 */
package com.galdario.domain.appSession

import com.galdario.domain.appSession.entity.SupportedCountry
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<SupportedCountry>.emitSavedCountry(
    countryCode: String,
    interactor: SaveCountrySelectionInteractor
) {
    val country = SupportedCountry.fromCode(countryCode)
    // If saving throws, the country is never emitted.
    interactor.repository.saveCountry(country)
    emit(country)
}
