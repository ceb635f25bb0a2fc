package filter

/** A filter category of the menu as the server sends it, with its options. */
data class FilterCategory(
    val id: String,
    val name: String,
    val options: List<FilterOption>,
    val singleItem: Boolean = false
)

/** One option of a [FilterCategory]; its id is the tag applied when chosen. */
data class FilterOption(
    val id: String,
    val name: String
)
