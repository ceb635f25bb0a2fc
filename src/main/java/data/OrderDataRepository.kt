/*
 * Reads and changes the member's orders through one Apollo client. Upcoming weeks, single orders,
 * order lists and pricing run in flow builders: each executes its query when collected, throws the
 * first GraphQL error as a Throwable and maps the data here through toKind, toOrder and toPricing.
 * The other operations hand the client's response flow to dedicated flow classes. Most of these
 * also receive requests, which supplies helpers such as the frequency mapper and the order status
 * factory.
 */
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
import com.galdario.apollo.type.OrderScopeEnum
import com.galdario.apollo.type.OrderSortBy
import com.galdario.apollo.type.SortDirection
import com.galdario.data.order.SkipOrderFlow
import com.galdario.data.order.UnskipOrderFlow
import com.galdario.domain.order.entity.Order
import com.galdario.domain.order.entity.OrderSortByEnum
import com.galdario.domain.order.entity.SkipOrderResponse
import com.galdario.domain.order.entity.UnskipResult
import com.galdario.domain.util.entity.ImageSize
import fragment.OrderExtras
import fragment.OrderFields
import graphql.SkipOrderMutation
import addons.AddOnsResponse
import com.galdario.data.order.OrderDataRepositoryAvailableAddOnsFlow
import queries.AvailableAddOnsQuery
import com.galdario.data.order.ValidateOrderAddOnVolumeFlow
import errors.OrderAddOnVolumeError
import queries.ValidateOrderAddOnVolumeQuery
import com.galdario.data.order.AddOnsFlow
import entities.AddOn
import graphql.GetOrderAddOnsQuery
import graphql.UnskipOrderMutation
import models.AddOnPrice
import models.OrderPricing
import orderlist.OrderList
import queries.GetAllOrdersQuery
import queries.GetOrderQuery
import reasonsdomain.EventReason
import java.time.LocalDate
import kotlin.math.roundToInt

