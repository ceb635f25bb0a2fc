/*
 * Sets up and drives a web screen: when created, it reads the first cookie URL once and stores an
 * OptanonAlertBoxClosed cookie for it, stamped with the current UTC time. Named events from the
 * page become navigator actions, and the refresh and tracking calls go straight to the view and
 * the tracking helper. Request headers reach the view either empty or, when authentication is
 * needed, with a bearer token from the session. Any navigation whose path is the close path
 * finishes the screen and is not loaded.
 */
package com.galdario.presentation.feature.webView

import webview.WebViewPresenterContract as RatingItemFactory
import webviewcontract.WebViewNavigator
import webviewcontract.WebViewView

import webviewresources.WebViewFactory

import android.net.Uri
import android.util.Log
import android.webkit.CookieManager

import tracking.TrackingHelper

import com.galdario.domain.userSession.UserSessionRepository
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.webView.entity.WebViewItem

import weburl.WebViewUrl

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import events.SubscriptionRepository

class WebViewPresenter(
    private val userSessionRepository: UserSessionRepository,
    webRepository: WebRepository,
    private val trackingHelper: TrackingHelper,
    private val userEventPublisher: SubscriptionRepository,
    private val resourceProvider: WebViewFactory,
    private val cookieManager: CookieManager

) : BasePresenter<WebViewView, WebViewNavigator>(), RatingItemFactory {

    init {
        launch {
            // first() takes only the first emitted URL and then stops collecting, so the cookie is
            // set once per presenter.
            webRepository.cookieUrl().first().let {
                cookieManager.setAcceptCookie(true)

                // The 'Z' is a literal character, so the output is only true UTC because the time
                // zone is set on the next step.
                val dateFormat = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    Locale.getDefault()
                )
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")

                cookieManager.setCookie(
                    it,
                    "OptanonAlertBoxClosed=${dateFormat.format(Date())}"
                )
                // flush writes the cookie to persistent storage now instead of waiting for the
                // cookie manager's own timing.
                cookieManager.flush()
            }
        }
    }

    override fun onNativeEvent(name: String) {
        // Unknown event names fall through and are ignored. For a paused account, the publish runs
        // before navigation.
        when (name) {
            "pause-account-done" -> {
                userEventPublisher.publish()
                navigator().onPauseAccountDone()
            }
            "complaint-automation-done" -> navigator().close()
            "reward-claimed" -> navigator().onRewardClaimed()
        }
    }

    override fun onRefresh() {
        view?.reloadPage()
    }

    override fun trackEvent(webViewItem: WebViewItem) {
        trackingHelper.trackWebEvent(webViewItem.onRefreshAction)
    }

    /**
     * Without auth, the empty map is sent at once. With auth, each token emission overwrites the
     * same header key and resends the map. A token error logs, finishes the screen and never sends
     * any headers.
     */
    override fun setupAuthenticationClient(requiresAuth: Boolean) {
        val extraHeaders: MutableMap<String, String> = HashMap()

        if (requiresAuth) {
            launch {
                userSessionRepository.accessToken()
                    .catch {
                        Log.e("WebViewPresenter", "Error Session Token")
                        navigator().finish()
                    }
                    .collect {
                        extraHeaders[X_AUTHORIZATION_HEADER] = "Bearer $it"
                        view?.setExtraHeaders(extraHeaders)
                    }
            }
        } else {
            view?.setExtraHeaders(extraHeaders)
        }
    }

    override fun shouldOverrideUrl(url: String): Boolean {
        // Only the path is compared, so host, scheme and query do not matter.
        val expectedUri = Uri.parse(url).path
        val closeUrl = WebViewUrl.Close

        // Only a URL whose path equals the close path returns true, after finishing, so it is not
        // loaded. Every other URL returns false and loads.
        return if (expectedUri == resourceProvider.getString(closeUrl)) {
            navigator().finish()
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * This header carries "Bearer " plus the session access token.
         */
        private const val X_AUTHORIZATION_HEADER = "X-Authorization-MSApp"
    }
}
