package debuglogincontract

import com.galdario.presentation.feature.core.PresenterDependencies
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers the debug log-in presenter works on: the main thread and a worker pool. */
class DebugLoginPresenterDependencies(
    foregroundThread: CoroutineDispatcher,
    backgroundThread: CoroutineDispatcher
) : PresenterDependencies(foregroundThread, backgroundThread)
