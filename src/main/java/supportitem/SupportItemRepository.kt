package supportitem

import com.galdario.presentation.feature.support.entity.SupportItem.SupportItemType
import kotlinx.coroutines.flow.Flow

/** The support entries offered, in order, out of those the caller asks for. */
interface SupportItemRepository {
    fun getItems(types: List<SupportItemType>): Flow<List<SupportItemType>>
}
