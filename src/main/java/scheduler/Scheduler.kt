package scheduler

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher the member's requests run on: hands each block to [delegate]. */
open class Scheduler(private val delegate: CoroutineDispatcher) : CoroutineDispatcher() {

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = delegate.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        delegate.dispatch(context, block)
    }

    override fun toString(): String = "Scheduler($delegate)"
}
