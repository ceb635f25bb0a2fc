/* Stand-in for IRecyclerView (not served by any registry here): a RecyclerView with pull-to-refresh and load-more. */
package com.aspsine.irecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for the adapter given to IRecyclerView.setIAdapter. Its adapter positions count
 * from that adapter's first item, not from the refresh header.
 */
public abstract class IViewHolder extends RecyclerView.ViewHolder {

    public IViewHolder(View itemView) {
        super(itemView);
    }
}
