package pastbox

/** How many past boxes one page of the back-end holds. */
data class PastBoxPagingConfig(val pageSize: Int = 3)
