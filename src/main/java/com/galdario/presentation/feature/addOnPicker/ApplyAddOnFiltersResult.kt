/*
 * Handles one add-on catalog emitted by collectAddOnFilters. It switches the view from progress to
 * content, builds display items and a view state from the catalog, and reports the applied filters
 * to filterHandler. The state is published to viewState only after that report.
 */
package com.galdario.presentation.feature.addOnPicker

import addon.AddOnCatalog
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringLocation
import pickerfilter.FilterRequest

internal fun AddOnPickerPresenter.applyAddOnFiltersResult(
    filterState: FilterRequest,
    value: AddOnCatalog
) {
    view?.run {
        hideProgress()
        showContent()
        // hideError runs only while hasError is false, and onAddOnFiltersError sets that flag to
        // true.
        if (!hasError) {
            hideError()
        }
    }

    val currencyCode = repository.getCurrencyCode()
    val language = repository.getLanguage()

    val format = dataStore.createItems(currencyCode, language, value.addOns)
    loadedItems = format
    lastCurrency = format

    val dateFormat = repository.getMediumDateFormat()
    var state = mapper.map(value, dateFormat, tagsProvider.tags)
    state = state.copy(
        rating = createRatings(format)
    )
    // orderInfo is lateinit, so reading it before initialization throws
    val info = orderInfo
    val items = value.addOns.size
    val filters = state.filters.map { it.copy(key = "") }
    // The request is marked with MARKET_PICKER before filterHandler receives it.
    filterState.location = FilteringLocation.MARKET_PICKER
    filterHandler.onFiltersApplied(
        info.orderNumber,
        items,
        filters,
        state.tags,
        filterState
    )

    viewState.value = state
}
