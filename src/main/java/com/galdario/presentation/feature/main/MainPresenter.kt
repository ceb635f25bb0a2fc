package com.galdario.presentation.feature.main

import formatutils.FlowUtils
import checkoutinteractors.PendingSkipHolder
import analytics.Analytics
import orderfilter.OrderFilterRepository
import appcontext.AppContextHolder
import mainscreen.MainView
import mainscreen.RatingItemFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.iterable.iterableapi.IterableApi
import com.galdario.domain.login.LogoutUserInteractor
import com.galdario.domain.userSession.IsTokenAvailableInteractor
import com.galdario.domain.userSession.TokenExpiryProvider
import com.galdario.domain.userSession.UserSessionProvider
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.util.initializer.InitializerConfig
import analytics.AnalyticsEvent
import android.util.Log
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * Presenter of the main screen: registers the signed-in user with the analytics tools
 * and closes the screen once the session is no longer valid.
 */
class MainPresenter(
    private val userSessionProvider: UserSessionProvider,
    private val isTokenAvailableInteractor: IsTokenAvailableInteractor,
    private val tokenExpiryProvider: TokenExpiryProvider,
    private val pendingSkipHolder: PendingSkipHolder,
    private val logoutUserInteractor: LogoutUserInteractor,
    private val analyticsContext: AppContextHolder,
    private val initializerUtil: InitializerConfig
) : BasePresenter<Any, RatingItemFactory>(), MainView {

    /**
     * Shared by the token-expiry and token-check paths so the view is closed at most once,
     * whichever path reports a lost session first.
     */
    private var closed: Boolean = false

    override fun setupAnalytics() {
        launch {
            // The catch only logs errors from the user flow and then ends collection, so no
            // analytics user is registered after a failure; a null message is logged as an empty
            // string.
            userSessionProvider.getAnalyticsUser()
                .catch { error ->
                    Log.e("MainPresenter", error.message ?: "")
                }
                .collect { analyticsUser ->
                    val iterable = IterableApi.getInstance()
                    // The user ID is set before push registration so the registration belongs to
                    // this user.
                    iterable.setUserId(analyticsUser.id)

                    IterableApi.getInstance().registerForPush()
                    Log.d("IterableUtils", "Iterable register to userId: ${analyticsUser.id}")

                    val analytics = FirebaseAnalytics.getInstance(analyticsContext.context)
                    analytics.setUserId(analyticsUser.id)

                    // The SDK profile is written only while extraSdkVariables is null, so existing
                    // SDK variables are not overwritten; the country code is lowercased, e.g. "DE"
                    // becomes "de".
                    if (initializerUtil.extraSdkVariables == null) {
                        initializerUtil.setSdkUserProfile(
                            id = analyticsUser.id,
                            email = analyticsUser.email,
                            country = getCountry().isoCode.lowercase()
                        )
                    }

                    // The test group is sent both inside the property map and as a separate
                    // argument of the event.
                    Analytics.track(
                        AnalyticsEvent(
                            mapOf("testGroup" to analyticsUser.testGroup),
                            "Track Custom Event",
                            analyticsUser.testGroup
                        )
                    )
                }
        }
    }

    override fun clearOrderFilters() {
        pendingSkipHolder.value as OrderFilterRepository
        // activeFilter is read through the type itself, so clearing it resets the filter for every
        // user of OrderFilterRepository, not just this presenter.
        OrderFilterRepository.activeFilter = null
    }

    override fun handleTokenExpiry() {
        launch {
            // Only emissions with isExpired set start a logout; other emissions are ignored, and
            // each expired emission starts its own logout.
            tokenExpiryProvider.provide().collect { isTokenStateChanged ->
                if (isTokenStateChanged.isExpired) {
                    // Logout runs in the presenter's scope, not as a child of this collector
                    this@MainPresenter.launch {
                        FlowUtils.awaitCompletion(
                            logoutUserInteractor.logout {
                                IterableApi.getInstance().disablePush()
                            }
                                .onCompletion {
                                    // onCompletion runs whether the logout flow finishes normally,
                                    // fails or is cancelled, so the screen is closed even if
                                    // logout fails.
                                    if (!closed) {
                                        closed = true
                                        getView().close()
                                    }
                                }
                        )
                    }
                }
            }
        }
    }

    override fun checkTokenAvailable() {
        launch {
            // Each false emission tries to close the screen; true values do nothing, and the
            // closed flag stops repeated false values from closing the view again.
            isTokenAvailableInteractor.checkToken().collect { isTokenAvailable ->
                if (!isTokenAvailable) {
                    if (!closed) {
                        closed = true
                        getView().close()
                    }
                }
            }
        }
    }
}
