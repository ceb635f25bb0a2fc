package events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * Tells the member's screens when to load the member again: once as they start observing, then
 * after each change published on [changes].
 */
class UserEventListener(private val changes: SubscriptionRepository) {

    fun userFlow(): Flow<Unit> = changes.userChanges.onStart { emit(Unit) }

    /** The plan was changed: the member is loaded again. */
    fun onModifyPlanRequested() = changes.publishUpdate()
}
