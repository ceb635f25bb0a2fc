package pastboxpaging

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import pastbox.PastBox

/** The member's past boxes as pages. */
interface PastBoxesRepository {
    operator fun invoke(): Flow<PagingData<PastBox>>
}
