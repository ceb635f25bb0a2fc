package scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers work runs on: [background] for network and storage. */
object AppSchedulers {
    val background: CoroutineDispatcher get() = Dispatchers.IO
}
