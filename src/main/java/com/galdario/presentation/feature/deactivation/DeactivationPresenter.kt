/*
 * Handles the actions of the deactivation screen: close, open the help page, continue to the next
 * step, and log out when the session token expires. Each asynchronous action runs in a coroutine
 * started with the inherited launch, and it reaches the screen through getView().
 */
package com.galdario.presentation.feature.deactivation

import analytics.AnalyticsEvent
import com.iterable.iterableapi.c_2
import com.galdario.domain.login.LogoutUserInteractor
import com.galdario.domain.userSession.TokenExpiryProvider
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.feature.core.BasePresenter
import deactivationcontract.DeactivationPresenterContract
import deactivationcontract.DeactivationView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import analytics.Analytics
import webpage.WebPage
import webviewfactory.WebViewFactory

class DeactivationPresenter(
    private val webViewFactory: WebViewFactory,
    private val webLinks: WebRepository,
    private val userSession: TokenExpiryProvider,
    private val logoutUserInteractor: LogoutUserInteractor
) : BasePresenter<Any, DeactivationView>(), DeactivationPresenterContract {

    override fun onCloseClicked() {
        getView().close()
    }

    override fun handleTokenExpiry() {
        launch {
            // Collects every emission until the presenter's scope is cancelled. Each value with
            // isExpired true calls logout.
            userSession.provide().collect {
                if (it.isExpired) {
                    logout()
                }
            }
        }
    }

    private fun logout() {
        // onCompletion runs whether logout finishes normally or with an error, so navigateToLogin
        // happens in both cases. collect() with no action only drives the flow.
        launch {
            logoutUserInteractor.logout { c_2.n.b() }
                .onCompletion { getView().navigateToLogin() }
                .collect()
        }
    }

    override fun onGetHelpClicked() {
        // debounce followed by first uses the first URL that has no newer one within 1000 ms. For
        // example, a single URL emitted at t=0 is opened at t=1000 ms. first throws if the flow
        // ends without a value.
        launch {
            webLinks.getMsupportUrl()
                .debounce(1000L)
                .first()
                .let {
                    Analytics.track(AnalyticsEvent.LegalHelp)
                    getView().openWebView(webViewFactory.createWebView(it, WebPage.Help))
                }
        }
    }

    /**
     * The event is tracked before navigation, and both happen at once on the caller's thread.
     */
    override fun onCancelClicked() {
        Analytics.track(AnalyticsEvent.CancelDeactivation)
        getView().navigateToNextStep()
    }
}
