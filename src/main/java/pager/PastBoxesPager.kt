/*
 * Serves past boxes as paging data. invoke builds the page flow by handing this pager to
 * pastBoxPages. pagingSource gives out the injected source on its first read. Each later read
 * gives out a newSource of the one before, so every source comes from the last one given out.
 */
package pager

import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.galdario.presentation.feature.pastBoxes.paging.PastBoxPagingSource
import com.galdario.presentation.feature.pastBoxes.paging.pastBoxPages
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import pastbox.PastBox
import pastboxes.PastBoxMinusRemoteSource
import pastboxpaging.PastBoxesRepository

/** The pages of past boxes from [source] (loaded on [dispatcher]); each refresh takes a new source. */
class PastBoxesPager(
    private val source: PastBoxPagingSource,
    private val dispatcher: CoroutineDispatcher,
) : PastBoxesRepository, PastBoxMinusRemoteSource {

    /**
     * The source given out last; null until pagingSource is first read.
     */
    private var current: PastBoxPagingSource? = null

    /**
     * First read: current is null, so the injected source is returned and stored. Later reads
     * store and return current.newSource().
     */
    override val pagingSource: PagingSource<Int, PastBox>
        get() = (current?.newSource() ?: source).also { current = it }

    /**
     * A one-element flow of Unit is what pastBoxPages works on; flowOn runs that upstream work on
     * dispatcher.
     */
    override fun invoke(): Flow<PagingData<PastBox>> = flowOf(Unit).pastBoxPages(this).flowOn(dispatcher)
}
