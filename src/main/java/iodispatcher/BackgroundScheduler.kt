package iodispatcher

import scheduler.Scheduler

/**
 * The background dispatcher that some screens hand to their requests: the same threads as
 * `Dispatchers.IO`, as the [Scheduler] that the member's requests take.
 */
object BackgroundScheduler {
    val scheduler: Scheduler by lazy { Scheduler(SchedulerHolder.scheduler) }
}
