package routing

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide navigation events that do not belong to one screen. Screens that outlive the one that
 * raised an event (the main shell after a log-in) collect [events].
 */
class Navigator {

    sealed class Event {
        /** A session was stored after a successful log-in. */
        object LoginCompleted : Event()
    }

    private val _events = MutableSharedFlow<Event>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: SharedFlow<Event> = _events.asSharedFlow()

    /** Called from the log-in interactor's worker thread; never suspends. */
    fun onLoginCompleted() {
        _events.tryEmit(Event.LoginCompleted)
    }
}
