package components

import iodispatcher.SchedulerHolder
import kotlinx.coroutines.CoroutineDispatcher

/** What the screens take from the application graph without going through a component. */
object AppComponents {

    /** The dispatcher for work off the main thread (network, storage). */
    val scheduler: CoroutineDispatcher get() = SchedulerHolder.scheduler

    /** The same dispatcher, under the name manage subscription reads it by. */
    val dispatcher: CoroutineDispatcher get() = scheduler
}
