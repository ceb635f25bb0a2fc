/* Stand-in for IRecyclerView (not served by any registry here): a RecyclerView with pull-to-refresh and load-more. */
package com.aspsine.irecyclerview;

/**
 * Implemented by a refresh header view to follow the pull. A pull goes onStart, onMove for each
 * step, then onRelease and onRefresh when pulled far enough, or onReset when let go early. A
 * finished refresh goes onComplete then onReset. automatic is true when the refresh was started by
 * setRefreshing rather than by a pull.
 */
public interface RefreshTrigger {
    void onStart(boolean automatic, int headerHeight, int finalHeight);

    void onMove(boolean finished, boolean automatic, int moved);

    void onRelease();

    void onComplete();

    void onReset();

    void onRefresh();
}
