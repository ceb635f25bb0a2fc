/*
 * Drives a recipe picker for one order: it loads the order and its box plan, then the filtered
 * menu, and lets the user add, remove or swap recipes up to the box size before handing the box to
 * checkout. The box is a list of recipe ids where a repeated id means more of that recipe, and
 * every menu row's count is derived from it. Each change is written to a single state flow, and
 * one collector started by observeState draws it on the view. setOrderNumber must run before
 * getOrderData or any filtering, because the order number is read without a check. restoreState
 * must run before the order loads if a saved box is to replace the order's own recipes.
 */
package com.galdario.presentation.feature.productPicker

import com.galdario.domain.recipe.entity.FilteredMenu
import com.galdario.presentation.component.productCard.HolderType
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.Pair
import com.galdario.presentation.feature.productPicker.entity.filter.FilterState
import pickerfilter.FilterRequest
import pickermodel.PickerViewState
import picker.ProductPickerContract
import picker.ProductPickerRouter
import picker.ProductPickerView
import com.galdario.presentation.feature.productPicker.ProductPickerViewState
import com.galdario.presentation.feature.core.BasePresenter
import android.content.res.Resources
import android.os.Bundle
import formatutils.FlowUtils
import addonstate.BoxState
import com.galdario.R
import com.galdario.domain.order.entity.Order
import com.galdario.domain.order.entity.SharedOrderInfo
import com.galdario.domain.recipe.entity.RecipeCore
import com.galdario.domain.util.entity.ImageSize
import com.galdario.presentation.component.productCard.ClickItemSource
import com.galdario.presentation.component.productFilter.FilterCategoryItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.component.recipeCard.entity.ItemType
import com.galdario.presentation.component.recipeCard.entity.VariantsItem
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import domain.OrderRepository
import filter.FilterData
import kotlinx.coroutines.flow.collect
import model.Recipe
import productfilter.ProductFilterStore