/** The member's orders over the GraphQL API; the back-end's first error fails the flow with its message. */
class OrderDataRepository(
    private val apolloClient: ApolloClient
) : OrderRepository {

    override fun getUpcomingWeeks(
        intendedIngredientCount: Int?,
        scope: OrderScope,
        sortDirection: SortDirectionEnum
    ): Flow<List<UpcomingWeek>> = flow {
        // Scope and sort direction are sent as their enum names.
        val response = apolloClient.query(
            UpcomingWeeksQuery(
                scope = scope.name,
                sortDirection = sortDirection.name,
                intendedIngredientCount = intendedIngredientCount
            )
        ).execute()
        // Only the first error is reported, and the flow then fails before emitting anything, even
        // if data came with it.
        response.errors?.firstOrNull()?.let { throw Throwable(it.message) }
        // A week without an id can't be opened, so it is left out.
        val weeks = response.data?.upcomingWeeks.orEmpty().mapNotNull { week ->
            val id = week.id ?: return@mapNotNull null
            // A missing week number becomes an empty string, and the status text is mapped by
            // toKind, so an unrecognised status shows as Unknown.
            UpcomingWeek(
                id = id,
                order = UpcomingWeek.WeekOrder(
                    number = week.number.orEmpty(),
                    deliveryDate = week.deliveryDate,
                    status = toKind(week.status)
                )
            )
        }
        // Exactly one list is emitted, and it is empty when the response has no weeks.
        emit(weeks)
    }

    /**
     * applyVoucher and saveDelivery pass their mutation's response flow to a wrapper class without
     * requests; the wrapper builds the result.
     */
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
        // The domain frequency is converted to the API's value first, and the wrapper still
        // receives the original frequency alongside the response.
        val apiFrequency = requests.orderFrequencyMapper.toApollo(frequency)
        return UpdateOrderFrequencyFlow(apolloClient.mutation(UpdateOrderFrequencyMutation(frequency = apiFrequency)).toFlow(), requests, frequency)
    }

    /** Order [orderNumber]'s delivery and the dates and slots it can move to. */
    fun getDelivery(orderNumber: String): Flow<Delivery> =
        DeliveryFlow(apolloClient.query(GetDeliveryQuery(orderNumber = orderNumber)).toFlow(), requests)

    override fun get(number: String, imageSize: ImageSize): Flow<Order> = flow {
        // The query runs only when the flow is collected, once for each collection.
        val response = apolloClient.query(GetOrderQuery(number = number)).execute()
        response.errors?.firstOrNull()?.let { throw Throwable(it.message) }
        val order = response.data?.order
        // An order without its detail fields cannot be built, so the flow fails with
        // IllegalStateException instead of emitting.
        val fields = order?.detail?.orderFields ?: throw IllegalStateException("Cannot create order for empty object")
        // A missing extras fragment is passed as null, which leaves the built order's extras null.
        emit(toOrder(fields, order.extras?.fragment?.orderExtras))
    }

    override fun getAll(
        page: Int,
        perPage: Int?,
        includesScope: OrderScope,
        imageSize: ImageSize,
        sortBy: OrderSortByEnum,
        sortDirection: SortDirectionEnum
    ): Flow<OrderList> = flow {
        // Apart from COMPLETE, scopes, sort keys and directions are matched to the API enums by
        // name, and a name the API lacks is sent as null.
        val response = apolloClient.query(
            GetAllOrdersQuery(
                // The delivered orders are the back-end's PAST ones.
                scope = if (includesScope == OrderScope.COMPLETE) OrderScopeEnum.PAST
                else OrderScopeEnum.values().firstOrNull { it.name == includesScope.name },
                sortBy = OrderSortBy.values().firstOrNull { it.name == sortBy.name },
                sortDirection = SortDirection.values().firstOrNull { it.name == sortDirection.name },
                page = page,
                limit = perPage
            )
        ).execute()
        // An error fails the whole page, even when nodes came with it.
        response.errors?.firstOrNull()?.let { throw Throwable(it.message) }
        val orders = response.data?.orders
        // Each node is mapped on its own through toOrder, and a response without nodes gives an
        // empty list.
        val found = orders?.nodes.orEmpty().map { toOrder(it.fragment.orderFields, it.extras?.fragment?.orderExtras) }
        // With UP_TO_TODAY, nodes with the statuses IN_TRANSIT, EDITABLE and PAST give a list of
        // the first and the last. hasNextPage still comes from the unfiltered page, and it is
        // false when the back-end omits it.
        emit(
            OrderList(
                // Up to today: the boxes on their way or delivered, whatever else the back-end sends along.
                if (includesScope == OrderScope.UP_TO_TODAY) found.filter { it.status in UP_TO_TODAY } else found,
                orders?.hasNextPage ?: false
            )
        )
    }

    /**
     * Whether order [orderNumber] can hold the add-ons [addOnIds] (one id per unit) within
     * [maxAddOns]: null when it can, the error when the limit is reached.
     */
    fun validateAddOnVolume(orderNumber: String, addOnIds: List<Int>, maxAddOns: Int?): Flow<OrderAddOnVolumeError?> =
        ValidateOrderAddOnVolumeFlow(
            apolloClient.query(ValidateOrderAddOnVolumeQuery(orderNumber, addOnIds, maxAddOns)).toFlow(),
            requests
        )

    /** The add-ons order [orderNumber]'s week offers, with how many of each it holds, and their categories. */
    fun availableAddOns(orderNumber: String): Flow<AddOnsResponse> =
        OrderDataRepositoryAvailableAddOnsFlow(apolloClient.query(AvailableAddOnsQuery(orderNumber)).toFlow(), requests)

    /** The add-ons ordered with order [number]. */
    fun getOrderAddOns(number: String): Flow<List<AddOn>> =
        AddOnsFlow(apolloClient.query(GetOrderAddOnsQuery(id = number)).toFlow(), requests)

    /**
     * A null reason sends a null reasonId, and the description goes to the mutation as its
     * comment.
     */
    override fun skip(number: String, reason: EventReason?, description: String?): Flow<SkipOrderResponse> =
        SkipOrderFlow(
            apolloClient.mutation(SkipOrderMutation(id = number, reasonId = reason?.id, comment = description)).toFlow(),
            requests
        )

    override fun unskip(number: String): Flow<UnskipResult> =
        UnskipOrderFlow(apolloClient.mutation(UnskipOrderMutation(id = number)).toFlow(), requests)

    override fun updateOrderRecipesAndAddOns(number: String, recipeIds: List<Int>, addOnIds: List<Int>) =
        com.galdario.data.order.UpdateOrderRecipesAndAddOnsFlow(
            apolloClient.mutation(
                mutations.UpdateOrderRecipesAndAddOnsMutation(orderNumber = number, recipeIds = recipeIds, addOnIds = addOnIds)
            ).toFlow(),
            requests
        )

    /** The price order [number] would have with [recipeIds] and [addOnIds] (one id per unit), for [meals] meals. */
    fun getRecipesAndAddOnsPricing(number: String, meals: Int, recipeIds: List<Int>, addOnIds: List<Int>): Flow<OrderPricing> =
        com.galdario.data.order.RecipesAndAddOnsPricingFlow(
            apolloClient.query(queries.PricingQuery(orderNumber = number, recipeIds = recipeIds, addOnIds = addOnIds)).toFlow(),
            requests,
            meals
        )

    /**
     * The price of order [number] as its summary and price breakdown show it: recipes, add-ons,
     * shipping, the voucher's discount and the total to pay.
     */
    fun getPricing(number: String): Flow<OrderPricing> = flow {
        // Same query and checks as get; only the mapping into a price differs.
        val response = apolloClient.query(GetOrderQuery(number = number)).execute()
        response.errors?.firstOrNull()?.let { throw Throwable(it.message) }
        val order = response.data?.order
        val fields = order?.detail?.orderFields ?: throw IllegalStateException("Cannot create order for empty object")
        emit(toPricing(fields, order.extras?.fragment?.orderExtras))
    }

    private fun toPricing(fields: OrderFields, extras: OrderExtras?): OrderPricing {
        // Missing extras leave no price components, products or add-ons, so the derived amounts
        // below apply.
        val components = extras?.priceComponents.orEmpty()
        // Sums the amounts of the price components whose type is any of the given names, counting
        // a missing amount as 0. For example, ADD_ONS at 3.5 and ADD_ON at 2.0 give 5.5.
        fun amountOf(vararg types: String) = components.filter { it.type in types }.sumOf { it.amount ?: 0.0 }
        val recipes = extras?.products.orEmpty().map { it.fragments.productFields }
        val addOns = extras?.addOns.orEmpty().map { it.fragments.productFields }
        val prices = fields.prices
        // Missing subtotal, shipping and discount each count as 0.0.
        val subtotal = prices?.subtotal ?: 0.0
        val shipping = prices?.shipping ?: 0.0
        val voucher = prices?.discount ?: 0.0
        // Add-ons are priced from the components first. When those sum to exactly 0.0, each add-on
        // product's price is multiplied by its quantity (1 when missing) instead: two add-ons at
        // 4.0 give 8.0.
        val addOnsAmount = amountOf("ADD_ONS", "ADD_ON").takeIf { it != 0.0 }
            ?: addOns.sumOf { (it.price?.amount ?: 0.0) * (it.quantity ?: 1) }
        // Recipes fall back the same way, to the subtotal less the add-ons: a subtotal of 50.0
        // with add-ons at 8.0 gives 42.0.
        val recipesAmount = amountOf("RECIPES", "RECIPE").takeIf { it != 0.0 } ?: (subtotal - addOnsAmount)
        // Without a back-end total, one is derived: subtotal 50.0, shipping 5.0 and discount 10.0
        // give 45.0.
        val total = prices?.total ?: (subtotal + shipping - voucher)
        // totalPrice adds the discount back onto the total while amountToPay keeps the total
        // itself, so with the numbers above they are 55.0 and 45.0. premiumCount counts components
        // rather than units, so two PREMIUM components count 2 whatever their amounts.
        return OrderPricing(
            subtotalRecipesPrice = recipesAmount,
            subtotalAddOnsPrice = addOnsAmount,
            subtotalDeliveriesPrice = shipping,
            subtotalPrice = subtotal,
            shippingFee = shipping,
            discountAmount = voucher,
            totalPrice = total + voucher,
            meals = fields.mealCount ?: recipes.sumOf { it.quantity ?: 1 },
            addOnsQuantity = addOns.sumOf { it.quantity ?: 1 },
            deliveryQuantity = fields.deliveries?.size ?: 1,
            recipeQuantity = recipes.sumOf { it.quantity ?: 1 },
            couponDiscount = voucher,
            amountToPay = total,
            isPrepaid = fields.payment?.paid ?: false,
            addOns = addOns.map {
                // Each add-on line gets its quantity-weighted price and is marked included =
                // false.
                AddOnPrice(it.name.orEmpty(), 0f, (it.price?.amount ?: 0.0) * (it.quantity ?: 1), included = false)
            },
            premiumTotal = amountOf("PREMIUM_FEE", "PREMIUM"),
            premiumCount = components.count { it.type == "PREMIUM_FEE" || it.type == "PREMIUM" }
        )
    }

    /** The app's order from the back-end's fields; recipes come from the order recipes query. */
    private fun toOrder(fields: OrderFields, extras: OrderExtras?): Order {
        val statusName = fields.statusFields?.status
        // A status name that the domain enum lacks, or none at all, becomes UNKNOWN, while the
        // status factory still receives the raw name.
        val status = Order.Status.values().firstOrNull { it.name == statusName } ?: Order.Status.UNKNOWN
        val orderStatus = requests.orderStatusFactory.create(
            statusName, fields.statusFields?.stateTitle.orEmpty(), fields.statusFields?.stateDescription.orEmpty(),
            fields.statusFields?.stateReason, fields.statusInfo
        )
        // The order number falls back to the reference and then to the id as text. Dates go
        // through parseDate, so an unreadable date becomes null. The total becomes whole cents by
        // rounding: 19.99 times 100 is slightly under 1999 in floating point, and rounding still
        // gives 1999. isEditable and isPaid prefer the status info and otherwise come from the
        // status and the payment.
        return Order(
            id = fields.id,
            number = fields.number ?: fields.reference ?: fields.id.toString(),
            status = status,
            orderStatus = orderStatus,
            deliveryDate = fields.deliveries?.firstOrNull()?.date?.let(::parseDate),
            weekNumber = fields.weekNumber ?: 0,
            cutoffDate = fields.cutoffDate?.let(::parseDate),
            shippingAddress = fields.address?.let { ordermodel.Address(it.formatted.orEmpty()) },
            payment = fields.payment?.let { ordermodel.Payment() },
            subscription = null,
            unCookedRecipes = emptyList(),
            cookedRecipes = emptyList(),
            extras = extras?.addOns?.mapTo(ArrayList()) { ordermodel.Extra() },
            recipes = emptyList(),
            trackingUrl = fields.trackingUrl,
            totalPrice = ((fields.prices?.total ?: 0.0) * 100).roundToInt(),
            isEditable = fields.statusInfo?.isEditable ?: (status == Order.Status.EDITABLE),
            isPaid = fields.statusInfo?.isPaid ?: (fields.payment?.paid ?: false),
            mealCount = fields.mealCount ?: 0
        )
    }

    /**
     * Only the first ten characters are parsed, so an ISO date-time yields its yyyy-MM-dd part. A
     * shorter or malformed text gives null instead of throwing.
     */
    private fun parseDate(text: String): LocalDate? = runCatching { LocalDate.parse(text.take(10)) }.getOrNull()

    /**
     * This is initialized when the repository is constructed, before any method can run, even
     * though it is declared after the methods that use it.
     */
    private val requests = OrderFilterRepository()

    private companion object {
        val UP_TO_TODAY = setOf(Order.Status.IN_PROGRESS, Order.Status.IN_TRANSIT, Order.Status.AT_HOME, Order.Status.PAST)
    }

    /** An editable order can take a reward; a skipped one is skipped; one waiting on payment is locked. */
    private fun toKind(status: String?): OrderStatus.Kind = when (status) {
        "EDITABLE" -> OrderStatus.Kind.RedeemableOrderState
        "SKIPPED", "SKIPPED_CLOSED" -> OrderStatus.Kind.Skipped
        "PAYMENT", "PAYMENT_ERROR" -> OrderStatus.Kind.Locked
        else -> OrderStatus.Kind.Unknown
    }
}
