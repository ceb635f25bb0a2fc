package data

import com.apollographql.apollo3.ApolloClient
import com.galdario.domain.order.entity.OrderScope
import com.galdario.domain.order.entity.OrderStatus
import com.galdario.domain.order.entity.SortDirectionEnum
import com.galdario.domain.order.entity.UpcomingWeek
import domain.OrderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import queries.UpcomingWeeksQuery

/** The member's orders over the GraphQL API; the back-end's first error fails the flow with its message. */
class OrderDataRepository(
    private val apolloClient: ApolloClient
) : OrderRepository {

    override fun getUpcomingWeeks(
        intendedIngredientCount: Int?,
        scope: OrderScope,
        sortDirection: SortDirectionEnum
    ): Flow<List<UpcomingWeek>> = flow {
        val response = apolloClient.query(
            UpcomingWeeksQuery(
                scope = scope.name,
                sortDirection = sortDirection.name,
                intendedIngredientCount = intendedIngredientCount
            )
        ).execute()
        response.errors?.firstOrNull()?.let { throw Throwable(it.message) }
        // A week without an id can't be opened, so it is left out.
        val weeks = response.data?.upcomingWeeks.orEmpty().mapNotNull { week ->
            val id = week.id ?: return@mapNotNull null
            UpcomingWeek(
                id = id,
                order = UpcomingWeek.WeekOrder(
                    number = week.number.orEmpty(),
                    deliveryDate = week.deliveryDate,
                    status = toKind(week.status)
                )
            )
        }
        emit(weeks)
    }

    /** An editable order can take a reward; a skipped one is skipped; one waiting on payment is locked. */
    private fun toKind(status: String?): OrderStatus.Kind = when (status) {
        "EDITABLE" -> OrderStatus.Kind.RedeemableOrderState
        "SKIPPED", "SKIPPED_CLOSED" -> OrderStatus.Kind.Skipped
        "PAYMENT", "PAYMENT_ERROR" -> OrderStatus.Kind.Locked
        else -> OrderStatus.Kind.Unknown
    }
}
