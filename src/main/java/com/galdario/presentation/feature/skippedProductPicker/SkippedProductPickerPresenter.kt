package com.galdario.presentation.feature.skippedProductPicker

import formatutils.DataStore
import android.os.Bundle
import com.galdario.domain.login.LogoutUserInteractor
import com.galdario.domain.order.UnskipOrderInteractor
import com.galdario.domain.recipe.CreateBookmarkRecipeInteractor
import com.galdario.domain.recipe.DeleteBookmarkRecipeInteractor
import com.galdario.domain.recipe.entity.RecipeCore
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import com.galdario.presentation.component.productFilter.FilterCategoryItem
import entities.AddOn
import filter.FilterCategory
import filter.FilterData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapping.FilterMapper
import pickeranalytics.PickerAnalytics
import pickerlogic.PickerInteractor
import pickermapping.PickerTracker
import pickerusecase.FetchAddOnsInteractor
import pickerusecase.FetchMenuInteractor
import recipemodel.RecipeListItem
import repository.BookmarkStateRepository
import skippedpicker.ProductPickerView
import skippedpicker.SkippedProductPickerContract
import skippedpicker.SkippedProductPickerNavigator

/**
 * The skipped week's picker: the menu and the add-ons of a skipped order's week to look at, with
 * the menu's filters and the favourite hearts, and the button that unskips the order.
 *
 * [userSessionInteractor], [appSessionRepository] and [orderEventTracker] are what the screen hands
 * every picker; this one reads the member's country from the base presenter.
 */
