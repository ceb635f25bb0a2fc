package pastboxes

import androidx.paging.PagingData
import pastbox.PastBox

/**
 * The past boxes screen. The presenter's calls (loading, pages, end of the list, errors) are
 * carried out with the screen's own views, below.
 */
interface PastBoxesView {
    fun showToast()
    fun refreshAdapter()
    fun showSnackbar()
    fun submitData(pagingData: PagingData<PastBox>)
    fun startLoading()
    fun stopLoading()
    fun showContent()
    fun hideContent()
    fun showEmptyState()
    fun hideEmptyState()

    fun showLoading() = startLoading()

    fun hideLoading() = stopLoading()

    /** The list's footer shows the next page loading. */
    fun showPagingLoading() = showContent()

    /** No past box: the list goes and the empty state shows. */
    fun clearRecipes() {
        hideContent()
        showEmptyState()
    }

    /** The end of the list: a toast says so. */
    fun showEndOfList() = showToast()

    /** A page failed; the footer offers it again, the loaded boxes stay. */
    fun showPageError() = showContent()

    fun showError() = showEmptyState()

    fun showPagingData(pagingData: PagingData<PastBox>) {
        hideEmptyState()
        showContent()
        submitData(pagingData)
    }

    fun showBookmarkError() = Unit

    fun refreshBookmarks() = refreshAdapter()
}
