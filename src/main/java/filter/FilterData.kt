package filter

import com.galdario.presentation.component.productFilter.FilterCategoryItem

/** What the product filter bar shows: its categories, the applied tags and the number of products found. */
data class FilterData(
    val categories: List<FilterCategoryItem> = emptyList(),
    val tags: List<FilterTag> = emptyList(),
    val productCount: Int = 0
)
