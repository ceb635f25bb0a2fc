/*
 * Runs the add-on (market) picker for one order. It loads the order's add-ons, narrows them to the
 * chosen category tags and shows them with how many of each the box holds. A choice goes through
 * `selectedAddOnsFlow` into the shared checkout box. The box then returns through
 * `checkoutRepository.checkoutBox` into `boxState` and `state`, and `state` redraws the view.
 * `restoreState` should run before `onOrderInfoLoaded`, so the saved box lists can seed the
 * checkout box. `onOrderInfoLoaded` must run before any handler that reads `orderInfo`.
 */
package com.galdario.presentation.feature.addOnPicker

import addonpicker.AddOnPickerPresenterContract as AddOnPickerContract
import addonpicker.AddOnPickerRouter
import addonpicker.AddOnPickerView
import addonpicker.getAddOnStateBundle
import addonpicker.getStateBundle
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import catalog.AddOnVolumeRepository
import catalog.RecipeRepository
import com.galdario.R
import com.galdario.analytics.filtering.FilterRunSource
import com.galdario.domain.checkout.CheckoutRepository
import com.galdario.domain.checkout.SetCheckoutBoxInteractor
import com.galdario.domain.login.LogoutUserInteractor
import com.galdario.domain.order.entity.SharedOrderInfo
import com.galdario.domain.userSession.TokenExpiryProvider
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.component.productCard.ClickItemSource
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import analytics.AnalyticsEvent
import events.AnalyticsEvents2
import pickerfilter.FilterRequest
import request.FilterRequestFactory
import interactors.NavigationInteractor
import interactors.TrackingInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import filter.FilterData
import formatutils.FlowUtils
import kotlinx.coroutines.launch
import marketfilter.TrackMarketFilteringInteractor
import checkouttracking.AnalyticsTracker
import addonstate.BoxState
import pickerstate.FilterState
import pickermodel.PickerViewState
import country.CountryRepository as AppSessionRepository
import formatutils.DataStore
import mapping.FilterMapper
import selection.AddOnSelection
import selectionmapping.asAddOnSelection
import analytics.Analytics

/**
 * Presenter behind the add-on picker contract; it keeps the filter tags and box state across calls
 * and hands navigation to the router.
 */
@StabilityInferred(parameters = 0)
class AddOnPickerPresenter(private val recipeRepository: RecipeRepository, private val tokenExpiryProvider: TokenExpiryProvider, private val logoutUserInteractor: LogoutUserInteractor, private val appSessionRepository: AppSessionRepository, private val filterMapper: FilterMapper, private val dataStore: DataStore, private val addOnVolumeRepository: AddOnVolumeRepository, private val trackingInteractor: TrackingInteractor, private val checkoutRepository: CheckoutRepository, private val setCheckoutBoxInteractor: SetCheckoutBoxInteractor, private val analyticsTracker: AnalyticsTracker, private val navigationInteractor: NavigationInteractor, private val filterRequestFactory: FilterRequestFactory, private val trackMarketFilteringInteractor: TrackMarketFilteringInteractor) : BasePresenter<AddOnPickerView, AddOnPickerRouter>(), AddOnPickerContract {
    /**
     * Single view state. Every replacement through `copy` is drawn by `observeViewItem`.
     */
    private val state = MutableStateFlow(PickerViewState())
    /**
     * Starts as null, so `observeAddonSelection` writes nothing to the box until the user first
     * adds or removes an add-on.
     */
    private val selectedAddOnsFlow = MutableStateFlow<List<AddOnItem>?>(null)
    /**
     * Set only by `onOrderInfoLoaded`. Handlers that read it without an `isInitialized` check
     * throw if they run before that call.
     */
    private lateinit var orderInfo: SharedOrderInfo
    private var addOnItems: List<AddOnItem>? = null
    private var isFilterApplied = false
    /**
     * Last box from the checkout repository, or null until the first emission. Its `addOns` list
     * holds one entry per unit, so repeats of an id are the count.
     */
    private var boxState: BoxState? = null
    private var isReviewEnabled = false
    /**
     * Restored box lists; they seed `getCheckoutBox` only while `boxState` is still null.
     */
    private var savedRecipeState: ArrayList<Parcelable>? = null
    private var savedAddOnState: ArrayList<Parcelable>? = null
    /**
     * Tags are the category ids, as strings, that currently narrow the list.
     */
    private var filterState = FilterState(emptyList())
    /**
     * Add-ons now shown, after tag filtering and without box counts; `onAddOnItemClicked` looks
     * ids up here.
     */
    private var addOns: List<AddOnItem> = emptyList()
    private var selectedAction: ProductPickerAction = OPEN_MARKET_ACTION

