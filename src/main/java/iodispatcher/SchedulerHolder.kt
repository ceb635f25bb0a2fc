package iodispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher for work off the main thread (storage, network, SDK calls). */
object SchedulerHolder {
    val scheduler: CoroutineDispatcher get() = Dispatchers.IO
}
