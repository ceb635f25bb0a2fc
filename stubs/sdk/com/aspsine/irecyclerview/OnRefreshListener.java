/* Stand-in for IRecyclerView (not served by any registry here): a RecyclerView with pull-to-refresh and load-more. */
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
