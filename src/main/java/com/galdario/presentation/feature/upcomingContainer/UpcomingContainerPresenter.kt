/*
 * Loads the user and up to four upcoming weeks, combines them into tab models and keeps the view
 * and navigator in step with each combined emission. `updateTabs` stores an optional pending
 * action, then collects the combined flow. On each emission it applies that action once by
 * scrolling to a matching tab, then clears it. Stopped users are sent to the delivery-start
 * screen; everyone else gets the tabs, plus paused-text handling. `retry` replays the stored
 * action, and `detach` also closes the navigator.
 */
package com.galdario.presentation.feature.upcomingContainer

import upcomingcontainer.UpcomingContainerPresenterContract as UpcomingContainerContract
import upcomingcontainer.UpcomingContainerNavigator
import upcomingcontainer.UpcomingContainerView
import upcomingentity.UpcomingAction as PendingTabAction
import com.galdario.presentation.feature.upcomingContainer.entity.ActionType
import model.UpcomingTabs
import mapper.UpcomingTabMapper
import androidx.compose.runtime.internal.StabilityInferred
import com.galdario.domain.order.GetUpcomingWeeksInteractor
import com.galdario.domain.user.FetchUserInteractor
import com.galdario.domain.user.entity.UserStatus
import com.galdario.presentation.feature.core.BasePresenter
import toggles.FeatureToggles
import java.time.LocalDate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class UpcomingContainerPresenter(
    private val getUpcomingWeeksInteractor: GetUpcomingWeeksInteractor,
    private val fetchUserInteractor: FetchUserInteractor,
    private val tabMapper: UpcomingTabMapper
) : BasePresenter<UpcomingContainerView, UpcomingContainerNavigator>(), UpcomingContainerContract {

    /**
     * Refreshed from the user on every combined emission and passed to the delivery-start screen
     * when the user is stopped.
     */
    var startDeliveryDate: LocalDate? = null
    /**
     * Kept until an emission is collected, so after an upstream error `retry` can replay it.
     */
    var pendingTabAction: PendingTabAction? = null

    override fun detach() {
        super.detach()
        navigator().close()
    }

    override fun updateTabs(action: PendingTabAction?) {
        this.pendingTabAction = action

        launch {
            fetchUserInteractor.fetchUser()
                .combine(getUpcomingWeeksInteractor.getUpcomingWeeks(4)) { user, orders ->
                    startDeliveryDate = user.deliveryDate

                    UpcomingTabs(
                        items = tabMapper.toUpcomingTabs(
                            user,
                            orders,
                            dateFormats().shortDateFormat,
                            dateFormats().shortDateYearFormat
                        ),
                        isStopped = user.status == UserStatus.STOPPED,
                        isPaused = user.status == UserStatus.PAUSED
                    )
                }
                .catch { view?.showError() }
                .collect {
                    val tabs = it.items

                    pendingTabAction?.let { action ->
                        when (action.type) {
                            ActionType.OPEN_TAB -> {
                                tabs.forEachIndexed { index, item ->
                                    if (item.tabId == action.orderId || item.orderId.toString() == action.orderId) {
                                        item.action = action
                                        view?.scrollToTab(index)
                                        // Stops at the first matching tab, so only that tab
                                        // receives the action.
                                        return@let
                                    }
                                }
                            }
                            ActionType.OPEN_WEEK -> {
                                // `tabType` holds a 1-based count, e.g. "2" becomes 1; a
                                // non-numeric value becomes 0, which targets the first paused tab.
                                var weekNumber = action.tabType.toIntOrNull()?.dec() ?: 0

                                // Scrolls to the n-th tab that has the isPaused flag set
                                tabs.forEachIndexed { index, item ->
                                    if (item.isPaused) {
                                        // With weekNumber 1, the first paused tab brings it to 0
                                        // and the second to -1, so the view scrolls to the second
                                        // paused tab. If there are too few paused tabs, nothing
                                        // scrolls.
                                        weekNumber--
                                        if (weekNumber < 0) {
                                            view?.scrollToTab(index)
                                            return@let
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Cleared whether or not a tab matched, so later emissions never scroll.
                    pendingTabAction = null

                    if (it.isStopped) {
                        // For stopped users the tabs are not set and loading is not hidden.
                        navigator().showDeliveryStart(startDeliveryDate)
                    } else {
                        view?.apply {
                            setTabs(tabs)
                            hideLoading()
                        }

                        if (it.isPaused) {
                            // The text is shown or hidden only while the toggle is off; with it
                            // on, the paused text is left as it is.
                            if (!FeatureToggles.pausedTextEnabled.get()) {
                                view?.showPausedText(
                                    tabs.firstOrNull()?.pausedText.orEmpty()
                                )
                            }
                        } else if (!FeatureToggles.pausedTextEnabled.get()) {
                            view?.hidePausedText()
                        }
                    }
                }
        }
    }

    override fun retry(view: UpcomingContainerView) {
        // Re-runs the load with the action that is still stored.
        updateTabs(pendingTabAction)
    }

    override fun onPauseBannerClick() {
        navigator().openUnpause()
    }
}
