/*
 * Presenter for the current-order screen: it joins the user stream with the latest order's details
 * into one CurrentState, then tells the view what to show and the router where to go. refreshData
 * starts two coroutines. One builds and shows the state and caches the order, its number, its
 * recipes and the user's dates. The other updates bookmark flags in the cached recipes once an
 * order exists. Click handlers read those cached fields, so most of them need refreshData to have
 * delivered an order first. A pending deeplink is kept until the next state or empty-order route
 * acts on it, then cleared.
 */
package com.galdario.presentation.feature.current

import analytics.Analytics
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import repository.BookmarkStateRepository
import com.galdario.R
import com.galdario.domain.order.entity.EmptyOrderException
import com.galdario.domain.order.entity.Order
import com.galdario.presentation.feature.current.OrderStatus
import com.galdario.domain.recipe.CreateBookmarkRecipeInteractor
import com.galdario.domain.recipe.DeleteBookmarkRecipeInteractor
import com.galdario.domain.recipe.entity.RecipeCore
import com.galdario.domain.user.FetchUserInteractor
import com.galdario.domain.user.entity.UserStatus
import com.galdario.domain.web.WebRepository
import com.galdario.domain.web.entity.WebEventType
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.current.entity.CurrentStatus
import com.galdario.presentation.feature.webView.entity.WebViewItem
import contract.CurrentContract
import contract.CurrentRouter
import contract.CurrentView
import currentstate.CurrentState
import analytics.AnalyticsEvent
import events.AnalyticsEvents
import events.DeliveriesOngoingCTAFinishProfileStepEvent
import extensions.formatDate
import extensions.toFormattedString
import toggles.FeatureToggles
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ordersource.OrderRepository
import rating.RatingItemFactory
import recipemapping.ProductPickerMapper
import statusmapping.StatusMapper
import sessionconfig.SessionProvider
import webview.WebViewFactory
import java.time.LocalDate

/**
 * Collaborators are injected. The view and router come from BasePresenter, and view may be null at
 * any point, so every view call is null-safe.
 */
