/*
 * Final collector in splash routing: for each emitted destination state it calls the presenter's
 * navigator, showing home for a Home destination and login for a Login destination.
 */
package com.galdario.presentation.feature.splash

import kotlinx.coroutines.flow.FlowCollector
import splashdestination.SplashDestination
import splashdestination.SplashDestinationState

class FreshStartCollector(
    private val presenter: SplashPresenter
) : FlowCollector<SplashDestinationState> {
    override suspend fun emit(value: SplashDestinationState) {
        when (value.destination) {
            is SplashDestination.Home -> presenter.navigator.showHome()
            is SplashDestination.Login -> presenter.navigator.showLogin()
        }
    }
}
