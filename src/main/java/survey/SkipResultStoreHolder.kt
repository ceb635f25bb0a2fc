package survey

import pendingskip.PendingSkip

/**
 * Keeps the member's last skip reason and comment while the app runs: a later skip in the same
 * session reuses the reason instead of asking again (the manage menu), and the survey offers the
 * comment again. [source] is where the holder was made from; the store is one for the app.
 */
class SkipResultStoreHolder(@Suppress("unused") private val source: Any? = null) {

    /** The store shared by every holder. */
    val store: Store get() = Store

    /** The last skip's reason and comment, or null before the first skip of the session. */
    fun pendingSkip(): PendingSkip? = store.pendingSkip

    object Store {
        @Volatile
        var pendingSkip: PendingSkip? = null
    }
}
