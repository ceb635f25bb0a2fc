package iodispatcher

import scheduler.Scheduler

/**
 * The background dispatcher under the short name some screens use: the same threads as [H_2],
 * as the [Scheduler] that the member's requests take.
 */
object H {
    val b: Scheduler by lazy { Scheduler(SchedulerHolder.scheduler) }
}
