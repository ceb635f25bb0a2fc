/*
 * Drives the upcoming-order screen. loadOrder records the order number and starts collecting both
 * the order and the favourites count. Each emitted order refreshes cached fields (details, skip
 * status, web base URL, help page item, recipes) and replaces the rewards banner state. The
 * contract callbacks read those cached fields to send analytics events and navigator calls, so
 * most of them expect an order to have been collected already. Analytics for both banners is sent
 * only while hasRewards is true, which onVisibilityChanged sets, and skip and unskip run through
 * interactor flows collected by handle.
 */
package com.galdario.presentation.feature.upcoming

import analytics.AnalyticsEvent
import analyticsevents.OrderAnalytics
import analyticsevents.UpcomingAnalytics
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import com.galdario.analytics.Upcoming.UpcomingChooseRecipesSource
import com.galdario.domain.order.SkipOrderInteractor
import com.galdario.domain.order.UnskipOrderInteractor
import com.galdario.domain.order.UpcomingOrderInteractor
import com.galdario.domain.order.entity.Order
import com.galdario.domain.order.entity.OrderActionSource
import com.galdario.domain.order.entity.OrderStatus
import com.galdario.domain.recipe.entity.RecipeCore
import com.galdario.domain.user.UserRepository
import com.galdario.domain.web.WebViewRepository
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.upcoming.entity.FavoritesBannerState
import com.galdario.presentation.feature.upcoming.entity.mapper.RewardsBannerItem
import com.galdario.presentation.feature.upcoming.entity.mapper.RewardsBannerMapper
import com.galdario.presentation.feature.webView.entity.WebViewItem
import flags.FlagProvider
import checkoutformatting.PriceFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import orderevents.OrderStateStore
import orderevents.UpcomingOrderEventPublisher
import ordersummary.OrderSummaryViewStatePublisher
import repository.AddOnRepository
import repository.FavoritesRepository
import repository.RecipeRepository
import repository.RewardsRepository
import analytics.Analytics
import delivery.DeliveryRepository
import domain.OrderRepository
import upcomingdata.UpcomingDateFormatter
import upcomingscreen.UpcomingNavigator
import upcomingscreen.UpcomingScreenState
import webpages.WebViewTypes
import webview.WebViewItemFactory

