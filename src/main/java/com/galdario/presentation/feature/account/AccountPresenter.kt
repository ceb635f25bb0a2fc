/*
 * Drives an account screen by loading the user and their subscriptions, turning them into header
 * items and a banner layout that depends on the user's status, then building the rows of manage
 * items and giving both to the view. getUserAccountDetailsData is the entry point. Each emission
 * of the combined user and subscription flow stores the status, order frequency and pause date in
 * fields, updates the view, acts on a pending deep link and launches fetchAccountManageItems.
 * Click handlers log an analytics event and route to the navigator, and some of them read fields
 * that only a finished load sets.
 */
package com.galdario.presentation.feature.account

import analytics.Analytics
import android.net.Uri
import android.util.Log
import com.iterable.iterableapi.IterableApi
import com.galdario.R
import com.galdario.domain.login.LogoutUserInteractor
import com.galdario.domain.order.entity.OrderFrequencyEnum
import com.galdario.domain.user.FetchUserInteractor
import com.galdario.domain.user.entity.UserStatus
import com.galdario.domain.userSession.entity.AccountItem
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.feature.account.entity.AccountHeaderViewItem
import com.galdario.presentation.feature.account.entity.AccountManageItem
import com.galdario.presentation.feature.core.BasePresenter
import contract.AccountNavigator
import contract.AccountPresenterContract
import contract.AccountView
import toggles.FeatureToggles
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapper.AccountHeaderMapper
import mapper.AccountItemMapper
import provider.AccountItemsProvider
import subscription.SubscriptionsRepository
import tracking.AccountActionEvent
import tracking.AccountEvent
import tracking.AnalyticsEvents
import formatutils.FlowUtils
import sessionconfig.RemoteConfig
import viewitem.AccountViewItem

