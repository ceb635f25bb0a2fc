/*
 * Drives a referral screen. getReferralsData loads referrals, caches them as ReferralItem rows,
 * records hasRewards and derives a ReferralState for the view to render. User actions (resend,
 * cancel, share, go to order or invite) run interactor flows inside launch, showing progress when
 * a flow starts and hiding it when it fails. The list reloads after a successful resend or cancel
 * and after any share result. The cached referrals, hasRewards and referralState are written only
 * by getReferralsData and read by the handlers, so the handlers need a finished load first;
 * onResume starts that load.
 */
package com.galdario.presentation.feature.referral

import analytics.Analytics
import androidx.compose.runtime.internal.StabilityInferred
import com.galdario.domain.order.GetUpcomingWeeksInteractor
import com.galdario.domain.order.entity.OrderStatus
import com.galdario.domain.user.CancelReferralInteractor
import com.galdario.domain.user.CreateReferralLinkInteractor
import com.galdario.domain.user.GetReferralsInteractor
import com.galdario.domain.user.ResendReferralEmailInteractor
import com.galdario.domain.user.entity.ReferralState
import com.galdario.domain.user.entity.ReferralStatus
import com.galdario.presentation.feature.core.BasePresenter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import referralcontract.OrderNavigator
import referralscreen.ReferralPresenterApi
import referralscreen.ReferralView
import referralmapper.ReferralMapper
import referralitem.ReferralItem
import analytics.AnalyticsEvent
import tracking.TrackingEvents

