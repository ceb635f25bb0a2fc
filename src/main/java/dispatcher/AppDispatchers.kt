package dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the use cases run on: [background] for network and storage work. */
object AppDispatchers {
    val background: CoroutineDispatcher get() = Dispatchers.IO
}
