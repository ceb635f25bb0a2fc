/*
 * Drives the unpause screen from two mutable states, user info and order info. Collectors in this
 * package write into both, and combining them gives one view state that is rendered on each
 * change. init starts the view-state and bookmark collectors, then loads the paused user and the
 * first redeemable or skipped upcoming order on the IO dispatcher. Bookmark toggles change the
 * loaded recipe list at once and are reverted if the request fails. The order action does nothing
 * until order info is loaded.
 */
package com.galdario.presentation.feature.unpause

import analytics.Analytics
import analyticsevent.AnalyticsEvent
import bookmark.BookmarkStateRepository
import com.galdario.domain.order.GetUpcomingWeeksInteractor
import com.galdario.domain.order.UpcomingOrderInteractor
import com.galdario.domain.order.entity.Order
import com.galdario.domain.recipe.CreateBookmarkRecipeInteractor
import com.galdario.domain.recipe.DeleteBookmarkRecipeInteractor
import com.galdario.domain.user.FetchUserInteractor
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import extensions.collectIn
import extensions.toStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recipemapper.ProductPickerMapper
import session.UserSessionTracker
import unpausecontract.UnpausePresenterContract
import unpausecontract.UnpauseRouter
import unpausecontract.UnpauseView
import unpausestate.OrderInfoState
import unpausestate.UnpauseViewState
import unpausestate.UserInfoState
import webpage.WebPageType
import webview.WebViewFactory

