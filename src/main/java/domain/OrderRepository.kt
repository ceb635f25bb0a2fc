package domain

import com.galdario.domain.order.entity.OrderScope
import com.galdario.domain.order.entity.SortDirectionEnum
import com.galdario.domain.order.entity.UpcomingWeek
import kotlinx.coroutines.flow.Flow
import applyvoucher.ApplyVoucherResult
import delivery.UpdateOrderDelivery
import model.DeliverySaveResult
import com.galdario.domain.order.entity.Order
import com.galdario.domain.order.entity.OrderSortByEnum
import com.galdario.domain.order.entity.SkipOrderResponse
import com.galdario.domain.order.entity.UnskipResult
import com.galdario.domain.util.entity.ImageSize
import orderlist.OrderList
import reasonsdomain.EventReason

/** The member's orders on the back-end. */
interface OrderRepository {
    /** The weeks of [scope] in [sortDirection] of delivery date; one list per call. */
    fun getUpcomingWeeks(
        intendedIngredientCount: Int?,
        scope: OrderScope,
        sortDirection: SortDirectionEnum
    ): Flow<List<UpcomingWeek>>

    /** Applies [voucher] to the member's next order of [intendedIngredientCount] ingredients. */
    fun applyVoucher(intendedIngredientCount: Int, voucher: String): Flow<ApplyVoucherResult>

    /** Moves an order to the delivery date and slot of [updateOrderDelivery]. */
    fun saveDelivery(updateOrderDelivery: UpdateOrderDelivery): Flow<DeliverySaveResult>

    /** Order [number] with its status, delivery, address and totals. */
    fun get(number: String, imageSize: ImageSize): Flow<Order>

    /** Page [page] (from 1) of the member's orders of [includesScope], [perPage] a page (10 when null). */
    fun getAll(
        page: Int,
        perPage: Int?,
        includesScope: OrderScope,
        imageSize: ImageSize,
        sortBy: OrderSortByEnum,
        sortDirection: SortDirectionEnum
    ): Flow<OrderList>

    /** Skips order [number] for [reason] (with the member's [description]); its status after. */
    fun skip(number: String, reason: EventReason?, description: String?): Flow<SkipOrderResponse>

    /** Takes back the skip of order [number]; its status after. */
    fun unskip(number: String): Flow<UnskipResult>

    /** Stores [recipeIds] and [addOnIds] (one id per unit) as order [number]'s box; its status after. */
    fun updateOrderRecipesAndAddOns(
        number: String,
        recipeIds: List<Int>,
        addOnIds: List<Int>
    ): Flow<com.galdario.domain.order.entity.OrderStatusResult>
}
