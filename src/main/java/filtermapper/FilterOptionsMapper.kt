package filtermapper

import filter.FilterOption
import fragment.FilterFragment

/** A menu filter category's tags as the app's filter options; none for a missing list. */
object FilterOptionsMapper {
    fun map(options: List<FilterFragment.Option>?): List<FilterOption> =
        options.orEmpty().map { FilterOption(it.key, it.name) }
}