    companion object {
        val OPEN_MARKET_ACTION: ProductPickerAction = ProductPickerAction.ActionValue.OPEN_MARKET.createAction()

        // Marks add-ons already in the box as selected, with how often each one was added.
        fun AddOnPickerPresenter.withSelectedCounts(addOns: List<AddOnItem>): List<AddOnItem> {
            // Example: box add-ons with ids [4, 4, 9] give counts {4: 2, 9: 1}. Item 4 is rebuilt
            // with count 2 and marked selected, and items not in the box pass through unchanged.
            val selectedAddOns = boxState?.addOns ?: emptyList()
            val groupedById = selectedAddOns.groupBy { it.id }
            val countMap = groupedById.mapValues { it.value.size }
            return if (selectedAddOns.isNotEmpty()) {
                addOns.map {
                    countMap[it.id]?.let { count ->
                        AddOnItem(it.id, it.title, it.subtitle, it.imageUrl, it.addOnItemCategory, it.price, it.discountedPrice, count, true, it.categories, it.last30DaysLowestPrice)
                    } ?: it
                }
            } else {
                addOns
            }
        }
    }

    /**
     * Both observers start at construction; the selection observer reads `orderInfo` only after
     * the first non-null selection.
     */
    init {
        launch { observeViewItem() }
        launch { observeAddonSelection() }
    }

    override fun loadFilters() {
        isFilterApplied = false
        // Tags are not cleared here, so `applyAddOnFilters` still narrows by any tags restored
        // from saved state.
        val request = filterRequestFactory.createFor(FilteringSource.INIT)

        // Before the order is known nothing loads; the filters must be loaded again after
        // `onOrderInfoLoaded`.
        if (this::orderInfo.isInitialized) {
            launch { applyAddOnFilters(request) }
        }
    }

    override fun onBackClicked() {
        router().close()
    }

    override fun onOpenMarket() {
        navigationInteractor.navigator.openMarket()
    }

    override fun onFilterClicked() {
        router().openFilters(orderInfo.orderNumber, null, state.value.filterCategories, filterState.tags)
    }

    override fun onAddOnSelected(selection: AddOnSelection) {
        launch {
            // Adds one more unit to the copy of the box's add-ons. Example: box [5, 5], picking 5
            // validates [5, 5, 5].
            val previousSelection = boxState?.addOns?.toMutableList() ?: mutableListOf()
            previousSelection.add(selection.addOnItem)
            // Without a box yet, delivery id 0 and `maxAddOns` 0 are sent to validation.
            val deliveryId = boxState?.deliveryId ?: 0

            // The whole id list is checked against the limit. On error a message is shown and the
            // selection is left as it was.
            addOnVolumeRepository.validateAddOnVolume(orderInfo.orderNumber, deliveryId, state.value.maxAddOns, previousSelection.map { it.id }).catch {
                router().showMessage(R.string.something_went_wrong)
            }.collect {
                if (it) {
                    // Only a passed check reaches the box, as a fresh list.
                    selectedAddOnsFlow.value = previousSelection.toMutableList()
                } else {
                    router().showAddOnLimitReached()
                }
            }
        }
    }

    override fun onCategorySelected(category: String) {
        Analytics.track(AnalyticsEvents2.filterRun(orderInfo.orderNumber, category, "marketPicker", FilterRunSource.FROM_CATEGORY))
        router().openFilters(orderInfo.orderNumber, category, state.value.filterCategories, filterState.tags)
    }

    override fun onYourBoxClicked() {
        analyticsTracker.trackEvent("checkout-pickers-yourbox", orderInfo.orderNumber)
        Analytics.track(AnalyticsEvent(mapOf("category" to "RecipePicker", "orderNumber" to orderInfo.orderNumber), "User opens Your Box on the bottom left side", "checkout-pickers-yourbox"))
        router().openBoxOverview(orderInfo, isReviewEnabled)
    }

    override fun onRunFiltering(runSource: FilteringSource) {
        // Clears every tag, and only when some are set.
        if (filterState.tags.isNotEmpty()) {
            updateFilters(emptyList(), filterRequestFactory.create(runSource, ""))
        }
    }

