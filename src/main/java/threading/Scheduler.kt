package threading

import iodispatcher.SchedulerHolder
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers the delivery picker's repositories and interactors run on. */
object Scheduler {
    /** The background dispatcher (the same one as `iodispatcher.H_2.b`). */
    val io: CoroutineDispatcher get() = SchedulerHolder.scheduler
}
