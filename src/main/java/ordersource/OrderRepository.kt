package ordersource

import com.galdario.domain.order.entity.Order
import domain.GetLatestOrderInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import orderlist.OrderList
import recipes.RecipeDataRepository

/**
 * The current box tab's orders: [orderSource] tells the latest orders up to today (again after each
 * change to an order), [fetchOrders] adds the recipes of the newest one, the current box. Loads run
 * on [backgroundDispatcher].
 */
class OrderRepository(
    val orderSource: LatestOrderSource,
    private val recipeDataRepository: RecipeDataRepository,
    val backgroundDispatcher: CoroutineDispatcher
) {
    /** [orders] with the recipes of its first order (the current box) filled in. */
    fun fetchOrders(orders: OrderList): Flow<OrderList> = flow {
        val current = orders.orders.firstOrNull()
        val withRecipes = current?.let { order ->
            val recipes = recipeDataRepository.getOrderRecipes(order.number).first()
            Order(
                id = order.id, number = order.number, status = order.status, orderStatus = order.orderStatus,
                deliveryDate = order.deliveryDate, weekNumber = order.weekNumber, cutoffDate = order.cutoffDate,
                shippingAddress = order.shippingAddress, payment = order.payment, subscription = order.subscription,
                unCookedRecipes = recipes, cookedRecipes = emptyList(), extras = order.extras?.let(::ArrayList),
                recipes = recipes, trackingUrl = order.trackingUrl, totalPrice = order.totalPrice,
                isEditable = order.isEditable, isPaid = order.isPaid, mealCount = order.mealCount
            )
        }
        emit(OrderList(listOfNotNull(withRecipes) + orders.orders.drop(1), orders.hasNextPage))
    }
}

/** The member's latest orders up to today, newest first. */
class LatestOrderSource(private val getLatestOrderInteractor: GetLatestOrderInteractor) {
    fun latestOrder(): Flow<OrderList> = getLatestOrderInteractor()
}