class UnpausePresenter(
    private val webRepository: WebRepository,
    private val getUpcomingWeeksInteractor: GetUpcomingWeeksInteractor,
    private val userSessionTracker: UserSessionTracker,
    private val upcomingOrderInteractor: UpcomingOrderInteractor,
    private val routerRecipe: WebViewFactory,
    private val fetchUserInteractor: FetchUserInteractor,
    private val createBookmarkRecipeInteractor: CreateBookmarkRecipeInteractor,
    private val deleteBookmarkRecipeInteractor: DeleteBookmarkRecipeInteractor,
    internal val recipeItemMapper: ProductPickerMapper,
    private val bookmarkStateChangeInteractor: BookmarkStateRepository
) : BasePresenter<UnpauseView, UnpauseRouter>(), UnpausePresenterContract {

    /**
     * Internal so UserInfoCollector can write the paused user into it; stays Loading until the
     * user flow emits or fails.
     */
    internal val userInfoState = MutableStateFlow<UserInfoState>(UserInfoState.Loading)

    /**
     * Written by OrderInfoCollector, the bookmark handlers and the error paths of
     * observeUserAndOrderInfo.
     */
    internal val orderInfoState = MutableStateFlow<OrderInfoState>(OrderInfoState.Loading)

    override fun init(pausedUntil: String) {
        initFlows()
        observeUserAndOrderInfo()
    }

    /**
     * Error on either side wins over Loading, and Content needs both sides Loaded: user Loaded
     * with order Error gives Error, user Loading with order Loaded gives Loading, and both Loaded
     * gives Content.
     */
    private val viewState = combine(
        userInfoState,
        orderInfoState
    ) { userInfoState, orderInfoState ->
        when {
            userInfoState is UserInfoState.Error || orderInfoState is OrderInfoState.Error -> {
                UnpauseViewState.Error
            }

            userInfoState is UserInfoState.Loading || orderInfoState is OrderInfoState.Loading -> {
                UnpauseViewState.Loading
            }

            userInfoState is UserInfoState.Loaded && orderInfoState is OrderInfoState.Loaded -> {
                UnpauseViewState.Content(
                    displayName = userInfoState.name,
                    pausedUntil = userInfoState.pausedUntil,
                    deliveryDate = orderInfoState.deliveryDate,
                    recipes = orderInfoState.recipes,
                    isSkipped = orderInfoState.isSkipped
                )
            }

            else -> {
                // Any other pairing of state subtypes is shown as Loading.
                UnpauseViewState.Loading
            }
        }
    }.toStateFlow()

    private fun initFlows() {
        launch {
            // stateIn with Eagerly shares at once in this coroutine's scope, with Loading as the
            // first value; as a StateFlow it passes on only changed states, and ViewStateCollector
            // renders each one.
            viewState
                .stateIn(
                    scope = this,
                    started = SharingStarted.Eagerly,
                    initialValue = UnpauseViewState.Loading
                )
                .collect(ViewStateCollector(this@UnpausePresenter))
        }

        launch {
            // Applies each bookmark change from the repository to the loaded recipe list; while
            // order info is Loading or Error, the change is dropped, not queued.
            bookmarkStateChangeInteractor.changes().collectIn { bookmarkState ->
                orderInfoState.update { currentState ->
                    if (currentState is OrderInfoState.Loaded) {
                        currentState.copy(recipes = currentState.recipes.map { recipe ->
                            if (recipe.id == bookmarkState.id && recipe.isBookmarked == (!bookmarkState.isBookmarked)) {
                                recipe.copy(isBookmarked = bookmarkState.isBookmarked)
                            } else {
                                recipe
                            }
                        })
                    } else {
                        currentState
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeUserAndOrderInfo() {
        // User info and order info load in two independent IO coroutines, so either one can fail
        // or finish without the other.
        launch(Dispatchers.IO) {
            // Each call resets user info to Loading, maps an upstream failure to Error and hands
            // each user to a fresh UserInfoCollector.
            fetchUserInteractor.fetchUser()
                .onStart { userInfoState.value = UserInfoState.Loading }
                .catch { userInfoState.value = UserInfoState.Error }
                .collect { nextState ->
                    UserInfoCollector(this@UnpausePresenter)
                        .emit(nextState)
                }
        }
        launch(Dispatchers.IO) {
            // Only the first emission holding a redeemable or skipped week is used: mapNotNull
            // drops emissions without one, and firstOrNull gives null if the flow ends or fails
            // first.
            val redeemableOrNextWeekMenu = getUpcomingWeeksInteractor.getUpcomingWeeks(2)
                .onStart {
                    orderInfoState.value = OrderInfoState.Loading
                }
                // First upcoming week whose order is redeemable or skipped
                .mapNotNull { it.firstOrNull { upcomingWeek ->
                    upcomingWeek.order.status is Order.OrderStatus2.RedeemableOrderState ||
                            upcomingWeek.order.status is Order.OrderStatus2.Skipped
                } }
                .catch { orderInfoState.value = OrderInfoState.Error }
                .firstOrNull()

            // Null means either no matching week or a failed load, and both end as Error.
            if (redeemableOrNextWeekMenu != null) {
                val orderNumber = redeemableOrNextWeekMenu.orderNumber
                userSessionTracker.trackOrder(orderNumber)
                // Keeps collecting updates for this order, each written as Loaded by
                // OrderInfoCollector; catch sits before mapLatest, so it covers only failures of
                // the interactor's flow.
                upcomingOrderInteractor(orderNumber)
                    .catch { orderInfoState.value = OrderInfoState.Error }
                    .mapLatest { it.order }
                    .collect { nextState ->
                        OrderInfoCollector(this@UnpausePresenter)
                            .emit(nextState)
                    }
            } else {
                orderInfoState.value = OrderInfoState.Error
            }
        }
    }

    override fun onCloseClicked() {
        router().close()
    }

    /**
     * Flips the flag in the loaded list before calling the create or delete interactor, so the
     * view changes before the request finishes; nothing happens unless order info is Loaded.
     */
    override fun onBookmarkStateChange(recipeId: Int, isBookmarked: Boolean) {
        launch(Dispatchers.IO) {
            val currentState = orderInfoState.value
            if (currentState is OrderInfoState.Loaded) {
                // update checks for Loaded again because the state can change between the read
                // above and this write.
                orderInfoState.update { state ->
                    if (state is OrderInfoState.Loaded) state.withRecipeBookmark(recipeId, isBookmarked) else state
                }
                val job = if (isBookmarked) {
                    createBookmarkRecipeInteractor(recipeId)
                } else {
                    deleteBookmarkRecipeInteractor(recipeId)
                }

                // On failure the recipe is set back to the opposite of the requested state, and
                // the view is told on the main dispatcher, since this coroutine runs on IO.
                job.catch {
                    val nextState = orderInfoState.value
                    if (nextState is OrderInfoState.Loaded) {
                        orderInfoState.value = nextState.withRecipeBookmark(
                            recipeId = recipeId,
                            isBookmarked = !isBookmarked
                        )
                    }
                    withContext(Dispatchers.Main) { view?.onBookmarkStateUpdated() }
                }.collect {
                    // BookmarkStateCollector shows the added message for each emission, but only
                    // when bookmarking.
                    BookmarkStateCollector(
                        isBookmarked = isBookmarked,
                        presenter = this@UnpausePresenter
                    ).emit(it)
                }
            }
        }
    }

    override fun onGetHelpClicked() {
        launch {
            // Waits for the first help URL, then opens it as a help page built by the
            // WebViewFactory.
            val helpUrl = webRepository.getHelpUrl().first()
            router().openWebPage(routerRecipe.create(helpUrl, WebPageType.HELP))
        }
    }

    override fun onRecipeItemClicked(recipeId: Int) {
        router().openRecipe(recipeId)
    }

    override fun onRetryClicked() {
        router().retry()
    }

    override fun onOrderActionClicked() {
        val orderInfo = orderInfoState.value
        if (orderInfo is OrderInfoState.Loaded) {
            // The analytics event depends on the week: a skipped week logs the preview event, any
            // other logs the choose-recipes event, and both carry the order number.
            if (orderInfo.isSkipped) {
                Analytics.track(
                    AnalyticsEvent(
                        mapOf("category" to "Current", "orderNumber" to orderInfo.orderNumber),
                        "User pressed order preview button from current screen",
                        "currentPreviewMenu"
                    )
                )
            } else {
                Analytics.track(
                    AnalyticsEvent(
                        mapOf("category" to "Current", "orderNumber" to orderInfo.orderNumber),
                        "User pressed order choose recipes button from current screen",
                        "currentChooseRecipes"
                    )
                )
            }

            val productPickerAction = ProductPickerAction().apply {
                addAction(ProductPickerAction.ActionValue.OPEN_RECIPES)
            }

            // The picker opens on recipes, with the order's meal count as the recipe limit and the
            // order's skipped and interactive flags.
            router().openProductPicker(
                orderNumber = orderInfo.orderNumber,
                isSkippedWeek = orderInfo.isSkipped,
                maxNumberOfRecipes = orderInfo.mealCount,
                isInteractive = orderInfo.isInteractive,
                productPickerAction = productPickerAction
            )
        }
    }
}
