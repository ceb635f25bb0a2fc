package dispatcher

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher for loading orders off the main thread: hands each block to [delegate]. */
class BackgroundDispatcher(private val delegate: CoroutineDispatcher) : CoroutineDispatcher() {

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = delegate.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        delegate.dispatch(context, block)
    }

    override fun toString(): String = "BackgroundDispatcher($delegate)"
}
