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
import kotlinx.coroutines.launch
import kotlin.Pair
import com.galdario.presentation.feature.productPicker.entity.filter.FilterState
import com.galdario.presentation.feature.productPicker.entity.filter.PickerTracker
import com.galdario.presentation.feature.productPicker.entity.filter.PickerViewState
import com.galdario.presentation.feature.productPicker.ProductPickerContract
import com.galdario.presentation.feature.productPicker.ProductPickerViewState
import com.galdario.presentation.feature.core.BasePresenter

class ProductPickerPresenter
(
	private val getFilteredMenu: GetFilteredMenu,
	private val trackProductFiltering: TrackProductFiltering,
	private val analyticsHelper: FilteringAnalyticsHelper,
) : BasePresenter<ProductPickerContract.View>() {

	companion object {
		val defaultAction = ProductPickerAction()
	}

	private var orderNumberPending: Boolean = false
	private lateinit var orderNumber: String
	private var restoredRecipes: List<Product>? = null
	private var restoredAddOns: List<Product>? = null
	private val stateSubject = MutableStateFlow(ProductPickerViewState())
	// Two loading flags: one for the filtered menu, one for the preselected recipes and add-ons
	private val loadingState = MutableStateFlow(ProductPickerLoadingState())

	private var filterState = FilterState()

	fun applyMenuFilters(menu: PickerTracker) {
		launch {
			// Favorites are not a filter category: the tag is sent as a separate flag and left out
			// of the category map below.
			val hasFavorites = filterState.tags.any { it == "favorites" }
			// Reading the lateinit orderNumber throws if it was never assigned.
			val orderNumber = orderNumber
			val filters = mutableMapOf<String, List<String>>()
			stateSubject.value.filters.filter { it.key != "favorites" }.forEach {
				val tags = it.tags.map { it.key }
				filters[it.key] = tags.filter { tag -> filterState.tags.contains(tag) }
			}
			// Categories with no selected tags are dropped, so an empty selection sends an empty
			// map.
			val filteredFilters = filters.filterValues { it.isNotEmpty() }
			getFilteredMenu(orderNumber, filteredFilters, hasFavorites)
				.onStart {
					loadingState.update { it.copy(isLoading = false) }
					view?.showFilteringProgress()
				}
				.map(::mapMenu)
				.catch { handleTokenExpiry() }
				.collectLatest { (state, listData) ->
					if (!orderNumberPending) {
						view?.showLoading()
					}
					// Counts recipes in the regular holder only; 0 when that holder is absent.
					val regularSize = listData.filterIsInstance<SingleItem>().firstOrNull { it.id == HolderType.REGULAR.id }?.recipes?.size ?: 0

					stateSubject.update {
						it.copy(
							filters = state.categories,
							viewItems = listData,
							appliedFilters = state.tags,
							regularProductsSize = regularSize,
						)
					}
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


	private fun mapMenu(menu: FilteredMenu): Pair<PickerViewState, List<ProductData>> {
		val appliedFilters = filterState.tags
		// Replaces filterState with the new menu's recipes while keeping the tags already applied.
		filterState = FilterState(menu.recipes, appliedFilters)
		val filters = menu.filterCategories
		val categories = analyticsHelper.build(
			categories = filters,
			tags = appliedFilters,
		)
		val listData = buildRecipeList()
		return categories to listData
	}


	fun handleTokenExpiry() {
		view?.hideProgress()
		view?.close()
		orderNumberPending = true
	}


	fun resetFilters() {
		loadingState.update { it.copy(isPreselecting = false) }
		restoredAddOns = null
		restoredRecipes = null
	}
}
