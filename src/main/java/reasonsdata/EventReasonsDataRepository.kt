package reasonsdata

import com.apollographql.apollo3.ApolloClient
import com.galdario.data.eventReasons.EventReasonsFlow
import com.galdario.apollo.type.EventTypeEnum
import com.galdario.domain.eventReasons.entity.EventType
import kotlinx.coroutines.flow.Flow
import reasonsdomain.EventReason
import reasonsquery.EventReasonsQuery

/** The event reasons over the GraphQL API; one list per collect, the back-end's first error fails it. */
class EventReasonsDataRepository(private val apolloClient: ApolloClient) : ReasonRepository {

    override fun getEventReasons(type: EventType): Flow<List<EventReason>> =
        EventReasonsFlow(apolloClient.query(EventReasonsQuery(eventType = EventTypeEnum.valueOf(type.name))).toFlow(), this)
}
