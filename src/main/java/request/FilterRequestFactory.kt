package request

import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import pickerfilter.FilterRequest

/** Builds the [FilterRequest] of a filtering run. */
class FilterRequestFactory {

    fun create(source: FilteringSource, tag: String): FilterRequest = FilterRequest(source, tag)

    fun createFor(source: FilteringSource): FilterRequest = create(source, "")

    companion object {
        /** The request of a run started by [source] through [factory]. */
        fun create(factory: FilterRequestFactory, source: FilteringSource): FilterRequest =
            factory.createFor(source)
    }
}
