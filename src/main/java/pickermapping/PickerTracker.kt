package pickermapping

import android.content.Context
import com.galdario.presentation.component.productFilter.FilterCategoryItem
import filter.FilterTag

/** The picker's filter bookkeeping: a run's mapped filter bar is a [Result]. */
class PickerTracker(private val context: Context) {

    /** The filter categories and applied tags of one filtering run. */
    data class Result(
        val filterCategories: List<FilterCategoryItem> = emptyList(),
        val filterTags: List<FilterTag> = emptyList()
    )
}
