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
import applyvoucher.ApplyVoucherResult
import com.galdario.data.order.OrderDataRepositoryApplyVoucherFlow
import com.galdario.data.order.OrderDataRepositoryFrequencyOptionsFlow
import com.galdario.data.order.SaveDeliveryFlow
import com.galdario.data.order.UpdateOrderFrequencyFlow
import com.galdario.domain.order.entity.OrderFrequencyEnum
import delivery.UpdateOrderDelivery
import graphql.SaveDeliveryMutation
import graphql.UpdateOrderFrequencyMutation
import model.DeliverySaveResult
import mutation.ApplyVoucherMutation
import ordermodel.OrderFrequencyOption
import query.FrequencyOptionsQuery
import com.galdario.data.order.DeliveryFlow
import deliveries.Delivery
import graphql.GetDeliveryQuery
import repository.OrderFilterRepository
import result.OrderFrequencyUpdated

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

    override fun applyVoucher(intendedIngredientCount: Int, voucher: String): Flow<ApplyVoucherResult> =
        OrderDataRepositoryApplyVoucherFlow(
            apolloClient.mutation(ApplyVoucherMutation(voucher = voucher, intendedIngredientCount = intendedIngredientCount)).toFlow()
        )

    override fun saveDelivery(updateOrderDelivery: UpdateOrderDelivery): Flow<DeliverySaveResult> =
        SaveDeliveryFlow(
            apolloClient.mutation(
                SaveDeliveryMutation(
                    orderNumber = updateOrderDelivery.orderNumber,
                    date = updateOrderDelivery.date,
                    timeSlotId = updateOrderDelivery.timeSlotId
                )
            ).toFlow()
        )

    /** The order frequencies the member can choose from. */
    fun frequencyOptions(): Flow<List<OrderFrequencyOption>> =
        OrderDataRepositoryFrequencyOptionsFlow(apolloClient.query(FrequencyOptionsQuery()).toFlow(), requests)

    /** Changes the member's order frequency to [frequency]. */
    fun updateOrderFrequency(frequency: OrderFrequencyEnum): Flow<OrderFrequencyUpdated> {
        val apiFrequency = requests.orderFrequencyMapper.toApollo(frequency)
        return UpdateOrderFrequencyFlow(apolloClient.mutation(UpdateOrderFrequencyMutation(frequency = apiFrequency)).toFlow(), requests, frequency)
    }

    /** Order [orderNumber]'s delivery and the dates and slots it can move to. */
    fun getDelivery(orderNumber: String): Flow<Delivery> =
        DeliveryFlow(apolloClient.query(GetDeliveryQuery(orderNumber = orderNumber)).toFlow(), requests)

    private val requests = OrderFilterRepository()

    /** An editable order can take a reward; a skipped one is skipped; one waiting on payment is locked. */
    private fun toKind(status: String?): OrderStatus.Kind = when (status) {
        "EDITABLE" -> OrderStatus.Kind.RedeemableOrderState
        "SKIPPED", "SKIPPED_CLOSED" -> OrderStatus.Kind.Skipped
        "PAYMENT", "PAYMENT_ERROR" -> OrderStatus.Kind.Locked
        else -> OrderStatus.Kind.Unknown
    }
}
