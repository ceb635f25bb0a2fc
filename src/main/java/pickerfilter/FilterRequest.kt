package pickerfilter

import com.galdario.presentation.feature.productPicker.entity.filter.FilteringLocation
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource

/**
 * One filtering run: what started it ([source], the removed [tag] for a cleared tag) and where it
 * ran ([location], set by the screen that reports it).
 */
data class FilterRequest(
    val source: FilteringSource,
    val tag: String = "",
    var location: FilteringLocation? = null
)
