/*
 * Reads the stored country selection through the interactor's repository and emits it into a
 * nullable flow.
 */
package com.galdario.domain.appSession

import com.galdario.domain.appSession.entity.SupportedCountry
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<SupportedCountry?>.emitCountrySelection(
    interactor: GetCountrySelectionInteractor
) {
    val country = interactor.repository.getCountrySelection()
    emit(country)
}
