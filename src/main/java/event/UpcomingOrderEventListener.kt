package event

import com.galdario.domain.order.entity.UpcomingOrderAction
import com.galdario.domain.order.entity.UpcomingOrderNumber
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart

/**
 * Tells when the upcoming orders are to be loaded: once as a subscriber starts observing, and again
 * on each change to an order (skip, unskip, edit) that [notifyChanged] reports. One per app.
 */
class UpcomingOrderEventListener {

    private val changes = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply { tryEmit(Unit) }

    private val actions = MutableSharedFlow<UpcomingOrderAction?>(extraBufferCapacity = 16)

    /** The changes to orders as they come, each with the order it concerns; first a load of all orders. */
    val stateFlow: Flow<UpcomingOrderAction?>
        get() = actions.onStart {
            emit(UpcomingOrderAction(UpcomingOrderNumber(UpcomingOrderNumber.NumberType.ALL), UpcomingOrderAction.Action.GET))
        }

    fun observe(): Flow<Unit> = changes

    fun notifyChanged(action: UpcomingOrderAction? = null) {
        if (action != null) actions.tryEmit(action)
        changes.tryEmit(Unit)
    }
}