    override fun onRemoveAddOn(selection: AddOnSelection) {
        launch {
            // Nothing happens, tracking included, when there is no box yet or the add-on is not in
            // it.
            val previousSelection = boxState?.addOns ?: return@launch
            val mutableList = previousSelection.toMutableList()

            // Only the first matching entry is removed, so the count drops by one. Example: [5, 5,
            // 7] minus 5 gives [5, 7].
            val idx = mutableList.indexOfFirst { it.id == selection.addOnItem.id }
            if (idx < 0) return@launch
            mutableList.removeAt(idx)
            selectedAddOnsFlow.value = mutableList
            Analytics.track(AnalyticsEvent(mapOf("category" to "RecipePicker", "orderNumber" to orderInfo.orderNumber, "addOnId" to selection.addOnItem.id.toString()), "User removes the market item via -/+ component on the add-on card", "checkout-picker-removemarketitem"))
        }
    }

    override fun onOrderInfoLoaded(orderInfo: SharedOrderInfo) {
        this.orderInfo = orderInfo
        // Both collectors need `orderInfo`, which is why they start here and not in `init`.
        launch { observeBoxItem() }
        launch { observeCheckoutBox() }
    }

    override fun handleTokenExpiry() {
        launch {
            // Each emission of the expiry flow is passed on to the router.
            tokenExpiryProvider.provide().collect {
                router().handleTokenExpiry()
            }
        }
    }

    override fun onAddOnClicked(addOn: AddOnItem, origin: AddOnDetailsViewOrigin) {
        Analytics.track(AnalyticsEvent(mapOf("category" to "RecipePicker", "addOnId" to addOn.id.toString()), "User views add-on details screen from upcoming picker market screen", "picker-addon"))
        router().openAddOnDetails(addOn, origin)
    }

    override fun onAddOnItemClicked(addOnId: Int) {
        // Only add-ons in the shown, filtered list can be picked this way; an unknown id is
        // ignored.
        addOns.find { it.id == addOnId }?.let {
            onAddOnSelected(it.asAddOnSelection(ClickItemSource.NONE))
        }
    }

