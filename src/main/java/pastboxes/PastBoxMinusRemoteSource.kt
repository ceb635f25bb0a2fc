package pastboxes

import androidx.paging.PagingSource
import pastbox.PastBox

/** Hands the pager a paging source of past boxes, a new one for each generation of pages. */
interface PastBoxMinusRemoteSource {
    val pagingSource: PagingSource<Int, PastBox>
}
