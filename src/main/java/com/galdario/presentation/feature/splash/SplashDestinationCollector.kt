/*
 * Adapts the fresh-start Boolean flow to destination states: true maps to Home and false to Login,
 * and the wrapped state is passed to the downstream collector.
 */
package com.galdario.presentation.feature.splash

import kotlinx.coroutines.flow.FlowCollector
import splashdestination.SplashDestination
import splashdestination.SplashDestinationState

class SplashDestinationCollector(
    private val downstream: FlowCollector<SplashDestinationState>,
    private val presenter: SplashPresenter,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val splashDestination = if (value) SplashDestination.Home else SplashDestination.Login
        val state = SplashDestinationState(splashDestination)
        downstream.emit(state)
    }
}
