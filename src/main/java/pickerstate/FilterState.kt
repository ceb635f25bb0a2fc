package pickerstate

/** The filter tags applied to a picker's list. */
data class FilterState(val tags: List<String>)
