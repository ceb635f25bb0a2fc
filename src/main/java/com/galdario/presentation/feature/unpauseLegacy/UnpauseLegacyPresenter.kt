/*
 * Drives the screen shown to a paused user. It formats the pause end date for the view, leaves the
 * screen once the observed user is no longer paused, and passes help, dismiss and unpause taps to
 * the router. Help first reads the base URL from the repository, then builds a web message from
 * it.
 */
package com.galdario.presentation.feature.unpauseLegacy

import analytics.Analytics
import com.galdario.domain.user.FetchUserInteractor
import com.galdario.domain.user.entity.UserStatus
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.feature.core.BasePresenter
import extensions.formatDate
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tracking.UnpauseClickedEvent
import unpause.UnpauseLegacyContract
import unpause.UnpauseLegacyRouter
import unpause.UnpauseLegacyView
import weborigin.WebOrigin
import webview.WebViewFactory

class UnpauseLegacyPresenter(
    private val webRepository: WebRepository,
    private val helpMessageFactory: WebViewFactory,
    private val fetchUserInteractor: FetchUserInteractor
) : BasePresenter<UnpauseLegacyView, UnpauseLegacyRouter>(), UnpauseLegacyContract {

    override fun onStop() {
        router.hideProgress()
    }

    override fun observeUserInfo() {
        launch {
            // Collection lasts as long as the launched coroutine, so navigateBack runs again for
            // each emitted value whose status is not PAUSED.
            fetchUserInteractor.fetchUser().collect { value ->
                if (value.status != UserStatus.PAUSED) {
                    router.navigateBack()
                }
            }
        }
    }

    override fun showPausedUntil(pausedUntil: String) {
        // Expects ISO year-month-day text. Anything else makes parse throw before the view is
        // updated.
        val parsedDate = LocalDate.parse(pausedUntil)
        val formattedDate = parsedDate.formatDate(country().shortDateFormat)
        view?.setPausedUntil(formattedDate)
    }

    override fun onGetHelpClicked() {
        launch {
            // first() takes only the current URL and stops collecting, so one tap yields one help
            // message.
            val path = webRepository.getBaseUrl()
                .first()

            val message = helpMessageFactory.createMessage(
                url = path,
                origin = WebOrigin.UnpauseLegacy
            )
            router.showHelp(message)
        }
    }

    override fun onDismissClicked() {
        router.close()
    }

    override fun onUnpauseClicked() {
        Analytics.track(UnpauseClickedEvent)
        router.goToUnpause()
    }
}
