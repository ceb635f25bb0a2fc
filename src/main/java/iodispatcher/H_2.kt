package iodispatcher

import kotlinx.coroutines.CoroutineDispatcher

/** The background dispatcher under its short name. */
object H_2 {
    val b: CoroutineDispatcher get() = SchedulerHolder.scheduler
}