class SkippedProductPickerPresenter(
    private val fetchMenuInteractor: FetchMenuInteractor,
    private val fetchAddOnsInteractor: FetchAddOnsInteractor,
    private val unskipOrderInteractor: UnskipOrderInteractor,
    private val userSessionInteractor: Any?,
    private val logoutUserInteractor: LogoutUserInteractor,
    private val appSessionRepository: Any?,
    private val productPickerMapper: FilterMapper,
    private val dataStore: DataStore,
    private val createBookmarkRecipeInteractor: CreateBookmarkRecipeInteractor,
    private val deleteBookmarkRecipeInteractor: DeleteBookmarkRecipeInteractor,
    private val pickerAnalytics: PickerAnalytics,
    private val pickerTracker: PickerTracker,
    private val pickerInteractor: PickerInteractor,
    private val orderTracker: checkouttracking.AnalyticsTracker,
    private val orderEventTracker: events.EventBus,
    private val bookmarkStateRepository: BookmarkStateRepository,
) : BasePresenter<ProductPickerView, SkippedProductPickerNavigator>(), SkippedProductPickerContract {

    override var orderNumber: String = ""

    /** Where the screen keeps its lists' state between tabs; set by the screen. */
    var componentState: Any? = null

    private var action: ProductPickerAction = ProductPickerAction.ActionValue.OPEN_RECIPES.createAction()
    private var menuTags: List<String> = emptyList()
    private var marketTags: List<String> = emptyList()
    private var menuCategories: List<FilterCategory> = emptyList()
    private var recipes: List<RecipeListItem> = emptyList()
    private var menuFilters: List<FilterCategoryItem> = emptyList()
    private var marketAddOns: List<AddOn> = emptyList()
    private var marketCategories: List<FilterCategory> = emptyList()
    private var marketFilters: List<FilterCategoryItem> = emptyList()
    private var menuJob: Job? = null

    override fun setAction(action: ProductPickerAction) {
        this.action = action
    }

    override fun release() {
        loadMenu()
        loadAddOns()
    }

    private fun loadMenu() {
        menuJob?.cancel()
        menuJob = launch {
            fetchMenuInteractor.execute(orderNumber, pickerInteractor.filtersFor(menuCategories, menuTags))
                .onStart { view?.showSkeletons(forAddOns = false) }
                .catch {
                    view?.hideSkeletons(forAddOns = false)
                    view?.showRequestError()
                }
                .collect { menu ->
                    // The categories of the unfiltered menu stay, so a filtered list keeps the bar.
                    if (menuCategories.isEmpty() || menu.filterCategories.isNotEmpty()) {
                        menuCategories = menu.filterCategories
                    }
                    recipes = menu.recipes.map { it.toListItem() }
                    view?.hideSkeletons(forAddOns = false)
                    view?.showRecipes(recipes)
                    showMenuFilters()
                    if (!action.hasAction(ProductPickerAction.ActionValue.OPEN_MARKET)) view?.selectMenuTab()
                }
        }
    }

    private fun loadAddOns() {
        launch {
            fetchAddOnsInteractor.execute(orderNumber)
                .onStart { view?.showSkeletons(forAddOns = true) }
                .catch {
                    view?.hideSkeletons(forAddOns = true)
                    view?.showRequestError()
                }
                .collect { response ->
                    marketAddOns = response.addOns
                    marketCategories = response.categories
                    view?.hideSkeletons(forAddOns = true)
                    showMarket()
                    if (action.hasAction(ProductPickerAction.ActionValue.OPEN_MARKET)) view?.selectMarketTabIfAvailable()
                }
        }
    }

    private fun showMenuFilters() {
        val mapped = productPickerMapper.mapFilters(menuCategories, menuTags)
        menuFilters = mapped.categories
        view?.onMenuFilterUpdated(FilterData(mapped.categories, mapped.tags, recipes.size))
    }

    /** The add-ons of the applied market tags (a tag is an add-on category); all without tags. */
    private fun showMarket() {
        val country = currentCountry()
        val shown = marketAddOns.filter { marketTags.isEmpty() || it.categoryId?.toString() in marketTags }
        val items = dataStore.toAddOnItems(country.currencyCode, country.language, shown)
        val mapped = productPickerMapper.mapFilters(marketCategories, marketTags)
        marketFilters = mapped.categories
        view?.showMarketAddOns(items)
        view?.onMarketFilterUpdated(FilterData(mapped.categories, mapped.tags, items.size))
    }

    override fun onFilterClicked(category: String?, forMarket: Boolean) {
        if (forMarket) {
            navigator.openFilters(marketFilters, category, marketTags)
        } else {
            navigator.openFilters(menuFilters, category, menuTags)
        }
    }

    override fun filterByTags(tags: List<String>, runSource: FilteringSource, forMarket: Boolean) {
        if (forMarket) {
            marketTags = tags
            showMarket()
        } else if (tags != menuTags) {
            menuTags = tags
            loadMenu()
        }
    }

    override fun onTagRemoved(tag: String, forMarket: Boolean) =
        filterByTags((if (forMarket) marketTags else menuTags) - tag, FilteringSource.CLEAR_TAG, forMarket)

    override fun onClearAllClicked(forMarket: Boolean) =
        filterByTags(emptyList(), FilteringSource.CLEAR_ALL_TAGS, forMarket)

    override fun openMenuTab() {
        pickerAnalytics.trackTabOpened(orderNumber, market = false)
    }

    override fun openMarketTab() {
        pickerAnalytics.trackTabOpened(orderNumber, market = true)
    }

    override fun unskip(orderNumber: String) {
        pickerAnalytics.trackUnskip(orderNumber)
        orderTracker.trackEvent("menu_preview", orderNumber)
        launch {
            unskipOrderInteractor(orderNumber)
                .onStart {
                    view?.showButtonLoading()
                    view?.showLoadingState()
                }
                .catch {
                    view?.hideButtonLoading()
                    view?.hideLoadingState()
                    view?.showConnectionError()
                }
                .collect {
                    view?.hideButtonLoading()
                    view?.hideLoadingState()
                    navigator.openOrder(orderNumber)
                }
        }
    }

    override fun onRecipeClicked(recipe: RecipeListItem) {
        navigator.openRecipe(recipe.id)
    }

    override fun onBookmarkClicked(recipe: RecipeListItem) {
        launch {
            val change = if (recipe.isBookmarked) {
                deleteBookmarkRecipeInteractor(recipe.id)
            } else {
                createBookmarkRecipeInteractor(recipe.id)
            }
            change
                .catch { view?.showRequestError() }
                .collect {
                    recipes = recipes.map { if (it.id == recipe.id) it.copy(isBookmarked = !recipe.isBookmarked) else it }
                    view?.showRecipes(recipes)
                }
        }
    }

    override fun onAddOnClicked(addOn: AddOnItem) {
        navigator.openAddOnDetails(addOn)
    }

    override fun saveState(outState: Bundle) {
        outState.putStringArrayList(MENU_TAGS, ArrayList(menuTags))
        outState.putStringArrayList(MARKET_TAGS, ArrayList(marketTags))
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        menuTags = savedInstanceState.getStringArrayList(MENU_TAGS).orEmpty()
        marketTags = savedInstanceState.getStringArrayList(MARKET_TAGS).orEmpty()
    }

    private fun RecipeCore.toListItem() = RecipeListItem(id, title, subtitle, imageUrl, isBookmarked)

    companion object {
        private const val MENU_TAGS = "skipped_picker_menu_tags"
        private const val MARKET_TAGS = "skipped_picker_market_tags"
    }
}