class UpcomingPresenter(
    private val favoritesRepository: FavoritesRepository,
    private val upcomingOrderInteractor: UpcomingOrderInteractor,
    private val skipOrderInteractor: SkipOrderInteractor,
    private val unskipOrderInteractor: UnskipOrderInteractor,
    private val rewardsRepository: RewardsRepository,
    private val orderRepository: OrderRepository,
    private val deliveryRepository: DeliveryRepository,
    private val webViewRepository: WebViewRepository,
    private val webViewItemFactory: WebViewItemFactory,
    private val dateFormatter: UpcomingDateFormatter,
    private val priceFormatter: PriceFormatter,
    private val upcomingOrderEventPublisher: UpcomingOrderEventPublisher,
    private val orderStateStore: OrderStateStore,
    private val recipeRepository: RecipeRepository,
    private val addOnRepository: AddOnRepository,
    private val userRepository: UserRepository,
    private val rewardsBannerMapper: RewardsBannerMapper,
    private val orderSummaryViewStatePublisher: OrderSummaryViewStatePublisher,
    private val flagProvider: FlagProvider,
) : BasePresenter<UpcomingScreenState, UpcomingNavigator>(), UpcomingContract {
    /**
     * Set only when collectOrder receives an order; onChangeDelivery and chooseRecipes read it, so
     * calling them before the first emission throws UninitializedPropertyAccessException.
     */
    private lateinit var orderDetails: Order
    private var hasRecipes: Boolean = false
    /**
     * Recomputed from the order status on each emission; decides whether banner and deep-link
     * clicks unskip the order or open the recipe picker, and whether add-ons open at all.
     */
    private var isOrderSkipped: Boolean = false
    private lateinit var helpWebViewItem: WebViewItem
    /**
     * Mirrors the last value passed to onVisibilityChanged and gates all rewards and favourites
     * banner tracking.
     */
    private var hasRewards = false
    private var isLoading: Boolean = false
    /**
     * Copied from isIncentivisedOrder on each order emission, so the incentivised-order view event
     * can fire only after an order has arrived.
     */
    private var isIncentivisedOrderLoaded: Boolean = false
    private lateinit var baseUrl: String
    /**
     * Set by loadOrder or setRewardsBanner; trackRewardsBannerEvent checks isInitialized before
     * reading it.
     */
    private lateinit var orderNumber: String
    private var isIncentivisedOrder = false
    private var hasPendingAction: Boolean = false
    /**
     * Latest count from the favourites repository, copied into the CLICKED banner state.
     */
    private var favoritesCount: Int = 0

    /**
     * Compose state holding the current rewards banner, replaced as a whole on each order emission
     * or setRewardsBanner call, and read by onRewardsBannerCtaClicked to pick the click action.
     */
    private val bannerState = mutableStateOf(State())

    private var recipes = listOf<RecipeCore>()
    /**
     * Shared by collectOrder and setRewardsBanner so the first-load rewards banner event is
     * tracked once, by whichever of them runs first.
     */
    private var isInitialLoad: Boolean = true

    /**
     * Starts HIDDEN; as a StateFlow it skips values equal to the current one, so the collector
     * sees only changes.
     */
    private val favoritesBannerState = MutableStateFlow<FavoritesBannerState>(FavoritesBannerState.HIDDEN)

    init {
        // Started at construction so every later banner state change reaches
        // trackFavoritesBannerEvent; the initial HIDDEN value produces no event.
        observeFavoritesBannerState()
    }

    override val state: State
        get() = bannerState.value

    private fun observeFavoritesBannerState() {
        launch {
            favoritesBannerState.collect { state ->
                trackFavoritesBannerEvent(state)
            }
        }
    }

    /**
     * Maps the state to an event carrying the count, e.g. SHOWN(2) gives favoritesCount "2";
     * HIDDEN yields null and nothing is tracked. Returns early while the screen is not visible.
     */
    private fun trackFavoritesBannerEvent(state: FavoritesBannerState) {
        if (!hasRewards) return

        val analyticsEvent = when (state) {
            is FavoritesBannerState.CLICKED -> AnalyticsEvent(
                mapOf(
                    Pair("category", "Upcoming"),
                    Pair("orderNumber", orderNumber),
                    Pair("favoritesCount", state.favoritesCount.toString())
                ),
                "Order banner contains a favorite recipe was clicked",
                "favouritesBannerClicked"
            )

            is FavoritesBannerState.SHOWN -> AnalyticsEvent(
                mapOf(
                    Pair("category", "Upcoming"),
                    Pair("orderNumber", orderNumber),
                    Pair("favoritesCount", state.favoritesCount.toString())
                ),
                "Show the banner for menu contains a favorite recipe",
                "favouritesBannerDisplayed"
            )

            is FavoritesBannerState.HIDDEN -> null
        }

        analyticsEvent?.let { Analytics.track(it) }
    }

    /**
     * Tracks only when the screen is visible, a banner exists and an order number is known; the
     * order number check keeps the lateinit read from throwing.
     */
    private fun trackRewardsBannerEvent(rewardsBannerItem: RewardsBannerItem?) {
        if (hasRewards &&
            rewardsBannerItem != null &&
            this::orderNumber.isInitialized
        ) {
            when (rewardsBannerItem.action) {
                RewardsBannerItem.Action.OPEN_REWARD -> {
                    // OPEN_REWARD is tracked only with a non-null ctaText, the same value
                    // onRewardsBannerCtaClicked puts into the incentive URL.
                    rewardsBannerItem.ctaText?.let { ctaText ->
                        Analytics.track(
                            UpcomingAnalytics.rewardsBannerDisplayed(ctaText, orderNumber)
                        )
                    }
                }

                // OPEN_REWARDS has no specific reward, so an empty string takes the ctaText slot.
                RewardsBannerItem.Action.OPEN_REWARDS -> Analytics.track(
                    UpcomingAnalytics.rewardsBannerDisplayed("", orderNumber)
                )

                RewardsBannerItem.Action.NO_ACTION -> {
                    // For NO_ACTION the secondary CTA text carries the challenge id and the image
                    // carries the progress; a banner at step 2 of 5 sends currentOrdinal "2" and
                    // target "5". Nothing is tracked if either is null.
                    val challengeId = rewardsBannerItem.secondaryCtaText
                    val progress = rewardsBannerItem.image
                    if (challengeId != null &&
                        progress != null
                    ) {
                        Analytics.track(
                            AnalyticsEvent(
                                mapOf(
                                    Pair("category", "Upcoming"),
                                    Pair("challengeId", challengeId),
                                    Pair("orderNumber", orderNumber),
                                    Pair("currentOrdinal", progress.progress.toString()),
                                    Pair("target", progress.totalSteps.toString())
                                ),
                                "Rewards banner with the progress bar for a challenge is displayed in upcoming",
                                "upcomingRewardsProgressBar"
                            )
                        )
                    }
                }

                else -> {
                    // Do nothing.
                }
            }
        }
    }

    /**
     * The action comes from the current banner state, not the argument; source is sent as the
     * order number in analytics and passed on as the order to unskip.
     */
    override fun onRewardsBannerCtaClicked(source: String) {
        val action = bannerState.value.rewardsBanner?.action

        when (action) {
            RewardsBannerItem.Action.UNSKIP_ORDER -> {
                Analytics.track(
                    AnalyticsEvent(
                        mapOf(
                            Pair("category", "Upcoming"),
                            Pair("orderNumber", source)
                        ),
                        "User taps on \"Activate this week\" banner CTA displayed in upcoming",
                        "upcomingRewardsUnskipOrder"
                    )
                )
                // isSkipped is true here, so onSkipClicked takes its unskip path.
                onSkipClicked(source, true, OrderActionSource.REWARD_BANNER)
            }

            RewardsBannerItem.Action.OPEN_REWARD -> {
                bannerState.value.rewardsBanner?.ctaText?.let { ctaText ->
                    Analytics.track(
                        UpcomingAnalytics.rewardsBannerClicked(ctaText, source)
                    )
                    // Builds the incentive page from the cached baseUrl. A non-empty ctaText
                    // replaces the {incentive_id} placeholder, e.g. "42" turns
                    // ".../{incentive_id}" into ".../42"; an empty one keeps the template URL.
                    var item = webViewItemFactory.create(
                        baseUrl = baseUrl,
                        type = WebViewTypes.INCENTIVE
                    )
                    if (ctaText.isNotEmpty()) {
                        val url = Uri.parse(
                            item.url.replace("{incentive_id}", ctaText)
                        ).buildUpon().toString()
                        // Rebuilt with the new URL while the toolbar, event type and upload file
                        // types are kept from the factory item.
                        item = WebViewItem(item.showToolbar, url, item.eventType, item.uploadFileTypes)
                    }
                    navigator.openReward(item)
                }
            }

            RewardsBannerItem.Action.OPEN_REWARDS -> {
                Analytics.track(
                    UpcomingAnalytics.rewardsBannerClicked("", source)
                )
                navigator.openRewards(
                    webViewItemFactory.create(
                        baseUrl = baseUrl,
                        type = WebViewTypes.REWARDS
                    )
                )
            }

            else -> {
                // Do nothing.
            }
        }
    }

    /**
     * Visibility is stored first because every tracking call below reads hasRewards; on hide they
     * all return early. Both banners are tracked again on each show.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        hasRewards = visible

        // Runs whether or not the screen is visible; the repository flag makes the incentive view
        // event go out only while it reports not sent.
        checkAndSendIncentivisedOrderViewEvent()

        if (hasRewards && isIncentivisedOrderLoaded) {
            Analytics.track(UpcomingAnalytics.incentivisedOrderViewed)
        }

        trackRewardsBannerEvent(bannerState.value.rewardsBanner)

        trackFavoritesBannerEvent(favoritesBannerState.value)
    }

    override fun onChangeDelivery(deliveryNumber: Int, source: String) {
        Analytics.track(OrderAnalytics.changeDeliveryClicked)
        // Needs orderDetails, so it expects an order to have been collected.
        navigator.changeDelivery(
            deliveryNumber = deliveryNumber,
            orderNumber = orderDetails.orderId,
            orderStatus = orderDetails.status,
            source = source,
            isOrderSkipped = isOrderSkipped,
            isOrderLocked = orderDetails.isLocked
        )
    }

    override fun onEditDeliveryClicked(deliveryNumber: Int, source: String) {
        Analytics.track(UpcomingAnalytics.editDeliveryClicked)
        navigator.editDelivery(deliveryNumber = deliveryNumber, source = source)
    }

    override fun onReloadRequested() {
        navigator.reload()
    }

    /**
     * Each count becomes SHOWN(count), or HIDDEN for zero or less; every loadOrder call launches
     * another collector.
     */
    private fun handleFavorites() {
        launch {
            favoritesRepository.observeFavoritesCount(orderNumber).collect { count ->
                favoritesCount = count
                favoritesBannerState.value = if (count > 0) {
                    FavoritesBannerState.SHOWN(count)
                } else {
                    FavoritesBannerState.HIDDEN
                }
            }
        }
    }

    /**
     * Setting CLICKED triggers the click event through the banner collector. A skipped order is
     * unskipped with recipes and filters to open; otherwise the recipe picker opens with the same
     * actions.
     */
    override fun onFavoriteBannerClicked() {
        favoritesBannerState.update { FavoritesBannerState.CLICKED(favoritesCount) }

        val action = ProductPickerAction().apply {
            addAction(ProductPickerAction.ActionValue.OPEN_RECIPES)
            addAction(ProductPickerAction.ActionValue.OPEN_FILTERS)
        }

        if (isOrderSkipped) {
            launch {
                unSkipOrder(
                    orderNumber,
                    action,
                    OrderActionSource.FAVORITE_BANNER_SKIPPED,
                    "favourites_banner"
                )
            }
        } else {
            chooseRecipes(
                orderNumber = orderNumber,
                action = action,
                chooseRecipesSource = UpcomingChooseRecipesSource.FAVORITES_BANNER_UNSKIP
            )
        }
    }

    override fun onBookmarkStateChange(recipeId: Int, newState: Boolean) {
        launch {
            recipeRepository.setBookmarked(recipeId, newState)
        }
    }

    override fun onDeepLinkChooseRecipes(
        source: String,
        deepLinkAction: String,
        chooseRecipesSource: UpcomingChooseRecipesSource
    ) {
        // Opens recipes, then market when deepLinkAction is exactly "MARKET" and recipes for any
        // other value.
        val action = ProductPickerAction().apply {
            addAction(ProductPickerAction.ActionValue.OPEN_RECIPES)
            addActions(
                if (isOrderSkipped) {
                    if (deepLinkAction == "MARKET") {
                        listOf(ProductPickerAction.ActionValue.OPEN_MARKET)
                    } else {
                        listOf(ProductPickerAction.ActionValue.OPEN_RECIPES)
                    }
                } else {
                    if (deepLinkAction == "MARKET") {
                        listOf(ProductPickerAction.ActionValue.OPEN_MARKET)
                    } else {
                        listOf(ProductPickerAction.ActionValue.OPEN_RECIPES)
                    }
                }
            )
        }

        // The deep link's source is used as the order number for the picker and its analytics.
        chooseRecipes(orderNumber = source, action = action, chooseRecipesSource = chooseRecipesSource)
    }

    override fun onHelpClicked() {
        // helpWebViewItem is set on the first order emission; calling this earlier throws.
        navigator.openHelp(helpWebViewItem)
    }

    override fun onAddOnClicked(addOn: AddOnItem) {
        // Clicks on add-ons of a skipped order are ignored.
        if (!isOrderSkipped) {
            val addOnId = addOn.id
            Analytics.track(
                AnalyticsEvent(
                    mapOf(
                        Pair("category", "Upcoming"),
                        Pair("addOnId", addOnId.toString())
                    ),
                    "User views add-on details screen from upcoming screen",
                    "upcoming-addon"
                )
            )
            navigator.openAddOn(addOn)
        }
    }

    override fun onRecipeClicked(id: Int) {
        // Ignored when the last emitted order had no recipes; otherwise the id must belong to
        // those recipes, as first throws NoSuchElementException when none matches.
        if (hasRecipes) {
            recipes.first { it.id == id }.let {
                navigator.openRecipe(it)
            }
        }
    }

    // isSkipped: the order is currently skipped, so the click unskips it.
    override fun onSkipClicked(orderNumber: String, isSkipped: Boolean, source: OrderActionSource) {
        launch {
            hasPendingAction = true
            if (isSkipped) {
                // Unskipping from here passes an empty picker action and reports the action
                // source's enum name as the analytics source.
                unSkipOrder(orderNumber, ProductPickerAction(), source, source.name)
            } else {
                // The screen reloads on each result the skip flow emits; failures are absorbed by
                // handle.
                handle(skipOrderInteractor.skip(orderNumber, source)) {
                    navigator.reload()
                }
            }
        }
    }

    override fun onSkipDeliveryDetailsClicked(deliveryNumber: Int, orderNumber: String) {
        Analytics.track(
            AnalyticsEvent(
                mapOf(
                    Pair("category", "Upcoming"),
                    Pair("orderNumber", orderNumber)
                ),
                "User opens the change delivery modal by tapping on the banner.",
                "changeDeliveryBanner"
            )
        )
        // Confirming in the modal skips the order with source NONE.
        navigator.openChangeDeliveryModal(orderNumber, deliveryNumber) {
            onSkipClicked(orderNumber, false, OrderActionSource.NONE)
        }
    }

    /**
     * The number and incentive flag are stored before collection starts, since the order collector
     * and the favourites tracking read them.
     */
    override fun loadOrder(orderNumber: String, isIncentivisedOrder: Boolean) {
        this.orderNumber = orderNumber
        this.isIncentivisedOrder = isIncentivisedOrder

        collectOrder(orderNumber)

        favoritesRepository.loadFavorites(orderNumber)

        handleFavorites()
    }

    private fun collectOrder(orderNumber: String) {
        launch {
            // Only the first component of each emitted value is used, as the order.
            upcomingOrderInteractor.observeOrder(orderNumber).collect { (order) ->
                orderDetails = order
                isOrderSkipped = order.status == Order.Status.SKIPPED
                isIncentivisedOrderLoaded = isIncentivisedOrder
                // The base URL and the help item derived from it are refreshed on every emission
                // and used by the help and rewards navigation.
                baseUrl = userRepository.getWebBaseUrl()
                helpWebViewItem = webViewItemFactory.create(
                    baseUrl = baseUrl,
                    type = WebViewTypes.HELP
                )
                // Recipes are fetched again on each emission, so onRecipeClicked sees the latest
                // order's list.
                recipes = recipeRepository.getOrderRecipes(orderNumber)
                hasRecipes = recipes.isNotEmpty()

                // The mapper gets the skip status, so the banner can change when the order is
                // skipped or unskipped.
                val rewardsBanner = rewardsBannerMapper.map(order, isOrderSkipped)
                bannerState.value = State(rewardsBanner)

                if (isInitialLoad) {
                    isInitialLoad = false
                    trackRewardsBannerEvent(rewardsBanner)
                }
            }
        }
    }

    /**
     * Analytics differ by skip status: skipped orders send the skipped-order event, others send
     * the choose-recipes event with its source. The picker opens in change mode for skipped
     * orders.
     */
    private fun chooseRecipes(
        orderNumber: String,
        action: ProductPickerAction,
        chooseRecipesSource: UpcomingChooseRecipesSource
    ) {
        if (isOrderSkipped) {
            Analytics.track(OrderAnalytics.chooseRecipesForSkippedOrder)
        } else {
            Analytics.track(
                AnalyticsEvent(
                    mapOf(
                        Pair("category", "RecipePicker"),
                        Pair("orderNumber", orderNumber),
                        Pair("chooseRecipesSource", chooseRecipesSource.source)
                    ),
                    "Users taps 'Choose recipes' in the upcoming tab",
                    "upcoming-choose-recipes"
                )
            )
        }
        navigator.chooseRecipes(
            orderNumber = orderNumber,
            isChangeMode = isOrderSkipped,
            orderId = orderDetails.orderId,
            isLocked = orderDetails.isLocked,
            action = action
        )
    }

    /**
     * The unskip event is tracked once per emission of the interactor flow; a failing flow tracks
     * nothing.
     */
    private suspend fun unSkipOrder(
        orderNumber: String,
        action: ProductPickerAction,
        actionSource: OrderActionSource,
        source: String
    ) = handle(unskipOrderInteractor.unskip(orderNumber, action, actionSource)) {
        Analytics.track(
            AnalyticsEvent(
                mapOf(
                    Pair("category", "Upcoming"),
                    Pair("orderNumber", orderNumber),
                    Pair("source", source)
                ),
                "User unskips a skipped week from upcoming screen",
                "upcoming-unskip-order"
            )
        )
    }

    private fun checkAndSendIncentivisedOrderViewEvent() {
        launch {
            if (isIncentivisedOrder && userRepository.isIncentiveViewEventSent().not()) {
                userRepository.sendIncentiveViewEvent()
            }
        }
    }

    // Collects an order action flow and runs onSuccess for each emitted result.
    private suspend fun handle(flow: Flow<Any?>, onSuccess: () -> Unit) {
        // onStart marks loading before collection; catch clears it and swallows the error, so a
        // failed action runs no onSuccess and does not crash the launching coroutine.
        flow
            .onStart { isLoading = true }
            .catch { isLoading = false }
            .collect { onSuccess() }
    }

    /**
     * Order [orderNumber]'s rewards banner as the page driver loads the order (it does not start
     * [collectOrder]): kept and tracked as there.
     */
    fun setRewardsBanner(orderNumber: String, rewardsBanner: RewardsBannerItem?) {
        // Takes the order number so tracking can run without loadOrder.
        this.orderNumber = orderNumber
        bannerState.value = State(rewardsBanner)
        if (isInitialLoad) {
            isInitialLoad = false
            trackRewardsBannerEvent(rewardsBanner)
        }
    }

    /** The favourites banner as the page driver shows it (it does not start [handleFavorites]). */
    fun setFavoritesBanner(state: FavoritesBannerState) {
        // Goes through the same StateFlow, so banner analytics fire as they would from
        // handleFavorites.
        favoritesBannerState.value = state
    }

    /**
     * Holds the rewards banner; null means no banner, and every click or tracking path treats it
     * as no action.
     */
    data class State(val rewardsBanner: RewardsBannerItem? = null)
}
