package pickerlogic

import filter.FilterCategory

/** The picker's filter rules. */
class PickerInteractor {

    /**
     * The filters a menu request sends for the applied [tags]: for each of [categories] its options
     * among the tags; categories with none are left out.
     */
    fun filtersFor(categories: List<FilterCategory>, tags: List<String>): Map<String, List<String>> =
        categories.associate { category -> category.id to category.options.map { it.id }.filter { it in tags } }
            .filterValues { it.isNotEmpty() }
}
