package productfilter

import com.galdario.presentation.component.productFilter.FilterCategoryItem

/** The filter categories of the menu the picker shows, which its filter dialog offers. */
object ProductFilterStore {
    @Volatile
    var categories: List<FilterCategoryItem> = emptyList()
}
