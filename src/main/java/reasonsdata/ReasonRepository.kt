package reasonsdata

import com.galdario.domain.eventReasons.entity.EventType
import kotlinx.coroutines.flow.Flow
import reasonsdomain.EventReason

/** The reasons the back-end offers for an event of [EventType]. */
interface ReasonRepository {
    fun getEventReasons(type: EventType): Flow<List<EventReason>>
}
