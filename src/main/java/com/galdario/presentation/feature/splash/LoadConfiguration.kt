/*
 * Loads configuration from the flow source or the current source depending on a feature toggle,
 * then launches fresh-start routing and closes the navigator.
 */
package com.galdario.presentation.feature.splash

import toggles.FeatureToggles
import kotlinx.coroutines.launch

internal suspend fun SplashPresenter.loadConfiguration() {
    configRepository.run {
        if (FeatureToggles.trackLocalizationWithStartup.value) {
            configFlow
        } else {
            configCurrent
        }
    }.load()
    // launch returns at once, so close runs without waiting for routing.
    launch { selectForFreshStart() }
    navigator.close()
}