@StabilityInferred(parameters = 0)
class ReferralPresenter(
    interactor: CreateReferralLinkInteractor,
    private val cancelReferralInteractor: CancelReferralInteractor,
    private val getReferralsInteractor: GetReferralsInteractor,
    private val getUpcomingWeeksInteractor: GetUpcomingWeeksInteractor,
    private val resendReferralEmailInteractor: ResendReferralEmailInteractor,
    private val referralMapper: ReferralMapper
) : BasePresenter<ReferralView, OrderNavigator>(), ReferralPresenterApi {

    /**
     * Assigned only in getReferralsData's collect. onResendEmail and onCancelReferralCtaClicked
     * read it, and Kotlin throws if a lateinit property is read before it is assigned.
     */
    private lateinit var referrals: List<ReferralItem>

    /**
     * Stays null until a load completes. onNavigateToOrderClicked treats null like the
     * order-needed states.
     */
    private var referralState: ReferralState? = null

    /**
     * Is false until a load reports otherwise. It is forwarded to navigateBack and
     * navigateToInvite, and it picks the _WITH_REWARDS state variants.
     */
    private var hasRewards: Boolean = false

    override fun onResendEmail(referralId: Int) {
        val referralIdString = referralId.toString()
        // Finds the email in the cached rows by id. A placeholder text is used when there is no
        // match, so the analytics event always carries a value.
        val refereeEmail = referrals.firstOrNull { it.id == referralId }?.refereeEmail ?: "email not found"

        val analyticsEvent = AnalyticsEvent(
            mapOf(
                "category" to "Referrals",
                "ReferralId" to referralIdString,
                "RefereeEmail" to refereeEmail
            ),
            "User confirms the resend email reminder i.e 'Send'",
            "referral-email-resend"
        )
        Analytics.track(analyticsEvent)

        // The view may be detached by the time the flow emits, so every view call is null-safe.
        launch {
            resendReferralEmailInteractor.resendReferralEmail(referralId)
                .onStart {
                    view?.showProgress()
                }
                .catch {
                    view?.hideProgress()
                    view?.showErrorMessage(it.message)
                }
                .collect {
                    // Progress is not hidden here because getReferralsData shows it again at start
                    // and hides it once the reload arrives.
                    if (it.success) {
                        view?.showResendSuccess()
                        getReferralsData()
                    } else {
                        // The call finished without an exception but reported failure, so a
                        // generic error is shown with a null message.
                        view?.hideProgress()
                        view?.showErrorMessage(null)
                    }
                }
        }
    }

    override fun onBackClicked() {
        Analytics.track(TrackingEvents.back)

        navigator().navigateBack(hasRewards)
    }

    override fun onNavigateToOrderClicked() {
        // Order-needed states, the maximum state and a state not yet loaded all look up an order
        // to open. Invite states open the invite flow instead.
        when (referralState) {
            ReferralState.ORDER_NEEDED,
            ReferralState.ORDER_NEEDED_WITH_REWARDS,
            ReferralState.MAXIMUM_REACHED -> {
                Analytics.track(TrackingEvents.navigateToOrder)
                handleNavigateToOrderClicked()
            }
            ReferralState.INVITE,
            ReferralState.INVITE_WITH_REWARDS -> {
                Analytics.track(TrackingEvents.navigateToInvite)
                navigator().navigateToInvite(hasRewards)
            }
            null -> handleNavigateToOrderClicked()
        }
    }

    private fun handleNavigateToOrderClicked() {
        launch {
            // Requests upcoming weeks with the argument 2 and picks the first order whose status
            // is a RedeemableOrderState. Because of collectLatest, a newer emission cancels the
            // handling of an older one.
            getUpcomingWeeksInteractor.getUpcomingWeeks(2)
                .onStart {
                    view?.showNavigatingToOrder()
                }
                .catch {
                    view?.hideNavigatingToOrder()
                    // An empty string replaces a null exception message here, whereas the other
                    // handlers pass the message through as it is.
                    view?.showErrorMessage(it.message ?: "")
                }
                .collectLatest { upcomingOrders ->
                    val firstOrder = upcomingOrders.find { upcomingOrder ->
                        upcomingOrder.order.status is OrderStatus.Kind.RedeemableOrderState
                    }

                    view?.hideNavigatingToOrder()

                    // When no upcoming order is redeemable, the view gets a generic error and no
                    // navigation happens.
                    if (firstOrder != null) {
                        navigator().navigateToOrder(firstOrder.id)
                    } else {
                        view?.showErrorMessage(null)
                    }
                }
        }
    }

    override fun onResume() {
        getReferralsData()
    }

    override fun onReferralItemClicked(referralItem: ReferralItem) {
        // Only NOT_REDEEMED rows react. A row with an email offers cancelling, a row with only an
        // invite link offers sharing, and a row with neither does nothing.
        if (referralItem.status == ReferralStatus.NOT_REDEEMED) {
            if (referralItem.refereeEmail != null) {
                view?.showCancelReferralDialog(referralItem.id, hasRewards)
            } else {
                referralItem.inviteLink?.let { url ->
                    view?.showShareDialog(url)
                }
            }
        }
    }

    override fun onShareResult(shared: Boolean) {
        if (shared) {
            Analytics.track(TrackingEvents.shared)
        }

        // The list reloads whether or not the user actually shared.
        getReferralsData()
    }

    override fun onCancelReferralCtaClicked(position: Int) {
        Analytics.track(TrackingEvents.cancelReferral)
        launch {
            // position must be a valid index into the list from the latest load. Any other value
            // throws inside the coroutine before the cancel request is made.
            val referral = referrals[position]
            cancelReferralInteractor.cancelReferral(referral.id)
                .onStart {
                    view?.showProgress()
                }
                .catch {
                    view?.hideProgress()
                    view?.showErrorMessage(it.message)
                }
                .collect {
                    // Success is judged by the returned status being CANCELLED, not by the call
                    // completing.
                    if (it.status == ReferralStatus.CANCELLED) {
                        view?.showReferralCancelled()
                        getReferralsData()
                    } else {
                        view?.hideProgress()
                        view?.showErrorMessage(null)
                    }
                }
        }
    }

    private fun getReferralsData() {
        launch {
            getReferralsInteractor.getReferrals()
                .onStart {
                    // Clears the shown rows before progress appears, so stale items are not
                    // visible during a reload.
                    view?.resetReferrals()
                    view?.showProgress()
                }
                .catch {
                    view?.hideProgress()
                    view?.showError()
                }
                .collect {
                    view?.hideProgress()

                    // A missing referrerInfo gives null for both the name and the email.
                    val referralItems = it.referrals.map { referralInfo ->
                        ReferralItem(
                            referralInfo.id,
                            referralInfo.status,
                            referralInfo.sentAt,
                            referralInfo.inviteLink,
                            referralInfo.referrerInfo?.name,
                            referralInfo.referrerInfo?.email
                        )
                    }

                    referrals = referralItems
                    hasRewards = it.hasRewards

                    view?.showReferrals(referralItems)

                    // Orders needed take priority over invites. For example, ordersNeeded 1 with
                    // rewards gives ORDER_NEEDED_WITH_REWARDS, shown with count 1. ordersNeeded 0
                    // and invitesRemaining 3 without rewards shows 3 and then INVITE. Both at 0
                    // gives MAXIMUM_REACHED.
                    if (it.ordersNeeded > 0) {
                        referralState = if (hasRewards) {
                            ReferralState.ORDER_NEEDED_WITH_REWARDS
                        } else {
                            ReferralState.ORDER_NEEDED
                        }
                        // The !! cannot fail because referralState was assigned a non-null value
                        // on the line above.
                        view?.showReferralState(referralState!!, it.ordersNeeded)
                    } else {
                        // The invites-remaining count is shown only when no orders are needed, and
                        // it is shown even when it is zero.
                        view?.showInvitesRemaining(it.invitesRemaining)

                        if (it.invitesRemaining > 0) {
                            referralState = if (hasRewards) {
                                ReferralState.INVITE_WITH_REWARDS
                            } else {
                                ReferralState.INVITE
                            }
                            view?.showReferralState(referralState!!, null)
                        } else {
                            referralState = ReferralState.MAXIMUM_REACHED
                            view?.showReferralState(ReferralState.MAXIMUM_REACHED, null)
                        }
                    }
                }
        }
    }
}
