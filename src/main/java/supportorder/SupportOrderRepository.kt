package supportorder

import kotlinx.coroutines.flow.Flow

/** An order the member may ask for help about; [isCurrent] marks the one delivered last. */
data class SupportOrder(
    val id: String,
    val isCurrent: Boolean
)

interface SupportOrderRepository {
    fun getSupportOrders(): Flow<List<SupportOrder>>
}
