package deleteaccountcontract

import com.galdario.presentation.feature.core.PresenterDependencies
import kotlinx.coroutines.CoroutineDispatcher

/** The delete account presenter's threads. */
class DeleteAccountPresenterDependencies(
    foregroundThread: CoroutineDispatcher,
    backgroundThread: CoroutineDispatcher
) : PresenterDependencies(foregroundThread, backgroundThread)
