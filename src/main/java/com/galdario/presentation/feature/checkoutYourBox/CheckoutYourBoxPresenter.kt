/*
 * Presents a checkout box that users can edit: it mirrors CheckoutRepository.checkoutBox into
 * boxState and a formatted CheckoutListViewState, and lists recommended add-ons that are not yet
 * in the box as market items. Every edit (adding a recipe serving, adding or removing an add-on,
 * removing a recipe) rebuilds the box with FlowUtils.updateBox and writes it back through
 * setCheckoutBox, so the screen refreshes only when checkoutBox emits again. Most actions also
 * send an analytics event, and only when an order number is known. onOrderInfoLoaded and
 * observeData(false) must run first, because the edit and analytics paths return early while
 * orderInfo or boxState is still null.
 */
package com.galdario.presentation.feature.checkoutYourBox

import analytics.AnalyticsEvent
import analytics.RecipeAnalyticsEvents
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import checkoutbanner.BannerDependencies
import addonstate.BoxState
import checkoutlist.CheckoutListViewItem
import checkoutlist.CheckoutListViewState
import checkoutlist.MarketItem
import com.galdario.domain.appSession.AppSessionInteractor
import com.galdario.domain.checkout.CheckoutRepository
import com.galdario.domain.checkout.SetCheckoutBoxInteractor
import com.galdario.domain.order.OrderUpdateRecipesAndAddOnsInteractor
import com.galdario.domain.order.entity.SharedOrderInfo
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.checkout.entuty.CheckoutListViewItemType
import com.galdario.presentation.component.checkout.entuty.OrderUnsavedBannerState
import com.galdario.presentation.component.recipeCard.entity.ItemType
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.feature.core.BasePresenter
import checkouttracking.AnalyticsTracker
import checkoutformatting.CheckoutStringFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import formatutils.DataStore as CheckoutDataStore
import mapping.FilterMapper
import formatutils.FlowUtils
import analytics.Analytics
import interactors.TrackingInteractor
import checkoutinteractors.ConfigInteractor as AppConfiguration
import checkoutinteractors.RecipeCheckoutInteractor as AppSettings
import checkoutinteractors.CheckoutTrackingInteractor as FeatureFlags
import checkoutinteractors.OrderSummaryInteractor as FilterDataSource
import checkoutyourbox.CheckoutYourBoxActions as CheckoutYourBoxContract
import yourbox.CheckoutYourBoxRouter
import checkoutyourbox.CheckoutYourBoxView

