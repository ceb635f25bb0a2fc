package events

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Where a change to the member's data (referrals sent, resent, cancelled) is published, for the
 * screens that show it (the referrals tab's badge, the account) to load it again. One per app.
 */
class SubscriptionRepository {

    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Each change once, as it happens; a subscriber gets only those after it subscribed. */
    val userChanges: SharedFlow<Unit> = changes.asSharedFlow()

    /** The same notice, under the name the web view publishes it by. */
    fun publish() = notifyUserChanged()

    fun notifyUserChanged() {
        changes.tryEmit(Unit)
    }

    /** The same notice, under the name the resend calls it by. */
    fun publishUpdate() {
        notifyUserChanged()
    }
}
