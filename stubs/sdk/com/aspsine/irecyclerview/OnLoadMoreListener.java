/* Stand-in for IRecyclerView (not served by any registry here): a RecyclerView with pull-to-refresh and load-more. */
package com.aspsine.irecyclerview;

import android.view.View;

/**
 * Called when the list is scrolled to its end while load-more is enabled. The view is the
 * load-more footer view.
 */
public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
