package coroutine

import com.galdario.presentation.feature.core.BasePresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn

/**
 * Starts [block] in the presenter's scope: on its scheduler, cancelled when its view detaches,
 * errors going to its logger. The block has no receiver, so `this` in it is the presenter.
 */
fun BasePresenter<*, *>.launch(block: suspend () -> Unit): Job = launchIn { block() }
