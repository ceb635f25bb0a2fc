package com.galdario.presentation.feature.productPicker

import filter.FilterCategory
import mapping.FilterMapper
import pickermodel.PickerViewState

/** Builds the filter bar's state of a filtering run from the menu's categories and the applied tags. */
class FilteringAnalyticsHelper(private val mapper: FilterMapper) {

    fun build(categories: List<FilterCategory>, tags: List<String>): PickerViewState {
        val mapped = mapper.mapFilters(categories, tags)
        return PickerViewState(categories = mapped.categories, appliedTags = tags, tags = mapped.tags)
    }
}
