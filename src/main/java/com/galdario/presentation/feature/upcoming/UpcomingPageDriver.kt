package com.galdario.presentation.feature.upcoming

import screensupport.UpcomingView
import analytics.Analytics
import analytics.AnalyticsEvent
import com.galdario.analytics.Upcoming.UpcomingChooseRecipesSource
import com.galdario.domain.order.UnskipOrderInteractor
import com.galdario.domain.order.UpcomingOrderInteractor
import com.galdario.domain.order.entity.Order
import com.galdario.domain.order.entity.OrderActionSource
import com.galdario.domain.order.entity.OrderStatus
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.upcoming.entity.FavoritesBannerState
import com.galdario.presentation.feature.upcoming.entity.UpcomingState
import com.galdario.presentation.feature.upcoming.entity.mapper.RewardsBannerItem
import com.galdario.presentation.feature.upcoming.entity.mapper.RewardsBannerMapper
import com.galdario.presentation.feature.upcoming.entity.mapper.UpcomingStatusMapper
import com.galdario.presentation.util.WebViewFactory
import interactor.GetOrderAddOnsInteractor
import interactor.GetOrderRecipesInteractor
import data.OrderDataRepository
import order.Address
import ordersummary.OrderSummaryViewState
import ordersummary.OrderSummaryViewStatePublisher
import com.galdario.presentation.feature.upcoming.entity.OrderSummary
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Drives the page of [presenter]'s upcoming order for the fragment (a bridge: the fragment and the
 * presenter were written for different versions of the screen). One upcoming order's page: loads the order (again after each skip, unskip or change of it),
 * shows its status with the skip switch, its recipes and add-ons, the actions its state allows,
 * and the favourites, rewards and reactivation banners (the first two kept and tracked by [presenter]). Skipping goes through the skip survey
 * (a reason is chosen first); bringing a skipped order back is done here.
 */