@StabilityInferred(parameters = 0)
class CheckoutYourBoxPresenter(
    private val trackingInteractor: TrackingInteractor,
    private val checkoutRepository: CheckoutRepository,
    private val setCheckoutBoxInteractor: SetCheckoutBoxInteractor,
    private val checkoutStringFormatter: CheckoutStringFormatter,
    private val appSettings: AppSettings,
    private val updateRecipesAndAddOnsInteractor: OrderUpdateRecipesAndAddOnsInteractor,
    private val appSession: AppSessionInteractor,
    private val banner: BannerDependencies,
    private val filterMapper: FilterMapper,
    private val analyticsTracker: AnalyticsTracker,
    private val orderFilterDataSource: FilterDataSource,
    private val dataStore: CheckoutDataStore,
    private val configuration: AppConfiguration,
    private val resources: Resources,
    private val featureFlags: FeatureFlags,
) : BasePresenter<CheckoutYourBoxView, CheckoutYourBoxRouter>(), CheckoutYourBoxContract {
    /**
     * Set only by onOrderInfoLoaded; its orderNumber gates add-on fetching, every analytics event
     * and saving.
     */
    private var orderInfo: SharedOrderInfo? = null
    /**
     * Latest box emitted by checkoutRepository.checkoutBox; every edit starts from this copy and
     * bails out while it is null.
     */
    private var boxState: BoxState? = null
    /**
     * Recommended add-ons for the order, mapped by filterMapper; onAddOnSelected looks ids up
     * here, so an id missing from this list is ignored.
     */
    private var addOnItems: List<AddOnItem>? = null
    /**
     * Last formatted list state, kept so updateSelection can copy it with new selection flags
     * without formatting again.
     */
    private var checkoutListViewState: CheckoutListViewState? = null
    /**
     * Market items currently shown, kept so updateListItemsState can toggle their enabled flag in
     * place.
     */
    private var addOnListItems: List<MarketItem>? = null

    /**
     * These three are filled only by restoreState, from the keys that saveState writes.
     */
    var recipeState: ArrayList<RecipeItem>? = null
    var addOnState: ArrayList<AddOnItem>? = null
    var marketState: Boolean = false

    /**
     * Starts HIDDEN; because a StateFlow drops values equal to the current one, the banner
     * collector reacts only when showState produces a different banner state.
     */
    private val unsavedBannerState = MutableStateFlow(OrderUnsavedBannerState.HIDDEN)

    override fun onAddOnAdded(id: Int) {
        // A single add adds exactly one unit of the add-on.
        onAddOnSelected(id, 1)
    }

    override fun onOrderInfoLoaded(info: SharedOrderInfo) {
        orderInfo = info
        // Each call launches a collector, so the banner starts following unsavedBannerState only
        // after the order info arrives.
        observeUnsavedBannerState()
    }

    override fun onDestroy() {
        router().close()
    }

    /**
     * Reads the same keys that saveState writes; a key that is absent leaves the list null, and
     * the market flag falls back to false.
     */
    override fun restoreState(savedInstanceState: Bundle) = with(savedInstanceState) {
        // API 33 and newer use the typed getter, and older versions fall back to the untyped call,
        // which is deprecated there.
        recipeState = if (Build.VERSION.SDK_INT >= 33) {
            getParcelableArrayList("box_recipe_state", RecipeItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayList("box_recipe_state")
        }
        addOnState = if (Build.VERSION.SDK_INT >= 33) {
            getParcelableArrayList("box_addon_state", AddOnItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayList("box_addon_state")
        }
        marketState = getBoolean("box_market_state", false)
    }

    override fun saveState(outState: Bundle) {
        // Nothing is written before the first box arrives, so a restore after that finds no lists
        // and no market flag.
        val state = boxState ?: return
        outState.putParcelableArrayList("box_recipe_state", ArrayList(state.recipes))
        outState.putParcelableArrayList("box_addon_state", ArrayList(state.addOns))
        outState.putBoolean("box_market_state", state.marketState)
    }

    /**
     * reload only re-fetches the recommended add-ons; the first call (reload false) starts the two
     * box collectors that the rest of the class depends on.
     */
    override fun observeData(reload: Boolean) {
        if (reload) {
            getOrderAddOns()
        } else {
            observeBoxItem()
            observeCheckoutBox()
        }
    }

    /**
     * Appends quantity copies of the add-on to the box's add-ons, e.g. addOns [A] with quantity 2
     * gives [A, X, X]; quantity 0 resends the box unchanged, and a negative quantity makes
     * List(quantity) throw IllegalArgumentException.
     */
    override fun onAddOnSelected(id: Int, quantity: Int) {
        launch {
            val currentBox = boxState ?: return@launch
            val addOn = addOnItems?.find { it.id == id } ?: return@launch
            setCheckoutBoxInteractor.repository.setCheckoutBox(
                FlowUtils.updateBox(
                    currentBox,
                    filterMapper,
                    additionalOptionsLoaded = currentBox.addOns + List(quantity) { addOn },
                ),
            )
        }
    }

    /**
     * Keeps boxState current and rebuilds the market list on every emission, so add-ons that were
     * just added drop out of it.
     */
    private fun observeBoxItem() {
        launch {
            checkoutRepository.checkoutBox.collect { box ->
                boxState = box
                loadAddOnItems()
            }
        }
    }

    /**
     * Collects the same box flow separately to format it for display; boxState is set only by the
     * other collector.
     */
    private fun observeCheckoutBox() {
        launch {
            checkoutRepository.checkoutBox.collect { box ->
                val state = checkoutStringFormatter.format(box)
                checkoutListViewState = state
                showState(state)
            }
        }
    }

    /**
     * HIDDEN hides the compose banner, and any other state is passed to the view to show.
     */
    private fun observeUnsavedBannerState() {
        launch {
            unsavedBannerState.collect { state ->
                if (state == OrderUnsavedBannerState.HIDDEN) view?.hideComposeBanner() else view?.showUnsavedBanner(state)
            }
        }
    }

    /**
     * Returns silently when no order number is known yet; while the fetch runs the shown items are
     * disabled (onStart), and a failure re-enables them (catch) without changing addOnItems.
     */
    private fun getOrderAddOns() {
        launch {
            val orderNumber = orderInfo?.orderNumber ?: return@launch
            // flowOn moves only the upstream fetch and mapping onto the data source's dispatcher,
            // and collectLatest cancels a pending collect block when a newer list arrives.
            orderFilterDataSource.repository.fetchOrderRecommendedAddOns(orderNumber)
                .flowOn(orderFilterDataSource.dispatcher)
                .onStart { updateListItemsState(false) }
                .map { addOns -> addOns.map(filterMapper::toAddOnItem) }
                .catch { updateListItemsState(true) }
                .collectLatest { items ->
                    addOnItems = items
                    loadAddOnItems()
                }
        }
    }

    /**
     * Needs both the box and the recommended add-ons; whichever arrives second triggers the first
     * real list.
     */
    private fun loadAddOnItems() {
        val state = boxState ?: return
        val items = addOnItems ?: return

        // Market items not yet in the box, limited to the configured count
        val list = items.minus(state.addOns.toSet())
            .take(checkoutStringFormatter.resources.getInteger(2131492869))
            .map { addOn ->
                MarketItem(addOn.id, addOn.imageUrl, addOn.title, addOn.price ?: "", addOn.originalPrice, true)
            }

        addOnListItems = list
        view?.showMarketItems(list)
    }

    /**
     * Does nothing until a market list exists; otherwise it copies each item with the new flag and
     * pushes the whole list to the view again.
     */
    private fun updateListItemsState(enabled: Boolean) {
        addOnListItems = addOnListItems?.map {
            it.copy(isEnabled = enabled)
        }?.also { view?.showMarketItems(it) }
    }

    /**
     * Adds another copy of a recipe that is already in the box, e.g. recipes [R1, R2] with
     * maxRecipes 3 become [R1, R2, R1], and a further increase then shows the max-recipes message.
     */
    override fun onRecipeIncreased(id: Int) {
        val currentBox = boxState ?: return
        val recipeToAdd = currentBox.recipes.find { it.id == id }
        // If either check fails (the box is full, or the id is not in the box), the else branch
        // shows the max-recipes message.
        if (currentBox.recipes.size < currentBox.maxRecipes && recipeToAdd != null) {
            val updatedBox = boxState?.let {
                val chosenRecipes = ArrayList(currentBox.recipes).apply {
                    add(recipeToAdd)
                }
                FlowUtils.updateBox(it, filterMapper, chosenRecipes)
            }

            // The list on screen is not touched here; it updates when checkoutBox re-emits the new
            // box.
            setCheckoutBoxInteractor.repository.setCheckoutBox(updatedBox)
            orderInfo?.orderNumber?.let { orderNumber ->
                Analytics.track(
                    AnalyticsEvent(
                        mapOf(
                            "category" to "RecipePicker",
                            "orderNumber" to orderNumber,
                            "recipeID" to recipeToAdd.id.toString(),
                            "isRecommended" to recipeToAdd.isRecommended.toString(),
                        ),
                        "User increases the number of servings of a recipe in Your Box screen",
                        "checkout-yourbox-addrecipe",
                    ),
                )
                // A recipe whose item type has a variant sends a second, variant-specific event.
                recipeToAdd.itemType.variant?.let {
                    Analytics.track(
                        AnalyticsEvent(
                            mapOf(
                                "category" to "RecipePicker",
                                "orderNumber" to orderNumber,
                                "recipeID" to recipeToAdd.id.toString(),
                            ),
                            "User adds a variant recipe to the box, in the your box section",
                            "yourbox-addvariant",
                        ),
                    )
                }
                // Saver and premium recipes send a third event built by RecipeAnalyticsEvents,
                // passing whether the recipe is chosen and its badge label; other types send none.
                val event: AnalyticsEvent? = when (recipeToAdd.itemType) {
                    is ItemType.SaverRecipeCardType -> RecipeAnalyticsEvents.saverRecipeAdded(
                        orderNumber,
                        recipeToAdd.id.toString(),
                        recipeToAdd.isChosen,
                        recipeToAdd.badge != null,
                        recipeToAdd.badge?.label,
                    )
                    is ItemType.PremiumRecipeCardType -> RecipeAnalyticsEvents.premiumRecipeAdded(
                        orderNumber,
                        recipeToAdd.id.toString(),
                        recipeToAdd.isChosen,
                        recipeToAdd.badge != null,
                        recipeToAdd.badge?.label,
                    )
                    else -> null
                }
                event?.let {
                    Analytics.track(it)
                }
            }
        } else {
            view?.showMaxRecipesReached()
        }
    }

    /**
     * Removes only the first entry with the matching id, so [R1, R1, R2] minus R1 leaves [R1, R2];
     * if the id is not found, the box is resent unchanged and the view is still told that an item
     * was removed.
     */
    override fun onItemRemoved(item: CheckoutListViewItem) {
        val currentBox = boxState ?: return
        val updatedBox = when (item.type) {
            CheckoutListViewItemType.RECIPE -> {
                val optionList = ArrayList(currentBox.recipes)
                // indexOfFirst returns -1 when there is no match, which skips both the removal and
                // the analytics.
                optionList.indexOfFirst { it.id == item.id }.let { position ->
                    if (position >= 0) {
                        optionList.removeAt(position)
                        // With a variant, one variant event is sent here, and the type-specific
                        // event below is always sent as well, so a variant removal produces two
                        // events.
                        orderInfo?.orderNumber?.let { orderId ->
                            item.itemType?.variant?.let {
                                val event = when (item.itemType) {
                                    is ItemType.SaverRecipeCardType -> AnalyticsEvent(
                                        mapOf(
                                            "category" to "RecipePicker",
                                            "orderNumber" to orderId,
                                            "recipeID" to item.id.toString(),
                                        ),
                                        "User removes the saver recipe varian from the box",
                                        "yourBoxRemoveSaverVariant",
                                    )
                                    is ItemType.PremiumRecipeCardType -> AnalyticsEvent(
                                        mapOf(
                                            "category" to "RecipePicker",
                                            "orderNumber" to orderId,
                                            "recipeID" to item.id.toString(),
                                        ),
                                        "User removes a premium varian item from the box",
                                        "yourBoxRemovePremiumVariant",
                                    )
                                    else -> AnalyticsEvent(
                                        mapOf(
                                            "category" to "RecipePicker",
                                            "orderNumber" to orderId,
                                            "recipeID" to item.id.toString(),
                                        ),
                                        "User removes a variant recipe to the box, in the your box section",
                                        "yourbox-removevariant",
                                    )
                                }
                                Analytics.track(event)
                            }
                            val event = when (item.itemType) {
                                is ItemType.SaverRecipeCardType ->
                                    AnalyticsEvent(
                                        mapOf(
                                            "category" to "RecipePicker",
                                            "orderNumber" to orderId,
                                            "recipeID" to item.id.toString(),
                                        ),
                                        "User removes the saver recipe from the box",
                                        "checkoutYourboxRemovesaver",
                                    )
                                is ItemType.PremiumRecipeCardType ->
                                    AnalyticsEvent(
                                        mapOf(
                                            "category" to "RecipePicker",
                                            "orderNumber" to orderId,
                                            "recipeID" to item.id.toString(),
                                        ),
                                        "User removes a premium item from the box",
                                        "checkoutYourboxRemovepremium",
                                    )
                                else -> AnalyticsEvent(
                                    mapOf(
                                        "category" to "RecipePicker",
                                        "orderNumber" to orderId,
                                        "recipeID" to item.id.toString(),
                                        "isRecommended" to item.isRecommended.toString(),
                                    ),
                                    "User clicks 'Review order' on Market screen",
                                    "checkout-yourbox-removerecipe",
                                )
                            }
                            Analytics.track(event)
                        }
                    }
                }
                // Builds the box from the recipe list that has lost the item; the add-on branch
                // passes its list as additionalOptionsLoaded instead.
                boxState?.let {
                    FlowUtils.updateBox(it, filterMapper, optionList)
                }
            }
            else -> {
                // Anything that is not a recipe is treated as an add-on and removed from the box's
                // add-ons.
                val optionList = ArrayList(currentBox.addOns)
                optionList.indexOfFirst { it.id == item.id }.let { position ->
                    if (position >= 0) {
                        optionList.removeAt(position)

                        view?.showAddOnRemoved()
                        orderInfo?.orderNumber?.let { orderId ->
                            Analytics.track(
                                AnalyticsEvent(
                                    mapOf(
                                        "category" to "RecipePicker",
                                        "orderNumber" to orderId,
                                        "addOnId" to item.id.toString(),
                                    ),
                                    "User removes the added market item in Your Box screen",
                                    "checkout-yourbox-removemarketitem",
                                ),
                            )
                        }
                        // Re-enables the market items after an add-on removal; the list itself is
                        // rebuilt by loadAddOnItems when the box re-emits.
                        updateListItemsState(true)
                    }
                }
                boxState?.let {
                    FlowUtils.updateBox(it, filterMapper, additionalOptionsLoaded = optionList)
                }
            }
        }

        // Runs for either branch before the new box is written.
        view?.notifyItemRemoved()
        setCheckoutBoxInteractor.repository.setCheckoutBox(updatedBox)
    }

    /**
     * Without an order number nothing is tracked or saved; a missing box saves empty id lists.
     */
    override fun onSaveClicked() {
        val state = boxState
        val recipeIds = state?.recipes?.map { it.id } ?: emptyList()
        val addOnIds = state?.addOns?.map { it.id } ?: emptyList()
        orderInfo?.orderNumber?.let { orderNumber ->
            val recipesData: String = recipeIds.joinToString(",")
            val addOnsData: String = addOnIds.joinToString(",")

            Analytics.track(
                AnalyticsEvent(
                    mapOf(
                        "category" to "RecipePicker",
                        "orderNumber" to orderNumber,
                        "recipes" to recipesData,
                        "addOns" to addOnsData,
                    ),
                    "User saves the order by clicking Save",
                    "checkout-revieworder-save",
                ),
            )
            // The same save is also reported through analyticsTracker, keyed by order number.
            analyticsTracker.trackEvent("checkout-revieworder-save", orderNumber)
            // The interactor is called inside a coroutine, so the method returns before saving
            // finishes.
            launch {
                updateRecipesAndAddOnsInteractor(orderNumber, recipeIds, addOnIds)
            }
        }
    }

    override fun onUnsavedBannerClicked() {
        orderInfo?.orderNumber?.let { orderNumber ->
            Analytics.track(
                AnalyticsEvent(
                    mapOf(
                        "category" to "RecipePicker",
                        "orderNumber" to orderNumber,
                    ),
                    "Unsaved Banner click",
                    "boxUnsavedBannerClick",
                ),
            )
        }
        // Navigation needs only orderInfo, so it can happen even when there is no order number to
        // track.
        orderInfo?.let(router()::openMarket)
    }

    override fun onExploreMoreClicked() {
        orderInfo?.orderNumber?.let { orderNumber ->
            Analytics.track(
                AnalyticsEvent(
                    mapOf(
                        "category" to "RecipePicker",
                        "orderNumber" to orderNumber,
                    ),
                    "User clicks on \"Still hungry? Explore more\" market path",
                    "checkout-stillhungry",
                ),
            )
        }
        orderInfo?.let(router()::openMarket)
    }

    /**
     * Every recipe is deselected and only the tapped add-on flips its flag, e.g. tapping a
     * selected add-on 7 leaves none selected, while tapping add-on 8 selects only 8.
     */
    override fun updateSelection(selectedId: Int) {
        // Clears recipe selection and toggles the tapped add-on
        val updatedViewState = checkoutListViewState?.run {
            copy(
                recipes = recipes.map { it.copy(isSelected = false) },
                addOns = addOns.map { it.copy(isSelected = it.id == selectedId && !it.isSelected) },
            )
        }?.also(::showState)
        // Stays null while no formatted state exists, in which case nothing is shown.
        checkoutListViewState = updatedViewState
    }

    /**
     * All three steps sit inside view?.apply, so with no attached view the banner state is not
     * updated either.
     */
    private fun showState(state: CheckoutListViewState) {
        view?.apply {
            render(state)
            showSummary(state.summary)
            unsavedBannerState.update { state.unsavedBannerState }
        }
    }
}
