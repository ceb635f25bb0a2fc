package domain

import com.galdario.domain.order.entity.OrderScope
import com.galdario.domain.order.entity.SortDirectionEnum
import com.galdario.domain.order.entity.UpcomingWeek
import kotlinx.coroutines.flow.Flow

/** The member's orders on the back-end. */
interface OrderRepository {
    /** The weeks of [scope] in [sortDirection] of delivery date; one list per call. */
    fun getUpcomingWeeks(
        intendedIngredientCount: Int?,
        scope: OrderScope,
        sortDirection: SortDirectionEnum
    ): Flow<List<UpcomingWeek>>
}
