package com.galdario.presentation.feature.splash

import com.galdario.domain.userSession.IsTokenAvailableInteractor
import com.galdario.presentation.feature.core.BasePresenter
import config.ConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import splashdestination.SplashDestinationNavigator
import splashui.SplashNavigator
import splashui.SplashPresenterContract

/**
 * Presenter of the splash: loads the app configuration, then sends the user home when a token
 * is stored, or to onboarding when none is. navigator and dispatchers are set by SplashActivity
 * before it calls setLaunchedFromLauncher.
 */
class SplashPresenter(
    internal val freshStartRepository: IsTokenAvailableInteractor,
    private val destinationNavigator: SplashDestinationNavigator,
    internal val configRepository: ConfigRepository
) : BasePresenter<Any, SplashNavigator>(), SplashPresenterContract {

    override fun setLaunchedFromLauncher(launchedFromLauncher: Boolean) {
        // A launcher tap while the app's task already exists only brings that task to the front:
        // the splash closes and the screen the user left stays where it was.
        if (launchedFromLauncher) {
            navigator.close()
            return
        }
        // The start sequence runs once per presenter, even if this is called again.
        if (destinationNavigator.claim()) {
            launch { loadConfiguration() }
        }
    }
}

/**
 * Emits once whether a session token is stored: true leads home, false to onboarding.
 */
internal fun IsTokenAvailableInteractor.freshStartFlow(): Flow<Boolean> = checkToken()