class UpcomingPageDriver(
    private val presenter: UpcomingPresenter,
    private val upcomingOrderInteractor: UpcomingOrderInteractor,
    private val unskipOrderInteractor: UnskipOrderInteractor,
    private val getOrderAddOnsInteractor: GetOrderAddOnsInteractor,
    private val getOrderRecipesInteractor: GetOrderRecipesInteractor,
    private val orderDataRepository: OrderDataRepository,
    private val orderSummaryViewStatePublisher: OrderSummaryViewStatePublisher,
    private val webRepository: WebRepository,
    private val webViewFactory: WebViewFactory,
    private val statusMapper: UpcomingStatusMapper,
    private val rewardsBannerMapper: RewardsBannerMapper,
) : BasePresenter<UpcomingView, UpcomingNavigator>(), UpcomingPresenterContract {
    /**
     * This is set only by the order collector. The order's actions read it, so they do nothing
     * before the first order emission.
     */
    private var orderDetails: Order? = null
    private var isOrderSkipped: Boolean = false
    private var isPaused: Boolean = false
    private lateinit var orderNumber: String
    private var favoritesCount: Int = 0
    private var recipes = listOf<RecipeItem>()
    private var orderJob: Job? = null
    private var addOnsJob: Job? = null
    private var recipesJob: Job? = null
    private var summaryJob: Job? = null

    override val state: UpcomingPresenter.State
        get() = presenter.state

    override fun setScreenActive(active: Boolean) {
        presenter.onVisibilityChanged(active)
    }

    /**
     * A skipped order's banner brings the order back.
     */
    override fun onRewardsBannerClicked(orderNumber: String) {
        when (presenter.state.rewardsBanner?.action) {
            RewardsBannerItem.Action.UNSKIP_ORDER -> {
                Analytics.track(
                    AnalyticsEvent(
                        mapOf(
                            Pair("category", "Upcoming"),
                            Pair("orderNumber", orderNumber)
                        ),
                        "User taps on \"Activate this week\" banner CTA displayed in upcoming",
                        "upcomingRewardsUnskipOrder"
                    )
                )
                unskip(orderNumber, ProductPickerAction(), OrderActionSource.REWARD_BANNER)
            }

            else -> {
                // Do nothing.
            }
        }
    }

    override fun loadOrder(orderNumber: String, isPaused: Boolean) {
        this.orderNumber = orderNumber
        this.isPaused = isPaused
        collectOrder(orderNumber)
    }

    private fun collectOrder(orderNumber: String) {
        orderJob?.cancel()
        orderJob = launch {
            upcomingOrderInteractor.observeOrder(orderNumber)
                .onStart { view?.showLoading() }
                .catch {
                    logger.log(it)
                    view?.hideLoading()
                }
                .collect { orderWithAction -> onOrder(orderWithAction.order) }
        }
    }

    private fun onOrder(order: Order) {
        orderDetails = order
        val status = order.orderStatus
        isOrderSkipped = order.status == Order.Status.SKIPPED || order.status == Order.Status.SKIPPED_CLOSED ||
            status?.status == OrderStatus.Kind.Skipped

        val statusItem = statusMapper.map(order, isOrderSkipped)
        view?.apply {
            hideLoading()
            showStatus(statusItem)
            when (statusItem.state) {
                UpcomingState.EDITABLE -> showRecipePicker()
                UpcomingState.SKIPPED -> showPreviewMenu()
                else -> showGetHelp()
            }
            if (isOrderSkipped) showOverlays() else hideOverlays()
            if (statusItem.changeDeliveryDetailsVisible) showSkipRibbon() else hideSkipRibbon()
            hideDiscountRibbon()
            showReactivationBanner(isOrderSkipped)
            handleDeepLink()
        }

        presenter.setRewardsBanner(order.number, rewardsBannerMapper.map(order, isOrderSkipped))

        collectRecipes(order, statusItem.state)
        collectAddOns(order.number)
        publishSummary(order)
    }

    private fun collectRecipes(order: Order, state: UpcomingState) {
        recipesJob?.cancel()
        recipesJob = launch {
            getOrderRecipesInteractor(order.number, selectedCountry)
                .catch { logger.log(it) }
                .collect { items ->
                    recipes = items
                    view?.setTitle(statusMapper.title(items.size))
                    view?.showProducts(items)
                    showFavorites(items.count { it.isBookmarked }, state)
                }
        }
    }

    /**
     * FAVORITES BANNER: the order's recipes that are the member's favourites, on an order whose
     * box can still be chosen.
     */
    private fun showFavorites(count: Int, state: UpcomingState) {
        favoritesCount = count
        if (count > 0 && state == UpcomingState.EDITABLE) {
            view?.showFavoritesBanner(count, isOrderSkipped)
            presenter.setFavoritesBanner(FavoritesBannerState.SHOWN(count))
        } else {
            view?.hideFavoritesBanner()
            presenter.setFavoritesBanner(FavoritesBannerState.HIDDEN)
        }
    }

    private fun collectAddOns(orderNumber: String) {
        addOnsJob?.cancel()
        addOnsJob = launch {
            getOrderAddOnsInteractor(orderNumber, selectedCountry)
                .catch { logger.log(it) }
                .collect { view?.showAddOns(it) }
        }
    }

    /** The order's summary, for the summary screens that the order's title opens. */
    private fun publishSummary(order: Order) {
        summaryJob?.cancel()
        summaryJob = launch {
            orderDataRepository.getPricing(order.number)
                .catch {
                    logger.log(it)
                    orderSummaryViewStatePublisher.publish(order.number, OrderSummaryViewState.Error)
                }
                .collect { pricing ->
                    val summary = OrderSummary(
                        recipeCount = pricing.recipeQuantity,
                        premiumCount = pricing.premiumCount,
                        addOnCount = pricing.addOnsQuantity,
                        deliveryDate = statusMapper.date(order.deliveryDate),
                        deliveryTime = "",
                        billDate = statusMapper.date(order.cutoffDate),
                        address = Address(order.shippingAddress?.formatted.orEmpty(), ""),
                        status = order.status,
                        isFirstBox = false,
                        pricing = pricing
                    )
                    orderSummaryViewStatePublisher.publish(order.number, OrderSummaryViewState.Loaded(summary))
                }
        }
    }

    override fun onRecipeClicked(recipeItem: RecipeItem, orderNumber: String) {
        navigator.openRecipeDetails(recipeItem)
    }

    override fun onRecipeAddedToCart() {
        onChooseRecipesClicked(UpcomingChooseRecipesSource.CTA, orderNumber, "", null)
    }

    override fun onAddonClicked(addOnItem: AddOnItem, orderNumber: String) {
        // Add-ons cannot be opened for a skipped order, and no event is tracked.
        if (!isOrderSkipped) {
            Analytics.track(
                AnalyticsEvent(
                    mapOf(
                        Pair("category", "Upcoming"),
                        Pair("addOnId", addOnItem.id.toString())
                    ),
                    "User views add-on details screen from upcoming screen",
                    "upcoming-addon"
                )
            )
            navigator.openAddOnDetails(addOnItem)
        }
    }

    override fun onRecipeManageMenuClicked(orderNumber: String, pausedUntilDate: String) {
        val order = orderDetails ?: return
        navigator.navigateToOrderStatus(
            orderId = order.id,
            categories = recipes.size,
            orderStatus = statusMapper.orderStatusOf(order, isOrderSkipped),
            orderNumber = orderNumber,
            weeksPaused = pausedUntilDate.isNotEmpty(),
            isEditable = order.isEditable
        )
    }

    /** The ribbon under an order that can still move: its delivery date and slot. */
    override fun onSkipDeliveryDetailsClicked(orderNumber: String) {
        val order = orderDetails ?: return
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
        navigator.navigateToDatePicker(orderNumber, order.id) { changed ->
            if (changed) collectOrder(orderNumber)
        }
    }

    override fun onChooseRecipesClicked(
        source: UpcomingChooseRecipesSource,
        orderNumber: String,
        deepLinkAction: String,
        onResult: (() -> Unit)?
    ) {
        val action = ProductPickerAction().apply {
            addAction(
                if (deepLinkAction == "MARKET") {
                    ProductPickerAction.ActionValue.OPEN_MARKET
                } else {
                    ProductPickerAction.ActionValue.OPEN_RECIPES
                }
            )
        }
        chooseRecipes(orderNumber, action, source)
        onResult?.invoke()
    }

    override fun onPreviewMenuClicked(orderNumber: String, pausedUntilDate: String) {
        val action = ProductPickerAction().apply { addAction(ProductPickerAction.ActionValue.OPEN_RECIPES) }
        chooseRecipes(orderNumber, action, UpcomingChooseRecipesSource.NONE)
    }

    override fun onHelpClicked(orderNumber: String) {
        launch {
            val baseUrl = webRepository.getBaseUrl().first()
            navigator.openHelpPage(webViewFactory.createHelpLink(baseUrl, "upcoming"))
        }
    }

    override fun onDeepLink(orderNumber: String, tab: String, source: UpcomingChooseRecipesSource) {
        onChooseRecipesClicked(source, orderNumber, tab, null)
    }

    override fun onFavoriteBannerClicked() {
        // CLICKED replaces SHOWN until the next order emission overwrites it.
        presenter.setFavoritesBanner(FavoritesBannerState.CLICKED(favoritesCount))

        val action = ProductPickerAction().apply {
            addAction(ProductPickerAction.ActionValue.OPEN_RECIPES)
            addAction(ProductPickerAction.ActionValue.OPEN_FILTERS)
        }

        // For a skipped order, the tap unskips it first.
        if (isOrderSkipped) {
            unskip(orderNumber, action, OrderActionSource.FAVORITE_BANNER_SKIPPED)
        } else {
            chooseRecipes(orderNumber, action, UpcomingChooseRecipesSource.FAVORITES_BANNER_UNSKIP)
        }
    }

    /**
     * Turning a skipped order's switch on brings it back at once; turning an order's switch off
     * opens the skip survey, where a reason is chosen before the order is skipped.
     */
    override fun onSwitchToggled(orderNumber: String, isChecked: Boolean, source: OrderActionSource) {
        val order = orderDetails ?: return
        if (isChecked) {
            unskip(orderNumber, ProductPickerAction(), source)
        } else {
            Analytics.track(
                AnalyticsEvent(
                    mapOf(
                        Pair("category", "SkipSurvey"),
                        Pair("orderNumber", orderNumber)
                    ),
                    "User opens the Skip Reason Survey from upcoming",
                    "skip_reasons_open"
                )
            )
            navigator.navigateToSkipDetails(order.number)
        }
    }

    override fun onReactivationClicked() {
        navigator.navigateToUnpauseConfirmation()
    }

    /** The order's summary: delivery, address, payment and price. */
    override fun onOrderSummaryClicked(orderNumber: String) {
        val order = orderDetails ?: return
        navigator.navigateToOrderDirections(order.id, orderNumber)
    }

    private fun chooseRecipes(
        orderNumber: String,
        action: ProductPickerAction,
        chooseRecipesSource: UpcomingChooseRecipesSource
    ) {
        val order = orderDetails ?: return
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
        // A skipped order opens the skipped week's picker.
        navigator.openProductPicker(
            orderNumber = orderNumber,
            isSkipEnabled = isOrderSkipped,
            productsCount = recipes.size,
            isEditable = order.isEditable,
            startedAs = action
        )
    }

    /**
     * The unskip event is tracked once per emission of the unskip flow; the order is loaded again
     * by the order events the unskip publishes.
     */
    private fun unskip(orderNumber: String, action: ProductPickerAction, actionSource: OrderActionSource) {
        launch {
            handle(unskipOrderInteractor.unskip(orderNumber, action, actionSource)) {
                Analytics.track(
                    AnalyticsEvent(
                        mapOf(
                            Pair("category", "Upcoming"),
                            Pair("orderNumber", orderNumber),
                            Pair("source", actionSource.name)
                        ),
                        "User unskips a skipped week from upcoming screen",
                        "upcoming-unskip-order"
                    )
                )
            }
        }
    }

    // Collects an order action flow and runs onSuccess for each emitted result.
    private suspend fun handle(flow: Flow<Any?>, onSuccess: () -> Unit) {
        // Errors are caught here, so a failed action never runs onSuccess: the page shows the
        // order as it is.
        flow
            .onStart { view?.showLoading() }
            .catch {
                logger.log(it)
                view?.hideLoading()
            }
            .collect {
                onSuccess()
                view?.hideLoading()
            }
    }

    override fun detach() {
        super.detach()
        presenter.detach()
    }
}
