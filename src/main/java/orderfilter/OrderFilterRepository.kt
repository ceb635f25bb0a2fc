package orderfilter

/** Holds the filter the member picked on the order's menu, for the session's lifetime. */
class OrderFilterRepository {
    companion object {
        /** The id of the active menu filter, or null for none; cleared when the main screen starts. */
        @JvmStatic
        var activeFilter: String? = null
    }
}
