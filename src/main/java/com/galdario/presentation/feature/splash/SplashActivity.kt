/*
 * Splash activity that wires its presenter by hand from the DI components. It builds the presenter
 * and sets its navigator and dispatchers, then assigns the router. It runs injection and only then
 * calls super.onCreate. Finally it tells the presenter whether this launch came from the launcher.
 */
package com.galdario.presentation.feature.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import com.galdario.domain.userSession.IsTokenAvailableInteractor
import di.AppComponent
import di.SplashComponent
import splashdestination.SplashDestinationNavigator
import splashui.SplashNavigator
import splashui.SplashPresenterContract
import util.MessageUtils

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<Any, SplashPresenterContract>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws if the component from MessageUtils is not a SplashComponent.
        val splashComponent = MessageUtils.getComponent(this) as SplashComponent
        val appComponent = splashComponent.appComponent

        val splashPresenter = SplashPresenter(
            IsTokenAvailableInteractor(AppComponent.userSessionRepository(appComponent)),
            SplashDestinationNavigator(),
            appComponent.configRepositoryProvider.get()
        )
        splashPresenter.navigator = SplashNavigator(splashComponent.navigationProvider.get())
        splashPresenter.dispatchers = splashComponent.dispatchers()
        presenter = splashPresenter
        router = splashComponent.routerProvider.get()

        appComponent.inject()

        super.onCreate(savedInstanceState)

        // True only when this activity is not the task root and the intent is MAIN with the
        // LAUNCHER category. For example, tapping the launcher icon while the task already holds
        // other activities gives true, while a cold start where this is the root gives false.
        val isLaunchedFromLauncher = !isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null && intent.action == Intent.ACTION_MAIN

        presenter.setLaunchedFromLauncher(isLaunchedFromLauncher)
    }
}
