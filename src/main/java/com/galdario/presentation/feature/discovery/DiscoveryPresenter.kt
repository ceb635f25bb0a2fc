/*
 * Drives the discovery screen: it shows a country header and onboarding cards, opens a landing web
 * page, and routes the sign-in, sign-up and back actions. setupDiscovery runs in one coroutine: it
 * resolves any stored deep link, renders the country content, then checks the deeplinkPending flag
 * to start the landing flow before hiding progress. setupDeferredDeeplinkListener calls
 * setupDiscovery(false) for each deferred result with a non-null deep link, but only if discovery
 * was not yet marked shown when it started.
 */
package com.galdario.presentation.feature.discovery

import analytics.Analytics
import com.galdario.R
import com.galdario.domain.adjust.AdjustRepository
import com.galdario.domain.appSession.DeeplinkRepository
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.feature.core.BasePresenter
import contract.DeeplinkCollector
import contract.DiscoveryContract
import contract.DiscoveryRouter
import contract.DiscoveryView
import country.CountryResourceMapper
import country.CountryUiModel
import deeplink.DeferredDeeplinkResult
import analytics.AnalyticsEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import onboarding.OnboardingCard
import session.AppSessionStorage
import title.WebTitle
import tracking.AnalyticsTracker
import tracking.PresenterEvent
import webview.WebViewFactory

class DiscoveryPresenter(
    private val webRepository: WebRepository,
    private val countryResourceMapper: CountryResourceMapper,
    private val deeplinkRepository: DeeplinkRepository,
    private val adjustRepository: AdjustRepository,
    private val webViewItemBuilder: WebViewFactory,
    private val appSessionStorage: AppSessionStorage,
    private val eventBus: AnalyticsTracker
) : BasePresenter<DiscoveryView, DiscoveryRouter>(),
    DiscoveryContract {

    /**
     * Set by readDeeplinkData after a stored link resolves and cleared in setupDiscovery right
     * after onGetStartedClicked, so one resolved link starts the landing flow once.
     */
    private var deeplinkPending = false

    /**
     * Resolves the stored deep link and flags it so the discovery setup opens it afterwards.
     */
    private suspend fun readDeeplinkData() {
        val deeplink = appSessionStorage.getDeeplink()
        // An early return leaves deeplinkPending false, so setupDiscovery skips the landing step.
        if (deeplink.isNullOrEmpty()) return
        // collect suspends until the resolve flow completes, so the tracking event and the flag
        // below come only after every resolved item reaches the DeeplinkCollector.
        deeplinkRepository.resolve(deeplink)
            .collect(
                DeeplinkCollector(this)
            )
        eventBus.track(PresenterEvent.ShowCountryEvent(currentCountry()))
        deeplinkPending = true
    }

    override fun showCountryContent() {
        val country = currentCountry()
        val countryUiModel = CountryUiModel(
            explanationTextRes = countryResourceMapper.getCountryExplanation(country),
            backgroundImageRes = countryResourceMapper.getCountryImage(country)
        )
        // The card list ignores its country argument, so this second currentCountry() call has no
        // effect on the result.
        val onBoardingItemList = getOnBoardingCards(currentCountry())
        view?.showCountryHeader(countryUiModel)
        view?.showOnboardingCards(onBoardingItemList)
    }

    override fun setupDiscovery(showProgress: Boolean) {
        // The delays keep the progress indicator visible: 1000 ms when showProgress is true, 1000
        // ms after a deep-link launch, and 2000 ms on the first run only; a first run with
        // progress and a pending link waits 4000 ms before hideProgress.
        launch {
            readDeeplinkData()
            showCountryContent()
            if (showProgress) {
                view?.showProgress()
                delay(1000L)
            }
            if (deeplinkPending) {
                onGetStartedClicked()
                deeplinkPending = false
                delay(1000L)
            }
            // Marking discovery shown makes later calls skip the 2000 ms wait and makes
            // setupDeferredDeeplinkListener skip collecting if it is called afterwards.
            if (!appSessionStorage.isDiscoveryShown()) {
                appSessionStorage.markDiscoveryShown()
                delay(2000L)
            }
            view?.hideProgress()
        }
    }

    // The cards are the same for every country.
    @Suppress("UNUSED_PARAMETER")
    private fun getOnBoardingCards(country: SupportedCountry): List<OnboardingCard> =
        listOf(
            OnboardingCard(
                titleRes = R.string.item_discover_tails_title,
                subtitleRes = R.string.item_discover_tails_descr,
                imageRes = R.drawable.on_boarding_icon_tails
            ),
            OnboardingCard(
                titleRes = R.string.item_discover_variety_title,
                subtitleRes = R.string.item_discover_variety_descr,
                imageRes = R.drawable.on_boarding_icon_variety
            ),
            OnboardingCard(
                titleRes = R.string.item_discover_chefs_title,
                subtitleRes = R.string.item_discover_chefs_descr,
                imageRes = R.drawable.on_boarding_icon_chef
            ),
            OnboardingCard(
                titleRes = R.string.item_discover_chefs_tastebuds_title,
                subtitleRes = R.string.item_discover_chefs_tastebuds_descr,
                imageRes = R.drawable.on_boarding_icon_tastebuds
            )
        )

    override fun onGetStartedClicked() {
        Analytics.track(AnalyticsEvent.GetStartedClicked)
        eventBus.track(PresenterEvent.GetStartedEvent(currentCountry()))
        // debounce passes a URL on only after 1000 ms with no newer value, so a burst of URL
        // updates opens one web view for the last URL.
        launch {
            webRepository.landingUrl()
                .debounce(1000L)
                .collect { url ->
                    val webViewItem = webViewItemBuilder.create(
                        url, WebTitle.Landing
                    )
                    // Every opened landing page gets the stored version and UTM campaign as the
                    // "v" and "UTM_campaign" query parameters.
                    router().openWebView(
                        webViewItem
                            .withQueryParameter("v", appSessionStorage.getVersionParam())
                            .withQueryParameter("UTM_campaign", appSessionStorage.getUtmCampaign())
                    )
                }
        }
    }

    override fun onSignInClicked() {
        Analytics.track(AnalyticsEvent.SignInClicked)
        router().openAuthentication()
    }

    override fun onBackClicked() {
        Analytics.track(AnalyticsEvent.DiscoveryBackClicked)
        router().navigateBack()
    }

    override fun setupDeferredDeeplinkListener() {
        launch {
            // Checked once at launch; collection then continues for the life of the flow, even
            // after setupDiscovery marks discovery shown.
            if (!appSessionStorage.isDiscoveryShown()) {
                adjustRepository.deferredDeeplinks().collect { deferredDeeplinkResult: DeferredDeeplinkResult ->
                    if (deferredDeeplinkResult.deeplink != null) {
                        setupDiscovery(false)
                    }
                }
            }
        }
    }

    /**
     * Unlike onSignInClicked, no analytics event is tracked before opening authentication.
     */
    override fun onSignUpClicked() {
        router().openAuthentication()
    }
}