internal class AccountPresenter(
    private val accountItemsProvider: AccountItemsProvider,
    private val logoutUserInteractor: LogoutUserInteractor,
    private val accountItemMapper: AccountItemMapper,
    private val fetchUserInteractor: FetchUserInteractor,
    private val accountHeaderMapper: AccountHeaderMapper,
    private val webUrlInteractor: WebRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val remoteConfig: RemoteConfig
) : BasePresenter<AccountView, AccountNavigator>(), AccountPresenterContract {
    /**
     * Stays null until the first combined emission; while null, the collect block takes its else
     * branch and shows the active layout.
     */
    private var userStatus: UserStatus? = null
    /**
     * Set only inside the combine transform, so a MANAGE_SUBSCRIPTION click before the first
     * emission throws UninitializedPropertyAccessException.
     */
    private lateinit var orderFrequencyEnum: OrderFrequencyEnum
    private var fetchJob: Job? = null
    /**
     * Assigned only when fetchAccountManageItems collects, so onPauseInfoClicked and
     * onChangeWeeklyPlanClicked throw if no manage list has been built yet.
     */
    private lateinit var accountViewItem: AccountViewItem
    private lateinit var accountHeaderItems: List<AccountHeaderViewItem>
    /**
     * Falls back to today's date when the user has no pause date, so the paused branch always has
     * a value to format.
     */
    private lateinit var pausedUntil: LocalDate
    /**
     * Held until the next header emission, which acts on it at most once and then clears it.
     */
    private var deepLinkUri: Uri? = null
    /**
     * Mirrors the last loaded status, so a reload started from a click rebuilds the same variant
     * of the list.
     */
    private var isStopped: Boolean = false

    /**
     * Captures the action of clicking into a specific row and opens the screen associated to that particular account information
     */
    override fun onAccountManageItemClicked(manageAccountItem: AccountManageItem) {
        when (manageAccountItem.action) {
            AccountManageItem.Action.CHANGE_DELIVERY_DATE -> {
                Analytics.track(AccountEvent.CHANGE_DELIVERY_DATE)
                navigator.openChangeDeliveryDate()
            }
            AccountManageItem.Action.ACCOUNT_INFORMATION -> {
                Analytics.track(AccountEvent.ACCOUNT_INFORMATION)
                // A row without a web view item is still tracked but opens nothing.
                if (manageAccountItem.webViewItem != null) {
                    navigator.openWebView(manageAccountItem.webViewItem)
                }
            }
            AccountManageItem.Action.TASTE_PROFILE -> {
                Analytics.track(AccountEvent.TASTE_PROFILE)
                if (manageAccountItem.webViewItem != null) {
                    navigator.openWebView(manageAccountItem.webViewItem)
                }
            }
            AccountManageItem.Action.SUPPORT -> {
                Analytics.track(AccountActionEvent.SUPPORT)
                navigator.openSupport()
            }
            AccountManageItem.Action.PAST_BOXES -> {
                Analytics.track(AccountEvent.PAST_BOXES)
                navigator.openPastBoxes()
            }
            AccountManageItem.Action.SHARE_AN_INVITE -> {
                Analytics.track(AccountActionEvent.SHARE_AN_INVITE)
                navigator.openShareAnInvite()
            }
            AccountManageItem.Action.MANAGE_SUBSCRIPTION -> {
                Analytics.track(AccountActionEvent.MANAGE_SUBSCRIPTION)
                // The paused flag is derived here and not stored, so it reflects the status from
                // the latest emission.
                navigator.openManageSubscription(userStatus == UserStatus.PAUSED, orderFrequencyEnum)
            }
            AccountManageItem.Action.RECIPE_PREFERENCES -> {
                Analytics.track(AccountActionEvent.RECIPE_PREFERENCES)
                if (FeatureToggles.recipePreferencesHighlight.value) {
                    // Reload the manage items so the highlight follows the refreshed remote values
                    remoteConfig.remoteValues.fetch()
                    view?.showLoading()

                    // Copied into a local before launch so the coroutine uses the value at click
                    // time, even if a later emission changes the field.
                    val isStopped = isStopped
                    launch { fetchAccountManageItems(isStopped) }
                }
                // Navigation happens at once and does not wait for the launched reload.
                navigator.openRecipePreferences()
            }
        }
    }

    override fun onAccountHeaderItemClicked(accountHeaderViewItem: AccountHeaderViewItem) {
        when (accountHeaderViewItem.action) {
            AccountHeaderViewItem.Action.CHANGE_WEEKLY_PLAN -> {
                Analytics.track(AccountEvent.CHANGE_WEEKLY_PLAN)
                navigator.openWebView(accountHeaderViewItem.webViewItem)
            }
            AccountHeaderViewItem.Action.REWARDS -> {
                Analytics.track(AccountActionEvent.REWARDS)
                // Runs in a launched coroutine rather than inline, so the click handler returns
                // before the rewards screen is opened.
                launch { navigator.openRewards(accountHeaderViewItem.webViewItem) }
            }
        }
    }

    override fun onPauseInfoClicked() {
        navigator.openWebView(accountViewItem.pauseInfoWebView)
    }

    override fun onViewReady() {
        navigator.initialize()
    }

    /**
     * Captures the action of selecting sign out
     */
    override fun onSignOutClicked() {
        Analytics.track(AccountEvent.SIGN_OUT)

        launch {
            // catch logs and swallows a failure, and onCompletion runs after success, after a
            // handled error or on cancellation, so onLogoutCompleted is reached in every case; the
            // empty collect only drives the flow.
            logoutUserInteractor.logout { IterableApi.getInstance().b() }
                .catch { Log.e("AccountPresenter", "Error on User logout") }
                .onCompletion { navigator.onLogoutCompleted() }
                .collect()
        }
    }

    /**
     * Builds the ordered row list. With the user not stopped and recipePreferences on, the result
     * is DELIVERY_DETAILS, PAST_BOXES, RECIPE_PREFERENCES, SHARE_AN_INVITE, ACCOUNT_INFORMATION,
     * MANAGE_SUBSCRIPTION, SUPPORT. A stopped user gets only three rows.
     */
    private suspend fun fetchAccountManageItems(isStopped: Boolean) {
        val itemsToShow = if (isStopped) {
            mutableListOf(
                AccountItem.PAST_BOXES,
                AccountItem.SHARE_AN_INVITE,
                AccountItem.SUPPORT,
            )
        } else {
            mutableListOf(
                AccountItem.DELIVERY_DETAILS,
                AccountItem.PAST_BOXES,
                AccountItem.SHARE_AN_INVITE,
                AccountItem.ACCOUNT_INFORMATION,
            ).apply {
                if (FeatureToggles.recipePreferences.value) {
                    // Index 2 places the row between PAST_BOXES and SHARE_AN_INVITE, ahead of the
                    // two items appended below.
                    add(2, AccountItem.RECIPE_PREFERENCES)
                } else {
                    add(2, AccountItem.TASTE_PROFILE)
                }
                add(AccountItem.MANAGE_SUBSCRIPTION)
                add(AccountItem.SUPPORT)
            }
        }

        flowOf(itemsToShow)
            .map {
                // first takes a single base URL value even if the repository's flow keeps
                // emitting.
                val baseUrl = webUrlInteractor.getBaseUrl().first()
                // When the highlight toggle is off, true is passed whatever the remote value is.
                val recipePreferencesHighlight = if (FeatureToggles.recipePreferencesHighlight.value) {
                    remoteConfig.remoteValues.isEnabled()
                } else {
                    true
                }

                val accountItemsToShow = accountItemMapper.mapToAccountItems(
                    it,
                    baseUrl,
                    recipePreferencesHighlight
                )
                val version = accountItemMapper.resources.getString(
                    R.string.account_14_version_info) + " 3.39.0"
                accountItemMapper.mapToViewItem(
                    version,
                    accountItemsToShow,
                    baseUrl
                )
            }.flowOn(accountItemsProvider.dispatcher)
            .collect {
                view?.setLoading(true)

                // Kept so that later click handlers can read the web view items it holds.
                accountViewItem = it
                view?.showAccountViewItem(it)
            }
    }

    override fun getUserAccountDetailsData() {
        // Cancelling the previous job keeps a single combine running, so a repeated call restarts
        // the load instead of stacking collectors.
        fetchJob?.cancel()

        fetchJob = launch {
            // combine emits once both sources have emitted, then again on every new value from
            // either, and each emission reruns the whole collect block, including a fresh
            // manage-item fetch.
            combine(
                fetchUserInteractor.fetchUser(),
                subscriptionsRepository.subscriptions()
            ) { user, subscriptions ->
                    userStatus = user.status
                    orderFrequencyEnum = user.orderFrequency
                    pausedUntil = user.pausedUntil ?: LocalDate.now()
                    val baseUrl = webUrlInteractor.getBaseUrl().first()
                    // Any non-empty subscription list turns the flow feature on for the header
                    // mapper.
                    val flowFeatureIsActivated = subscriptions.isNotEmpty()
                    // Stopped users get an empty header list, and their branch below shows no
                    // header items.
                    if (user.status != UserStatus.STOPPED) {
                        accountHeaderMapper.mapToAccountHeaderViewItems(
                            user,
                            baseUrl,
                            flowFeatureIsActivated
                        )
                    } else {
                        emptyList()
                    }
                }
                .onStart {
                    view?.hideError()
                    view?.setLoading(false)
                }
                .catch {
                    view?.showError()
                }
                .collect { items ->
                    accountHeaderItems = items
                    view?.clearHeaderItems()
                    // Each branch sets all three visibility flags, so a status change between
                    // emissions leaves no banner from the earlier state.
                    when (userStatus) {
                        UserStatus.PAUSED -> {
                            view?.showPausedItems(items)
                            view?.setPausedBannerVisible(true)
                            view?.setStoppedBannerVisible(false)
                            view?.setSubscriptionItemsVisible(false)
                            // pausedUntil is always assigned in the transform before this collect
                            // runs, so the lateinit read is safe in this order.
                            pausedUntil.let { until ->
                                val formattedPauseDate = FlowUtils.formatDate(
                                    sourceDate = until,
                                    pattern = dateFormat.shortDateFormat
                                )
                                view?.showPausedUntil(formattedPauseDate)
                            }
                        }
                        UserStatus.STOPPED -> {
                            view?.setStoppedBannerVisible(true)
                            view?.setPausedBannerVisible(false)
                            view?.setSubscriptionItemsVisible(false)
                        }
                        else -> {
                            view?.showHeaderItems(items)
                            view?.setStoppedBannerVisible(false)
                            view?.setPausedBannerVisible(false)
                            view?.setSubscriptionItemsVisible(true)
                        }
                    }

                    // Compares the last path segment without regard to case, so a URI ending in
                    // recipePreferences or RECIPEPREFERENCES matches.
                    if (deepLinkUri?.lastPathSegment?.lowercase() ==
                        "recipePreferences".lowercase()
                    ) {
                        if (userStatus != UserStatus.STOPPED) {
                            navigator.openRecipePreferences()
                        }
                        // Cleared even for stopped users, so a deep link fires at most once and is
                        // then dropped.
                        deepLinkUri = null
                    }
                    val isStopped = (userStatus == UserStatus.STOPPED)
                    // Qualified with the class name because the local of the same name shadows the
                    // field.
                    this@AccountPresenter.isStopped = isStopped

                    // Launched as a child coroutine, so the header collect does not wait for the
                    // manage list, and rapid emissions can start overlapping fetches.
                    launch { fetchAccountManageItems(isStopped) }
                }
        }
    }

    override fun onChangeWeeklyPlanClicked() {
        navigator.openWebView(accountViewItem.weeklyPlanWebView)
    }

    override fun onBackClicked() {
        Analytics.track(AnalyticsEvents.BACK)
        navigator.navigateBack()
    }

    /**
     * Only stores the URI; it is acted on by the next emission in getUserAccountDetailsData.
     */
    override fun setDeepLinkUri(deepLinkUri: Uri?) {
        this.deepLinkUri = deepLinkUri
    }
}
