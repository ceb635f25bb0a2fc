/*
 * Decides which manage subscription rows show and where taps lead. onOrderFrequencyLoaded first
 * sets a state from the paused flag and frequency it is handed, marked as loading. It then
 * replaces that state with one built from each membership the subscription repository emits. A
 * failure only clears the loading flag. Every row handler publishes an analytics event and then
 * navigates.
 */
package com.galdario.presentation.feature.manageSubscription

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.galdario.domain.order.entity.OrderFrequencyEnum
import com.galdario.domain.user.entity.UserStatus
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.core.PresenterLogger
import events.EventBus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import manage.FragmentNavigator
import manage.ManageSubscriptionView
import repository.SubscriptionRepository
import toggles.FeatureToggles
import tracking.PresenterEvent

/**
 * Manage subscription: which rows the member is offered (from the paused flag and frequency the
 * account hands over, then from the membership as the back-end has it) and where each row leads.
 */
class ManageSubscriptionPresenter(
    private val webRepository: WebRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val analyticsTracker: EventBus
) : BasePresenter<ManageSubscriptionView, FragmentNavigator>(), ManageSubscriptionListener {

    /** The rows shown; the frequency rows and pause are for a running (not paused) membership. */
    data class State(
        val isOrderFrequencyMenuVisible: Boolean = false,
        val isOrderFrequencyChanged: Boolean = false,
        val isPauseMenuVisible: Boolean = false,
        val isContactUsMenuVisible: Boolean = true,
        val isCallbackFeatureAvailable: Boolean = false,
        val isLoading: Boolean = false
    )

    /**
     * Where a failed subscription load is logged; it defaults to Logcat and can be replaced.
     */
    var errorHandler: PresenterLogger = PresenterLogger.Logcat

    /**
     * Compose snapshot state, so a screen reading it redraws whenever an assignment replaces it;
     * only this presenter can write it.
     */
    override var state by mutableStateOf(State())
        private set

    override fun onOrderFrequencyLoaded(isPaused: Boolean, currentOrderFrequency: OrderFrequencyEnum) {
        // Shows the handed-over values at once while the membership loads; for example, paused
        // with WEEKLY gives no frequency or pause rows and isOrderFrequencyChanged false.
        state = stateFor(isPaused, currentOrderFrequency).copy(isLoading = true)
        launch {
            // Each emission rebuilds the whole state, so isLoading returns to false with the first
            // membership.
            subscriptionRepository.subscription()
                .onEach { user -> state = stateFor(user.status == UserStatus.PAUSED, user.orderFrequency) }
                .catch { error ->
                    errorHandler.log(error)
                    // Keeps the rows built from the handed-over values and only stops the loading.
                    state = state.copy(isLoading = false)
                }
                .collect()
        }
    }

    /**
     * Paused hides both the frequency and pause rows; any frequency other than WEEKLY counts as
     * changed; the callback flag reads the support toggle each time a state is built.
     */
    private fun stateFor(isPaused: Boolean, frequency: OrderFrequencyEnum) = State(
        isOrderFrequencyMenuVisible = !isPaused,
        isOrderFrequencyChanged = frequency != OrderFrequencyEnum.WEEKLY,
        isPauseMenuVisible = !isPaused,
        isContactUsMenuVisible = true,
        isCallbackFeatureAvailable = FeatureToggles.supportCallMe.value,
        isLoading = false
    )

    override fun onChangeDeliveryFrequencyClicked() {
        track("change delivery frequency")
        navigator.openOrderFrequency()
    }

    /**
     * Both frequency rows open the same screen; only their tracked action differs.
     */
    override fun onChangeOrderFrequencyClicked() {
        track("change order frequency")
        navigator.openOrderFrequency()
    }

    /**
     * Pause and cancel both open deactivation, and are told apart only in analytics.
     */
    override fun onPauseSubscriptionClicked() {
        track("pause")
        navigator.openDeactivation()
    }

    /**
     * Chat and contact support both open support, and are told apart only in analytics.
     */
    override fun onContactSupportChatClicked() {
        track("chat")
        navigator.openSupport()
    }

    override fun onContactSupportClicked() {
        track("contact support")
        navigator.openSupport()
    }

    override fun onCancelSubscriptionClicked() {
        track("cancel")
        navigator.openDeactivation()
    }

    override fun onSkipNextDeliveryClicked() {
        track("skip next delivery")
        navigator.openUpcoming()
    }

    /**
     * Tracking goes through the event bus as a ManageSubscriptionEvent carrying the row's action
     * text.
     */
    private fun track(action: String) = analyticsTracker.publish(PresenterEvent.ManageSubscriptionEvent(action))
}
