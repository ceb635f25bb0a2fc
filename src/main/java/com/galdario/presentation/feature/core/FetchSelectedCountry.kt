/*
 * Launches a coroutine that copies each country the interactor emits into the presenter's
 * selectedCountry, so later reads see the latest one.
 */
package com.galdario.presentation.feature.core

import base.ProgressView
import coroutine.launch

internal fun BasePresenter<ProgressView, *>.fetchSelectedCountry() {
    launch {
        countrySelectionInteractor.observeSelectedCountry().collect { country ->
            this.selectedCountry = country
        }
    }
}
