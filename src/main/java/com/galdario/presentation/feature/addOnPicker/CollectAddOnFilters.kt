/*
 * Loads the add-ons for the current order and drives the view through the loading, error and
 * result handlers as the flow starts, fails or emits.
 */
package com.galdario.presentation.feature.addOnPicker

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import pickerfilter.FilterRequest

internal suspend fun AddOnPickerPresenter.collectAddOnFilters(filterState: FilterRequest) {
    val info = orderInfo
    // Tags that do not parse as integers are dropped, so ["12", "x"] gives [12].
    val addOnIds = tagsProvider.tags.mapNotNull(String::toIntOrNull)
    recipeRepository.getAddOns(info.orderNumber, addOnIds)
        .onStart { showAddOnFiltersLoading() }
        .catch { onAddOnFiltersError() }
        .collectLatest { applyAddOnFiltersResult(filterState, it) }
}