class ProductPickerPresenter
(
	private val getFilteredMenu: GetFilteredMenu,
	private val trackProductFiltering: TrackProductFiltering,
	private val analyticsHelper: FilteringAnalyticsHelper,
	private val orderRepository: OrderRepository,
	private val resources: Resources,
	private val getPickerBox: GetPickerBox,
) : BasePresenter<ProductPickerView, ProductPickerRouter>(), ProductPickerContract {

	companion object {
		/**
		 * currentAction goes back to this after an order loads, so a pending action runs only
		 * once.
		 */
		val defaultAction = ProductPickerAction()
	}

	// Set by handleTokenExpiry; while true, the menu collector no longer calls showLoading.
	private var orderNumberPending: Boolean = false
	// Read by getOrderData, applyMenuFilters and openBox; any of them throws if setOrderNumber has
	// not run first.
	private lateinit var orderNumber: String
	// When non-null, onOrderLoaded builds the box from this instead of the order's recipes; only
	// resetFilters sets it back to null.
	private var restoredRecipes: List<Product>? = null
	private var restoredAddOns: List<Product>? = null
	// The only path to the view: the menu collector and refreshBox write it, and observeState
	// renders each new value; a value equal to the current one is not emitted again.
	private val stateSubject = MutableStateFlow(ProductPickerViewState())
	// Two loading flags: one for the filtered menu, one for the preselected recipes and add-ons
	private val loadingState = MutableStateFlow(ProductPickerLoadingState())

	// The applied tags (from applyFilterTags or restoreState) and the recipes of the last menu
	// loaded (from mapMenu).
	private var filterState = FilterState()
	// Cancelled at each new request so an older, slower menu cannot overwrite a newer one.
	private var menuJob: Job? = null

	fun applyMenuFilters(menu: FilterRequest) {
		menuJob?.cancel()
		menuJob = launch {
			// Favorites is sent as a flag, not as a filter category.
			val hasFavorites = filterState.tags.any { it == "favorites" }
			val orderNumber = orderNumber
			val filters = mutableMapOf<String, List<String>>()
			// For each known category, keeps only its applied tags: a "diet" category with veggie
			// and vegan, where only veggie is applied, gives diet=[veggie].
			stateSubject.value.filters.filter { it.key != "favorites" }.forEach {
				val tags = it.tags.map { it.key }
				filters[it.key] = tags.filter { tag -> filterState.tags.contains(tag) }
			}
			// Categories with no applied tag are not sent.
			val filteredFilters = filters.filterValues { it.isNotEmpty() }
			getFilteredMenu(orderNumber, filteredFilters, hasFavorites)
				.onStart {
					// The flag is false while a request runs and set true after each result.
					loadingState.update { it.copy(isLoading = false) }
					view?.showFilteringProgress()
				}
				.map(::mapMenu)
				.catch { handleTokenExpiry() }
				.collectLatest { (state, listData) ->
					if (!orderNumberPending) {
						view?.showLoading()
					}
					// The number of recipes in the regular row, or 0 when that row is missing.
					val regularSize = listData.filterIsInstance<SingleItem>().firstOrNull { it.id == HolderType.REGULAR.id }?.recipes?.size ?: 0

					stateSubject.update {
						it.copy(
							filters = state.categories,
							viewItems = listData,
							appliedFilters = state.tags,
							regularProductsSize = regularSize,
						)
					}
					// Reads the field again because the local copy above shadows it.
					val orderNumber = this@ProductPickerPresenter.orderNumber
					trackProductFiltering(
						orderNumber,
						regularSize,
						state.categories,
						state.tags,
						menu.apply { location = FilteringLocation.RECIPE_PICKER }
					)
					loadingState.update { it.copy(isLoading = true) }
				}
		}
	}


	// Stores the new menu's recipes while keeping the applied tags; this must happen before
	// buildRecipeList, which reads them.
	private fun mapMenu(menu: FilteredMenu): Pair<PickerViewState, List<ProductData>> {
		val appliedFilters = filterState.tags
		filterState = FilterState(menu.recipes, appliedFilters)
		val filters = menu.filterCategories
		val categories = analyticsHelper.build(
			categories = filters,
			tags = appliedFilters,
		)
		val listData = buildRecipeList()
		return categories to listData
	}


	override fun handleTokenExpiry() {
		view?.hideProgress()
		view?.close()
		orderNumberPending = true
	}


	// Clears the preselecting flag and both restored lists; the applied tags are left as they are.
	fun resetFilters() {
		loadingState.update { it.copy(isPreselecting = false) }
		restoredAddOns = null
		restoredRecipes = null
	}


	// The order's box: one entry per recipe in it (a recipe twice stands twice), and how many it holds.
	private val boxRecipeIds = mutableListOf<Int>()
	// Stays 0 until an order loads, so onAddClicked refuses every add before then (0 >= 0).
	private var maxRecipes = 0
	private var minRecipes = 1
	private var order: Order? = null
	private var marketOpen = false
	private var currentAction = defaultAction
	// Every recipe seen (menu, box, variants), to show and hand over the box.
	private val knownRecipes = mutableMapOf<Int, RecipeCore>()
	// The recipe whose variants are open; a chosen variant replaces it in the box.
	private var variantsOf: Int? = null
	// Stops a second collector from being started; detach clears it.
	private var isObserving = false
	// A value of 0 means no plan price, and recipePrice then falls back to the order total.
	private var servingPrice = 0.0

	override fun setOrderNumber(orderNumber: String) {
		this.orderNumber = orderNumber
	}

	override fun setMarketOpen(isOpen: Boolean) {
		marketOpen = isOpen
	}

	override fun setPickerAction(pickerAction: ProductPickerAction) {
		currentAction = pickerAction
	}

	// The collector is started first so that the states produced by loading reach the view.
	override fun getOrderData() {
		observeState()
		launch {
			view?.showSkeleton()
			orderRepository.get(orderNumber, ImageSize.MEDIUM)
				.catch {
					view?.hideSkeleton()
					// The fragment's showLoading shows the network error with its retry button.
					view?.showLoading()
				}
				.collect { order ->
					// The box's size comes from the order's plan; without it, the order's own recipes.
					getPickerBox(orderNumber)
						.catch { emit(PickerBox(order.mealCount, 0.0, order.recipes)) }
						.collect { box ->
							servingPrice = box.servingPrice
							// If the box plan fails to load, the fallback box above has a minimum
							// of 0.
							minRecipes = box.minimum
							// A size of zero or less falls back to the order's meal count, so a
							// size of 0 with 3 meals gives 3.
							onOrderLoaded(order, box.size.takeIf { it > 0 } ?: order.mealCount, box.recipes)
						}
				}
		}
	}

	// On a second load, the current box is kept: [5,5,7] becomes three entries of quantity 1,
	// which repeat turns back into [5,5,7].
	private fun onOrderLoaded(order: Order, boxSize: Int, boxRecipes: List<RecipeCore>) {
		// Reloaded for a new view (back from the checkout): the box keeps the choices not yet saved.
		if (this.order != null) restoredRecipes = boxRecipeIds.map { Product(it, 1) }
		this.order = order
		maxRecipes = boxSize
		boxRecipes.forEach { knownRecipes[it.id] = it }
		if (restoredRecipes == null) {
			boxRecipeIds.clear()
			boxRecipeIds.addAll(boxRecipes.map { it.id })
		} else {
			boxRecipeIds.clear()
			restoredRecipes?.forEach { product -> repeat(product.quantity) { boxRecipeIds.add(product.id) } }
		}
		order.deliveryDate?.let { view?.setDate(FlowUtils.formatDate(it, currentCountry().mediumDateFormat)) }
		view?.showContent()
		view?.hideSkeleton()
		updateSummary()
		// The menu is loaded after the box is set, so that the row counts match it.
		applyMenuFilters(FilterRequest(FilteringSource.INIT))
		// Only the first matching action runs, and the market opens only if it is open.
		when {
			currentAction.hasAction(ProductPickerAction.ActionValue.OPEN_MARKET) -> if (marketOpen) onPickerActionSelected(currentAction)
			currentAction.hasAction(ProductPickerAction.ActionValue.OPEN_YOUR_BOX) -> onCheckoutClicked()
			currentAction.hasAction(ProductPickerAction.ActionValue.OPEN_FILTERS) -> openFilters(FilteringSource.INIT, emptyList())
		}
		currentAction = defaultAction
	}

	/** Shows every new state: the filter bar and the menu's recipes. */
	private fun observeState() {
		if (isObserving) return
		isObserving = true
		launch {
			stateSubject.collect { state ->
				view?.hideProgress()
				// The categories are also copied into a store shared outside this presenter.
				ProductFilterStore.categories = state.filters
				view?.setFilters(FilterData(state.filters, state.appliedFilters, state.regularProductsSize))
				val recipes = state.viewItems.filterIsInstance<SingleItem>().flatMap { it.recipes.orEmpty() }
				if (recipes.isEmpty()) view?.clearRecipes() else view?.submitRecipes(recipes)
			}
		}
	}

	/** The menu's rows: the recommended recipes, then the rest; each with how many of it are in the box. */
	internal fun buildRecipeList(): List<ProductData> {
		filterState.recipes.forEach { knownRecipes[it.id] = it }
		val recommended = filterState.recipes.filter { it.isRecommended }.distinctBy { it.id }
		val recommendedIds = recommended.map { it.id }.toSet()
		val regular = filterState.recipes.filter { !it.isRecommended && it.id !in recommendedIds }.distinctBy { it.id }
		return listOfNotNull(
			SingleItem(HolderType.RECOMMENDED.id, recommended.map(::toRecipe)).takeIf { recommended.isNotEmpty() },
			SingleItem(HolderType.REGULAR.id, regular.map(::toRecipe))
		)
	}

	// count is how many times the id appears in the box, and variants is the number of its
	// options.
	private fun toRecipe(recipe: RecipeCore) = Recipe(
		id = recipe.id,
		title = recipe.title,
		subtitle = recipe.subtitle,
		category = recipe.category,
		imageUrl = recipe.imageUrl,
		count = boxRecipeIds.count { it == recipe.id },
		variants = recipe.recipeCustomization.options.size,
		isRecommended = recipe.isRecommended,
		isBookmarked = recipe.isBookmarked
	)

	/** Shows the box's new counts in the menu and the summary bar. */
	private fun refreshBox() {
		// Rebuilds the rows from the last menu without a new request.
		stateSubject.update { it.copy(viewItems = buildRecipeList()) }
		updateSummary()
	}

	/** A recipe's price: its servings at the week's serving price, else the order's price shared by its recipes. */
	private fun recipePrice(order: Order): Double {
		// The portions come from the order's first recipe, and are 2 when there is none.
		val portions = order.recipes.firstOrNull()?.mealQuantity?.numberOfPortions ?: 2
		if (servingPrice > 0) return servingPrice * portions
		val priced = order.recipes.size.takeIf { it > 0 } ?: order.mealCount
		return order.totalPrice / 100.0 / maxOf(priced, 1)
	}

	/** "2 of 3 recipes · €39.90": the box's recipes and their price. */
	private fun updateSummary() {
		// Before an order loads there is nothing to show.
		val current = order ?: return
		val price = FlowUtils.formatPrice(
			currentCountry().currencyCode,
			currentCountry().language,
			recipePrice(current) * boxRecipeIds.size
		)
		// The router's add-on count is used first, and the order's extras only when it has none.
		val addOns = router.boxAddOnCount() ?: current.extras.orEmpty().size
		view?.setSubtitles(
			resources.getString(R.string.picker_box_summary, boxRecipeIds.size, maxRecipes) + " · " + price,
			resources.getQuantityString(R.plurals.picker_add_ons, addOns, addOns)
		)
	}

	override fun onRecipeClicked(recipe: Recipe) {
		// A card with variants opens them; the variants dialog also shows the recipe itself.
		if (recipe.variants > 0) onOptionClicked(recipe)
	}

	// With a box size of 3 and 3 recipes in the box, the add is refused.
	override fun onAddClicked(recipe: Recipe) {
		// A box holds at most its size of recipes: one more is refused.
		if (boxRecipeIds.size >= maxRecipes) {
			view?.showBoxFull(maxRecipes)
			return
		}
		boxRecipeIds.add(recipe.id)
		refreshBox()
	}

	override fun onRemoveClicked(recipe: Recipe) {
		// Removes only the first occurrence, which is one portion. If the id is not in the box,
		// nothing changes.
		if (boxRecipeIds.remove(recipe.id)) {
			refreshBox()
		}
	}

	override fun onOptionClicked(recipe: Recipe) {
		// An id never seen on the menu, the box or a variant list opens nothing.
		val core = knownRecipes[recipe.id] ?: return
		// A variant's entry has no variants of its own: it does not take the place of a recipe already known.
		core.recipeCustomization.options.forEach { knownRecipes.putIfAbsent(it.id, it) }
		variantsOf = recipe.id
		// The recipe comes first, followed by its options, and only the clicked one is marked as
		// selected.
		val variants = (listOf(core) + core.recipeCustomization.options).distinctBy { it.id }.map {
			VariantsItem(it.id, it.title, it.id == recipe.id, ItemType.RegularRecipeCardType(null), 0.0)
		}
		router.openVariants(recipe.id, recipe.title, variants)
	}

	// variantsOf is cleared before any check, so one opening of the variants leads to at most one
	// replacement. A negative id, no open variants or choosing the same recipe changes nothing.
	override fun onRecipeSelected(recipeId: Int, source: ClickItemSource) {
		val replaced = variantsOf
		variantsOf = null
		if (recipeId < 0 || replaced == null || replaced == recipeId) return
		// The chosen variant takes the place of every portion of the recipe it varies.
		val index = boxRecipeIds.indexOf(replaced)
		if (index >= 0) {
			// For a box of [5,5,7], replacing 5 with variant 9 gives [9,9,7].
			boxRecipeIds.replaceAll { if (it == replaced) recipeId else it }
		} else if (boxRecipeIds.size < maxRecipes) {
			boxRecipeIds.add(recipeId)
		} else {
			view?.showBoxFull(maxRecipes)
			return
		}
		refreshBox()
	}

	// The new tags are stored before the request, because applyMenuFilters reads them.
	override fun applyFilterTags(tags: List<String>, source: FilteringSource) {
		filterState = filterState.copy(tags = tags)
		applyMenuFilters(FilterRequest(source))
	}

	override fun appliedTags(): List<String> = filterState.tags

	override fun filterCategories(): List<FilterCategoryItem> = stateSubject.value.filters

	override fun openFilters(source: FilteringSource, categoryIds: List<String>) {
		router.openFilters(source, categoryIds, filterState.tags)
	}

	override fun onCheckoutClicked() = openBox(market = false)

	/** The market (the add-on picker) of a pending action, on the box as the checkout takes it. */
	fun onPickerActionSelected(action: ProductPickerAction) {
		if (action.hasAction(ProductPickerAction.ActionValue.OPEN_MARKET)) openBox(market = true)
	}

	// A box id missing from knownRecipes is left out of selectedRecipes but is still counted in
	// quantities and in the summary.
	private fun openBox(market: Boolean) {
		val current = order ?: return
		val recipes = boxRecipeIds.mapNotNull { id -> knownRecipes[id]?.let(::toRecipeItem) }
		val portions = current.recipes.firstOrNull()?.mealQuantity?.numberOfPortions ?: 2
		val box = BoxState(
			selectedRecipes = recipes,
			portionsPerRecipe = portions,
			minMeals = minRecipes,
			maxMealSlots = maxRecipes,
			price = recipePrice(current),
			marketVisited = marketOpen,
			quantities = boxRecipeIds.groupingBy { it }.eachCount(),
			boxSummary = resources.getString(R.string.picker_box_summary, boxRecipeIds.size, maxRecipes)
		)
		val info = SharedOrderInfo(
			orderNumber = orderNumber,
			deliveryDate = current.deliveryDate ?: java.time.LocalDate.now(),
			lastDayToEdit = 0,
			planPortions = portions,
			orderMinMeals = minRecipes,
			orderMaxMeals = maxRecipes
		)
		router.openCheckout(box, info, marketOpen, currentCountry().currencyCode, currentCountry().language, market)
	}

	private fun toRecipeItem(recipe: RecipeCore): RecipeItem = RecipeItem.DEFAULT.copy(
		id = recipe.id,
		bannerUrl = recipe.imageUrl,
		category = recipe.category,
		title = recipe.title,
		subTitle = recipe.subtitle,
		numberOfMeals = recipe.mealQuantity.numberOfMeals,
		isBookmarked = recipe.isBookmarked,
		itemCount = boxRecipeIds.count { it == recipe.id },
		isRecommended = recipe.isRecommended,
		dietType = recipe.dietType,
		heatLevelIcon = recipe.heatLevelIcon,
		servingTime = recipe.servingTime
	)

	/** A new view (back from the checkout) follows the state again. */
	override fun detach() {
		// Cleared so that the next observeState starts a collector again.
		isObserving = false
		super.detach()
	}

	override fun closePicker() {
		router.close()
	}

	override fun saveState(outState: Bundle) {
		// The box is saved with its repeats, so [5,5,7] is stored as is.
		outState.putIntArray("picker_box", boxRecipeIds.toIntArray())
		outState.putStringArray("filter_tags", filterState.tags.toTypedArray())
	}

	// The ids are grouped into one entry per recipe, so [5,5,7] gives (5,2) and (7,1), which
	// onOrderLoaded expands again.
	override fun restoreState(savedInstanceState: Bundle) {
		savedInstanceState.getIntArray("picker_box")?.let { ids ->
			restoredRecipes = ids.toList().groupingBy { it }.eachCount().map { Product(it.key, it.value) }
		}
		savedInstanceState.getStringArray("filter_tags")?.let { filterState = filterState.copy(tags = it.toList()) }
	}
}
