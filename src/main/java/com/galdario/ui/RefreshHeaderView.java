/*
 * Pull-to-refresh header for IRecyclerView that inflates its own layout and drives a
 * ProgressLayout from the refresh lifecycle. Releasing the drag starts the progress, entering the
 * refresh shows it, and completion or reset stop it. Start and move callbacks are ignored, so the
 * header does not track the drag distance.
 */
package com.galdario.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.aspsine.irecyclerview.RefreshTrigger;
import com.galdario.R;

/**
 * Implements RefreshTrigger so the recycler view can notify this header at each refresh stage.
 */
public class RefreshHeaderView extends LinearLayout implements RefreshTrigger {
    
    private ProgressLayout progressLayout;
    
    /**
     * Constructors chain down to the three-argument one, so init runs exactly once whichever is
     * used.
     */
    public RefreshHeaderView(Context context) {
        this(context, null);
    }
    
    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_refresh_header, this, true);
        
        // Must follow the inflate above, because the progress view only exists once the layout is
        // attached.
        progressLayout = findViewById(R.id.header_progress);
        
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Adds top padding only, reusing the orders_item_padding dimension; other sides stay zero.
        setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.orders_item_padding), 0, 0);
    }
    
    @Override
    public void onStart(boolean automatic, int headerHeight, int finalHeight) {
    
    }
    
    @Override
    public void onMove(boolean finished, boolean automatic, int moved) {
    
    }
    
    @Override
    public void onRelease() {
        // Release is the first stage that changes the indicator; onRefresh then shows it.
        progressLayout.startProgress();
    }
    
    @Override
    public void onComplete() {
        progressLayout.stopProgress();
    }
    
    @Override
    public void onReset() {
        // Reset stops progress too, so an abandoned or cancelled refresh never leaves it running.
        progressLayout.stopProgress();
    }
    
    @Override
    public void onRefresh() {
        progressLayout.showProgress();
    }
}
