package threading

import iodispatcher.SchedulerHolder
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers the delivery picker's repositories and interactors run on. */
object Scheduler {
    /** The background dispatcher (`Dispatchers.IO`). */
    val io: CoroutineDispatcher get() = SchedulerHolder.scheduler
}
