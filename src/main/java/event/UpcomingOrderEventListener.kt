package event

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Tells when the upcoming orders are to be loaded: once as a subscriber starts observing, and again
 * on each change to an order (skip, unskip, edit) that [notifyChanged] reports. One per app.
 */
class UpcomingOrderEventListener {

    private val changes = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply { tryEmit(Unit) }

    fun observe(): Flow<Unit> = changes

    fun notifyChanged() {
        changes.tryEmit(Unit)
    }
}
