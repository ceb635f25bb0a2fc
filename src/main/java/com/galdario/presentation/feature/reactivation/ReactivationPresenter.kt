/*
 * Turns reactivation screen taps into analytics events and navigator calls. Picking an origin and
 * starting reactivation both pass through trackOrigin first, then hand off to the navigator. A
 * help request runs in a coroutine: it takes the first base URL from the web repository, builds a
 * help link tagged REACTIVATION, and has the navigator open it.
 */
package com.galdario.presentation.feature.reactivation

import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.domain.web.WebRepository
import analytics.Analytics
import com.galdario.presentation.util.AnalyticsEvents
import com.galdario.presentation.util.AnalyticsEventsHelp
import com.galdario.presentation.util.WebViewFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ReactivationPresenter(
    val webRepository: WebRepository,
    val linkBuilder: WebViewFactory
) : BasePresenter<Any, ReactivationViewContract>(),
    ReactivationPresenterContract {

    lateinit var helper: ReactivationHelper

    private fun trackOrigin(origin: AccountReactivationViewOrigin) {
        // The when gives an event or null, and the null case skips Analytics.track. For example,
        // an origin other than DEEPLINK, CURRENT or UPCOMING logs nothing, but its caller still
        // navigates.
        when (origin) {
            AccountReactivationViewOrigin.DEEPLINK -> AnalyticsEvents.DEEPLINK_START_REACTIVATION
            AccountReactivationViewOrigin.CURRENT -> AnalyticsEvents.CURRENT_DELIVERY_DATE_REACTIVATE_ACCOUNT_START
            AccountReactivationViewOrigin.UPCOMING -> AnalyticsEvents.UPCOMING_DELIVERY_DATE_REACTIVATE_ACCOUNT_START
            else -> null
        }?.let(Analytics::track)
    }

    override fun onOriginSelected(origin: AccountReactivationViewOrigin) {
        trackOrigin(origin)
        navigator.onOriginSelected(origin)
    }

    override fun onGetHelpClicked() {
        launch {
            // first() suspends until the flow emits, then stops collecting. If the flow ends
            // without a value, it throws NoSuchElementException and no link is opened.
            val url = webRepository.getBaseUrl().first()
            navigator.open(linkBuilder.createHelpLink(url, AnalyticsEventsHelp.REACTIVATION))
        }
    }

    override fun onReactivationStarted(origin: AccountReactivationViewOrigin, voucher: String?) {
        trackOrigin(origin)
        navigator.onReactivationStarted(voucher)
    }
}
