package com.galdario.presentation.feature.productPicker

import analytics.Analytics
import analytics.AnalyticsEvent
import com.galdario.presentation.component.productFilter.FilterCategoryItem
import filter.FilterTag
import pickerfilter.FilterRequest

/** Reports a filtering run of the product picker: what started it, where, and what it found. */
class TrackProductFiltering {

    operator fun invoke(
        orderNumber: String,
        totalProducts: Int,
        categories: List<FilterCategoryItem>,
        tags: List<FilterTag>,
        request: FilterRequest
    ) {
        Analytics.track(
            AnalyticsEvent(
                mapOf(
                    "category" to "RecipePicker",
                    "orderNumber" to orderNumber,
                    "totalProducts" to totalProducts,
                    "filterCategories" to categories.filter { it.selected }.joinToString(",") { it.key },
                    "filterTags" to tags.joinToString(",") { it.key },
                    "source" to request.source.name,
                    "location" to request.location?.name
                ),
                "Products filtered",
                "productsFiltered"
            )
        )
    }
}
