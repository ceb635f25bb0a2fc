package domain

import com.galdario.domain.order.entity.OrderScope
import com.galdario.domain.order.entity.SortDirectionEnum
import com.galdario.domain.order.entity.UpcomingWeek
import kotlinx.coroutines.flow.Flow
import applyvoucher.ApplyVoucherResult
import delivery.UpdateOrderDelivery
import model.DeliverySaveResult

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
}