    override fun restoreState(savedInstanceState: Bundle) {
        // Reads the keys written by `saveState`. Missing tags become an empty list.
        filterState = filterState.copy(tags = savedInstanceState.getStringArray("filter_tags")?.toList()
            ?: emptyList())
        // API 33 and later use the typed helper getters, and older versions use the deprecated
        // untyped getter.
        savedRecipeState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getStateBundle()
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelableArrayList("box_recipe_state")
        }
        savedAddOnState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getAddOnStateBundle()
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelableArrayList("box_addon_state")
        }
    }

    override fun saveState(outState: Bundle) {
        outState.putStringArray("filter_tags", filterState.tags.toTypedArray())
        // The box lists are saved only once a box has been received.
        boxState?.let {
            outState.putParcelableArrayList("box_recipe_state", ArrayList(it.boxItems))
            outState.putParcelableArrayList("box_addon_state", ArrayList(it.addOns))
        }
    }

    override fun setProductPickerAction(action: ProductPickerAction) {
        selectedAction = action
    }

    override fun onReviewOrderClicked() {
        Analytics.track(AnalyticsEvent(mapOf("category" to "RecipePicker", "orderNumber" to orderInfo.orderNumber), "User clicks 'Review order' on Market screen", "checkout-picker-market-revieworder"))
        analyticsTracker.trackEvent("checkout-picker-market-revieworder", orderInfo.orderNumber)
        router().openBoxOverview(orderInfo, isReviewEnabled)
    }

    override fun setReviewEnabled(value: Boolean) {
        isReviewEnabled = value
    }

    override fun onClearTag(tag: String) {
        if (filterState.tags.contains(tag)) {
            // Example: tags ["3", "8"] with "3" cleared become ["8"]. A tag that is not applied is
            // ignored.
            updateFilters(filterState.tags - tag, filterRequestFactory.create(FilteringSource.CLEAR_TAG, tag))
        }
    }

    private fun updateFilters(appliedFilters: List<String>, request: FilterRequest) {
        // Lists are compared by order and content, so the same tags in the same order cause no
        // tracking and no reload.
        if (filterState.tags != appliedFilters) {
            if (this::orderInfo.isInitialized)
                // Tracking receives the old and the new tags, so it must run before `filterState`
                // is replaced.
                trackMarketFilteringInteractor.trackFiltering(orderInfo.orderNumber, filterState.tags, appliedFilters, request)
            filterState = filterState.copy(tags = appliedFilters)
            // Without `orderInfo` the new tags are only stored, and a later `loadFilters` applies
            // them.
            if (this::orderInfo.isInitialized)
                launch { applyAddOnFilters(request) }
        }
    }

    override fun onFiltersChanged(tags: List<String>, runSource: FilteringSource) {
        updateFilters(tags, filterRequestFactory.create(runSource, ""))
    }

    /** Shows every picker state: the filter bar, and the add-ons with how many of each the box holds. */
    private suspend fun observeViewItem() {
        state.collect { viewState ->
            view?.setFilters(FilterData(viewState.filterCategories, viewState.filterTags, viewState.addOns.size))
            view?.showAddOns(viewState.addOns)
        }
    }

    /** Puts each new choice of add-ons into the box the pickers and the checkout share. */
    private suspend fun observeAddonSelection() {
        selectedAddOnsFlow.collect { selection ->
            if (selection != null) {
                // `observeAddonSelection` only writes to the box; the new counts come back through
                // `observeBoxItem`.
                val country = currentCountry()
                // Copies the current box, or a default one before any box arrives, with the new
                // add-ons and the market marked visited.
                setCheckoutBoxInteractor(
                    (boxState ?: BoxState()).copy(selectedAddOns = selection, marketVisited = true),
                    orderInfo.orderNumber,
                    country.currencyCode,
                    country.language
                )
            }
        }
    }

    /**
     * Loads the add-ons of the order's week and shows those of the applied category tags (all
     * without tags) under the filter bar of their categories.
     */
    private suspend fun applyAddOnFilters(request: FilterRequest) {
        recipeRepository.getAddOns(orderInfo.orderNumber)
            .onStart { view?.showSkeletons() }
            .catch {
                view?.hideSkeletons()
                view?.hidePageSkeleton()
                view?.showErrorMessage()
            }
            .collect { response ->
                val country = currentCountry()
                // With tags ["12"], an add-on of category 12 is kept. An add-on with no category
                // gives null, which never matches, so it is hidden whenever any tag is set.
                val shown = response.addOns.filter { filterState.tags.isEmpty() || it.categoryId?.toString() in filterState.tags }
                addOns = dataStore.toAddOnItems(country.currencyCode, country.language, shown)
                addOnItems = addOns
                isFilterApplied = filterState.tags.isNotEmpty()
                val mapped = filterMapper.mapFilters(response.categories, filterState.tags)
                // `maxAddOns` is 0 until a box arrives; `observeBoxItem` then replaces it with the
                // box's limit.
                state.value = state.value.copy(
                    filterCategories = mapped.categories,
                    filterTags = mapped.tags,
                    addOns = withSelectedCounts(addOns),
                    maxAddOns = boxState?.addOnLimit ?: 0
                )
                // Skeletons are hidden after both success and error, but content is shown only on
                // success.
                view?.hideSkeletons()
                view?.hidePageSkeleton()
                view?.showContent()
            }
    }

    /** Follows the shared box: the add-on counts on the cards, and the header's summary and date. */
    private suspend fun observeBoxItem() {
        checkoutRepository.checkoutBox.collect { box ->
            boxState = box
            // Counts are worked out again against the same shown list, so the filtering stays as
            // it was.
            state.value = state.value.copy(addOns = withSelectedCounts(addOns), maxAddOns = box.addOnLimit)
            // Example: a box with three add-on entries shows "3 add-ons"; repeats of one id each
            // count.
            view?.showSubtitles(box.summary, "${box.addOns.size} add-ons")
            view?.showDate(FlowUtils.formatDate(orderInfo.deliveryDate, "EEEE d MMMM"))
        }
    }

    /** The order can be reviewed once its box holds the order's least number of recipes. */
    private suspend fun observeCheckoutBox() {
        // Box items and add-ons come from the live box, or else from restored state, keeping only
        // entries of the expected types. Review is enabled when the box has at least
        // `orderMinMeals` recipes: with a minimum of 3, two recipes give false and three give
        // true.
        checkoutRepository.getCheckoutBox(
            orderInfo.orderNumber,
            orderInfo.deliveryDate,
            orderInfo.lastDayToEdit,
            orderInfo.planPortions,
            orderInfo.orderMinMeals,
            orderInfo.orderMaxMeals,
            true,
            currentCountry(),
            boxState?.boxItems ?: savedRecipeState?.filterIsInstance<RecipeItem>(),
            boxState?.addOns ?: savedAddOnState?.filterIsInstance<AddOnItem>()
        ).collect { box ->
            setReviewEnabled(box != null && box.selectedRecipes.size >= orderInfo.orderMinMeals)
        }
    }
}
