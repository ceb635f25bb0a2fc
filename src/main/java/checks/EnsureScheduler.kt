package checks

import kotlinx.coroutines.CoroutineDispatcher

/** Fails as a component does when the scheduler it would hand on is missing. */
fun ensureScheduler(scheduler: CoroutineDispatcher?) {
    Checks.notNull(scheduler)
}
