package wrappers

import com.galdario.presentation.feature.support.entity.SupportItem.SupportItemType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import supportitem.SupportItemRepository

/**
 * The support entries, worked out on [scheduler]: each type asked for once, in the order asked.
 */
class SchedulerWrapper(private val scheduler: CoroutineDispatcher) : SupportItemRepository {

    override fun getItems(types: List<SupportItemType>): Flow<List<SupportItemType>> =
        flow { emit(types.distinct()) }.flowOn(scheduler)
}