internal class CurrentPresenter(
    private val orderRepository: OrderRepository,
    private val statusMapper: StatusMapper,
    private val baseUrlProvider: WebRepository,
    private val fetchUserInteractor: FetchUserInteractor,
    private val webConfig: WebViewFactory,
    private val ratingMapper: RatingItemFactory,
    private val createBookmarkInteractor: CreateBookmarkRecipeInteractor,
    private val deleteBookmarkInteractor: DeleteBookmarkRecipeInteractor,
    private val sessionProvider: SessionProvider,
    private val appContext: Context,
    private val bookmarkChanges: BookmarkStateRepository,
    private val recipeItemMapper: ProductPickerMapper
) : BasePresenter<CurrentView, CurrentRouter>(), CurrentContract {

    /**
     * Assigned inside the combine lambda. The bookmark collector checks isInitialized before
     * reading it, because a bookmark change can arrive before any order has loaded.
     */
    private lateinit var order: Order
    /**
     * lateinit with no guard in onRecipeSelected, onRateRecipe or onTrackBoxClicked, so those need
     * a loaded order. Only onOrderDetailsClicked checks it and passes null when it is unset.
     */
    private lateinit var orderNumber: String
    /**
     * Stays null until the first state is collected; until then onTrackBoxClicked opens nothing.
     */
    private var trackBoxUrl: String? = null
    /**
     * Set through setPendingDeeplink. It is cleared after every collected state and after the
     * stopped-user route in the error path, so each deeplink is acted on at most once.
     */
    private var pendingDeeplink: String? = null

    /**
     * Both dates are assigned from the user before the empty-order check throws, so the catch
     * block can still route with them.
     */
    private lateinit var startDeliveryDate: LocalDate
    private lateinit var pausedUntil: LocalDate
    /**
     * Nullable and passed to the view as-is; it becomes non-null only once a user has been read.
     */
    private var itemCount: Int? = null
    private var showCounter: Boolean = false

    /**
     * Indexes here line up with card positions used by onBookmarkRecipe. The bookmark collector
     * replaces this list rather than mutating it.
     */
    private var recipes: List<RecipeCore> = emptyList()

    /**
     * Launches two independent coroutines: the order/user state pipeline and the bookmark-change
     * observer.
     */
    @Suppress("LongMethod")
    override fun refreshData() {
        launch {
            // combine emits again whenever either side emits, pairing the newest user with the
            // newest orders. flatMapLatest cancels an unfinished fetchOrders when a newer latest
            // order arrives. flowOn moves only the order branch onto the repository's dispatcher.
            fetchUserInteractor.fetchUser()
                .combine(
                    orderRepository.orderSource.latestOrder()
                        .flatMapLatest { orderRepository.fetchOrders(it) }
                        .flowOn(orderRepository.backgroundDispatcher)
                ) { user, orders ->
                    startDeliveryDate = user.startDate

                    // With no pause date, today is used, so routes that need a date always get
                    // one.
                    pausedUntil = user.pausedUntil ?: LocalDate.now()

                    // Only the first order is shown. With an empty list the exception carries the
                    // user status, which lets catch pick a route instead of an error screen.
                    order = orders.orders.firstOrNull()
                        ?: throw EmptyOrderException(user.userStatus)
                    orderNumber = order.orderNumber
                    recipes = order.recipes

                    itemCount = user.itemCount.count
                    showCounter = user.itemCount.showCounter

                    val country = supportedCountry()
                    val userStatus = user.userStatus
                    val status = statusMapper.toCurrentStatus(order.currentStatus)
                    val hasMealRecipes = order.mealRecipes.isNotEmpty()
                    // With the toggle on, the title is the status's raw name. Otherwise each order
                    // status maps to a localized string, with Delivering, Processing and
                    // Dispatched sharing one label.
                    val labelRes = if (FeatureToggles.STATUS_NAME_FROM_ORDER.get()) {
                        order.currentStatus.name
                    } else {
                        when (order.currentStatus) {
                            is OrderStatus.RedeemableOrderState ->
                                statusMapper.resourceProvider.resources.getString(
                                    R.string.status_label_paid
                                )

                            is OrderStatus.Confirmed ->
                                statusMapper.resourceProvider.resources.getString(
                                    R.string.status_label_confirmed
                                )

                            is OrderStatus.Delivering, is OrderStatus.Processing,
                            is OrderStatus.Dispatched ->
                                statusMapper.resourceProvider.resources.getString(
                                    R.string.status_label_delivered
                                )

                            is OrderStatus.Cancelled ->
                                statusMapper.resourceProvider.resources.getString(
                                    R.string.status_label_cancelled
                                )

                            is OrderStatus.Skipped ->
                                statusMapper.resourceProvider.resources.getString(
                                    R.string.status_label_skipped
                                )

                            is OrderStatus.SkippedClosed ->
                                statusMapper.resourceProvider.resources.getString(
                                    R.string.status_label_skipped_closed
                                )

                            is OrderStatus.Pending ->
                                statusMapper.resourceProvider.resources.getString(
                                    R.string.status_label_pending
                                )

                            is OrderStatus.Trusted ->
                                statusMapper.resourceProvider.resources.getString(
                                    R.string.status_label_trusted
                                )

                            is OrderStatus.Opened ->
                                statusMapper.resourceProvider.resources.getString(
                                    R.string.status_label_opened
                                )

                            is OrderStatus.Open ->
                                statusMapper.resourceProvider.resources.getString(
                                    when {
                                        // An Open order that already has meal recipes is labelled
                                        // as menu selection. Without them it gets the plain open
                                        // label.
                                        hasMealRecipes -> R.string.status_label_menu_select
                                        else -> R.string.status_label_open
                                    }
                                )

                            is OrderStatus.Paused ->
                                statusMapper.resourceProvider.resources.getString(
                                    R.string.status_label_paused
                                )

                            is OrderStatus.Unknown ->
                                statusMapper.resourceProvider.resources.getString(
                                    R.string.status_label_unknown
                                )
                        }
                    }
                    // Only SKIPPED, CANCELLED, PENDING and TRUSTED use the inactive colour.
                    // SKIPPED_CLOSED, AT_HOME and every other status fall to the active colour.
                    val statusColor = when (status) {
                        CurrentStatus.SKIPPED,
                        CurrentStatus.CANCELLED,
                        CurrentStatus.PENDING,
                        CurrentStatus.TRUSTED -> R.color.current_status_inactive_foreground

                        else -> R.color.current_status_active_foreground
                    }

                    val dateFormat = country.shortDateFormat
                    // With no delivery date, the string is filled with an empty date rather than
                    // failing.
                    val subtitle = statusMapper.context.getString(
                        R.string.current_order_status_deliveringOn,
                        order.deliveryDate?.formatDate(dateFormat).orEmpty()
                    )
                    val statusLabel = statusMapper.toLabel(status)
                    // recipeItems come from meal recipes only, while otherRecipes below come from
                    // all of the order's recipes. The active branches in collect show
                    // otherRecipes.
                    val recipesProducts = order.mealRecipes.map {
                        statusMapper.recipeMapper.toRecipeItem(it, country)
                    }
                    val products = order.recipes.map {
                        statusMapper.recipeMapper.toRecipeItem(it, country)
                    }

                    val addOns = statusMapper.addOnMapper.map(order.addOns)
                    // An empty URL counts as no track box, which decides between rating and status
                    // label for active statuses.
                    val hasTrackBox = order.trackBoxUrl.isNotEmpty()
                    val isStopped = userStatus == UserStatus.STOPPED
                    val isPaused = userStatus == UserStatus.PAUSED

                    CurrentState(
                        status = status,
                        title = labelRes,
                        statusColor = statusColor,
                        subtitle = subtitle,
                        statusLabel = statusLabel,
                        recipeItems = recipesProducts,
                        recipes = recipes,
                        addOns = addOns,
                        otherRecipes = products,
                        trackBoxUrl = order.trackBoxUrl,
                        hasTrackBox = hasTrackBox,
                        isStopped = isStopped,
                        isPaused = isPaused
                    )
                }
                .onStart {
                    // Runs before upstream collection starts, so loading shows before the first
                    // state.
                    view?.showLoading()
                    view?.hideProgress()
                }
                .catch {
                    // After catch handles an error, the flow completes and no more states arrive
                    // until refreshData runs again. STOPPED and PAUSED users without an order are
                    // routed away; any other user gets the no-order view with progress shown.
                    if (it is EmptyOrderException) {
                        when (it.userStatus) {
                            UserStatus.STOPPED ->
                                router().openDeliveryDateSelection(startDeliveryDate, pendingDeeplink)
                                    .also { pendingDeeplink = null }
                            UserStatus.PAUSED -> router().openPausedUntil(pausedUntil)
                            else -> {
                                view?.hideContent()
                                view?.hideLoading()
                                view?.hideCurrentOrder()
                                view?.showNoOrder()
                                setProgressVisible(true)
                            }
                        }
                    } else {
                        // Any other failure clears the order, hides content and sets the item
                        // count to 0, with progress hidden.
                        view?.clearOrderInfo()
                        view?.hideContent()
                        view?.hideLoading()
                        view?.hideCurrentOrder()
                        view?.setItemCount(0)
                        setProgressVisible(false)
                    }
                }
                .collect { state ->
                    view?.hideContent()
                    view?.resetRecipeList()
                    view?.hideLoading()
                    view?.showCurrentOrder()
                    view?.setItemCount(itemCount)
                    view?.setShowCounter(showCounter)

                    with(state) {
                        // title holds the label text, not a resource id; an empty label hides the
                        // track box area.
                        if (state.title.isEmpty()) {
                            view?.hideTrackBox()
                        } else if (this@CurrentPresenter.view != null) {
                            view?.showTrackBox(statusColor, title, subtitle)
                        }
                        addOns?.let {
                            view?.showAddOns(it)
                        }
                        // AT_HOME, IN_TRANSIT and IN_PROGRESS show the recipe list and order
                        // status. The inactive statuses may route a stopped or paused user away.
                        // Everything else shows delivery details, next delivery and banner.
                        when (status) {
                            CurrentStatus.AT_HOME,
                            CurrentStatus.IN_TRANSIT,
                            CurrentStatus.IN_PROGRESS -> {
                                view?.showRecipes(statusLabel, otherRecipes)
                                setProgressVisible(true)
                                this@CurrentPresenter.view?.showOrderStatus()
                                // A paused user with an active order stays on this screen and sees
                                // the pause date in the year-bearing format.
                                if (isPaused) {
                                    this@CurrentPresenter.view?.showPausedUntil(
                                        pausedUntil.toFormattedString(supportedCountry().shortDateYearFormat)
                                    )
                                }
                            }
                            CurrentStatus.CANCELLED,
                            CurrentStatus.SKIPPED,
                            CurrentStatus.SKIPPED_CLOSED,
                            CurrentStatus.PENDING,
                            CurrentStatus.TRUSTED -> {
                                // A stopped user is routed with the pending deeplink, which is
                                // cleared at once, so the check further down finds it null and
                                // does not route a second time.
                                if (isStopped) {
                                    router().openDeliveryDateSelection(
                                        startDeliveryDate,
                                        pendingDeeplink
                                    ).also { pendingDeeplink = null }
                                } else if (isPaused) {
                                    router().openPausedUntil(pausedUntil)
                                } else {
                                    this@CurrentPresenter.view?.showDeliveryDetails()
                                    setProgressVisible(true)
                                    this@CurrentPresenter.view?.showNextDelivery()
                                    this@CurrentPresenter.view?.showDeliveryBanner()
                                }
                            }
                            else -> {
                                this@CurrentPresenter.view?.showDeliveryDetails()
                                setProgressVisible(true)
                                this@CurrentPresenter.view?.showNextDelivery()
                                this@CurrentPresenter.view?.showDeliveryBanner()
                            }
                        }
                        this@CurrentPresenter.trackBoxUrl = state.trackBoxUrl
                        // In active statuses a track box URL swaps the status label for recipe
                        // rating. Example: IN_TRANSIT with a URL shows rating, while CANCELLED
                        // always shows the label.
                        if (status in ActiveStatuses) {
                            if (hasTrackBox) {
                                this@CurrentPresenter.view?.showRecipeRating()
                            } else {
                                this@CurrentPresenter.view?.showStatusLabel()
                            }
                        } else {
                            this@CurrentPresenter.view?.showStatusLabel()
                        }
                        // Reached with a deeplink when the status branch did not consume it. A
                        // stopped user goes to delivery date selection, anyone else to change
                        // delivery.
                        if (!pendingDeeplink.isNullOrEmpty()) {
                            if (isStopped) {
                                router().openDeliveryDateSelection(
                                    startDeliveryDate,
                                    pendingDeeplink
                                )
                            } else {
                                router().openChangeDelivery()
                            }
                        }
                        // Cleared even when unused, so a later emission never replays it.
                        pendingDeeplink = null
                        val session = sessionProvider.appSession
                        // The rating prompt needs an inactive session and both toggles on, and is
                        // checked again on every emission.
                        if (!session.isActive() &&
                            FeatureToggles.SHOW_PROMPT_A.get() &&
                            FeatureToggles.SHOW_PROMPT_B.get()
                        ) {
                            this@CurrentPresenter.view?.showRatingPrompt()
                        }
                    }
                }
        }

        // Runs alongside the state pipeline and keeps the cached recipes in step with bookmark
        // changes made anywhere that reaches the repository.
        launch {
            bookmarkChanges
                .observe()
                // Bookmark changes only matter once an order has been loaded
                .filter { this@CurrentPresenter::order.isInitialized }
                .collectLatest { change ->
                    val status = statusMapper.toCurrentStatus(order.currentStatus)
                    // Only active statuses show the recipe list, so changes for other statuses
                    // leave both cache and view untouched.
                    if (status in ActiveStatuses) {
                        // A recipe is copied only when its id matches and its flag differs. It is
                        // then also marked not interesting. Repeated identical changes leave it
                        // as-is.
                        val updatedRecipes = recipes.map { recipe ->
                            if (recipe.id == change.recipeId &&
                                recipe.isBookmarked != change.isBookmarked
                            ) {
                                recipe.copy(
                                    isInteresting = false,
                                    isBookmarked = change.isBookmarked
                                )
                            } else {
                                recipe
                            }
                        }
                        recipes = updatedRecipes
                        // Rebuilt with recipeItemMapper from the updated cache, and collectLatest
                        // drops an unfinished rebuild when a newer change arrives.
                        view?.showRecipes(
                            statusMapper.toLabel(status),
                            updatedRecipes
                                .map {
                                    recipeItemMapper.toRecipeItem(
                                        recipe = it,
                                        country = supportedCountry()
                                    )
                                }
                        )
                    }
                }
        }
    }

    /**
     * Asks the router for the permission dialog whenever the notification permission is not
     * granted.
     */
    override fun checkNotificationPermission() {
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            router().showNotificationPermissionDialog()
        }
    }

    override fun onPrimaryActionClicked() {
        router().openDeliveryDetails()
    }

    /** A bookmark tap on the card at [position] of the box's recipes. */
    override fun onBookmarkRecipe(addToBookmarks: Boolean, position: Int) {
        // An out-of-range position yields null, so the tap is ignored.
        recipes.getOrNull(position)?.let { onBookmarkStateChange(it.id, addToBookmarks) }
    }

    override fun onRecipeSelected(recipeId: Int) {
        // The event is tracked even if no cached recipe has this id, in which case nothing opens.
        Analytics.track(AnalyticsEvents.RECIPE_SELECTED)
        val selectedRecipe = recipes.firstOrNull { it.id == recipeId }
        if (selectedRecipe != null) {
            router().openRecipeDetail(
                recipe = selectedRecipe,
                orderNumber = orderNumber
            )
        }
    }

    override fun onRateRecipe(item: RecipeItem) {
        // This local shadows the order field; only the order number goes into the rating item.
        val order = orderNumber
        val ratingItem = ratingMapper.create(item, order)
        val recipeId = item.id.toString()
        Analytics.track(
            AnalyticsEvent(
                mapOf("category" to "Current", "recipeID" to recipeId),
                "User initialises the rating flow",
                "reciperating-initial"
            )
        )
        router().openRatingScreen(ratingItem)
    }

    override fun onBookmarkStateChange(recipeId: Int, newState: Boolean) {
        // Tracks add or remove analytics, then collects the matching interactor's flow. Errors
        // show the bookmark error and hide bookmark progress. A successful add shows the
        // confirmation, while a removal shows nothing.
        launch {
            val result = if (newState) {
                val id = recipeId.toString()
                Analytics.track(
                    AnalyticsEvent(
                        mapOf("category" to "Current", "recipeID" to id),
                        "User taps\"Favourite\" in Current Screen",
                        "current-favourite"
                    )
                )
                createBookmarkInteractor.invoke(recipeId)
            } else {
                val id = recipeId.toString()
                Analytics.track(
                    AnalyticsEvent(
                        mapOf("category" to "Current", "recipeID" to id),
                        "User taps\"UnFavourite\" in Current Screen",
                        "current-unfavourite"
                    )
                )
                deleteBookmarkInteractor.invoke(recipeId)
            }
            result
                .catch {
                    view?.showBookmarkError()
                    view?.hideBookmarkProgress()
                }
                .collect {
                    if (newState) {
                        view?.showFavouriteAdded()
                    }
                }
        }
    }

    override fun onOrderDetailsClicked() {
        // Passes null when no order has been loaded yet, rather than touching the uninitialized
        // field.
        router().openOrderDetails(
            orderNumber = when {
                this::orderNumber.isInitialized -> orderNumber
                else -> null
            }
        )
    }

    /**
     * Stored only; it takes effect on the next collected state or empty-order route.
     */
    override fun setPendingDeeplink(deeplink: String?) {
        pendingDeeplink = deeplink
    }

    override fun onAddOnClicked(addOn: AddOnItem) {
        val addOnId = addOn.id.toString()
        Analytics.track(
            AnalyticsEvent(
                mapOf("category" to "Current", "addOnId" to addOnId),
                "User views add-on details screen from current screen",
                "current-addon"
            )
        )
        // Analytics uses the add-on id as a string, and navigation then opens the add-on details.
        router().openAddOnDetails(addOn)
    }

    override fun onCloseClicked() {
        router().closeScreen()
    }

    /**
     * Single place that maps a flag to showProgress or hideProgress.
     */
    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    override fun onHelpClicked() {
        Analytics.track(AnalyticsEvents.HELP_CLICKED)
        router().openHelp()
    }

    override fun onTrackBoxClicked() {
        // Reads orderNumber directly, so it needs a loaded order. The URL comes from the last
        // collected state.
        Analytics.track(
            AnalyticsEvent(
                mapOf("category" to "Upcoming", "orderNumber" to orderNumber),
                "User clicks to track box delivery",
                "track_box"
            )
        )
        // Opens without auth, unlike the deeplink web view below.
        trackBoxUrl?.also { url ->
            val webView = WebViewItem(
                requiresAuth = false,
                url = url,
                onRefreshAction = WebEventType.NONE
            )
            router().openWebView(webView)
        }
    }

    override fun onNextStepClicked() {
        Analytics.track(DeliveriesOngoingCTAFinishProfileStepEvent)
        router().openNextStep()
    }

    override fun onDismiss() {
        router().closeScreen()
    }

    /**
     * Each base URL the repository emits opens an authenticated web view at baseUrl/deeplink. For
     * example base "b" and deeplink "d" give "b/d".
     */
    override fun onWebViewDeeplinkReceived(deeplink: String) {
        launch {
            baseUrlProvider.getBaseUrl().collect { baseUrl ->
                router().openWebViewFromDeeplink(
                    WebViewItem(
                        url = "$baseUrl/$deeplink",
                        requiresAuth = true,
                        onRefreshAction = WebEventType.NONE
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Statuses treated as active by both the collect branch choosing rating versus label and
         * the bookmark observer.
         */
        val ActiveStatuses = setOf(
            CurrentStatus.AT_HOME,
            CurrentStatus.IN_TRANSIT,
            CurrentStatus.IN_PROGRESS
        )
    }
}
