package com.galdario.components.tabLayoutView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galdario.R;
import com.galdario.utils.TrackEvents;

import java.util.Map;

/**
 * TabLayoutView.java is an abstract view class that will be extended by the specific views for each tabs.
 *
 * Subclasses can override specific functionality by extending these methods.
 *
 *      1. {setLayoutView} - use to initialize unique view layout
 *      2. {onTabSelected} - use to handle unique functions on view when a tab is selected
 */
public abstract class TabLayoutView extends LinearLayout implements TabLayout.OnTabSelectedListener {

    /**
     * Bound by ButterKnife in init(), so these are null until the layout has been inflated and
     * bound.
     */
    @BindView(R.id.tabs)
    protected TabLayout tabLayout;
    @BindView(R.id.tab_view_pager)
    protected ViewPager viewPager;
    protected PagerLayoutAdapter adapter;
    protected TabLayoutListener listener;
    protected Activity mActivity;
    protected Map<Integer, String> tabMap;

    public TabLayoutView(Context context) {
        super(context);
        init();
    }

    public TabLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tab_layout, this, true);
    }

    /**
     * Inflation must come before binding, because ButterKnife looks up tabs and tab_view_pager
     * among the inflated children. The tab listener can only be attached once tabLayout is bound.
     * Every constructor runs this.
     */
    private void init() {
        inflateLayout();
        ButterKnife.bind(this);
        tabLayout.addOnTabSelectedListener(this);
    }

    public void setViewPagerVisibility(int visibility) {
        viewPager.setVisibility(visibility);
    }

    public void setTabListener(TabLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Tracking only happens once a subclass has set both tabMap and mActivity.
     */
    public void trackCurrentTab() {
        if (tabMap != null && mActivity != null) {
            TrackEvents.trackScreenName(getCurrentTabName(), mActivity);
        }
    }

    /**
     * Returns the name of the currently selected tab, or an empty string if no tab map is set
     */
    public String getCurrentTabName() {
        // This can still return null: when the selected position has no entry, or when no tab is
        // selected (position -1).
        return (tabMap != null) ? tabMap.get(tabLayout.getSelectedTabPosition()) : "";
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The screen is tracked before the listener hears of the new position.
        trackCurrentTab();

        // Notify the listener of the newly selected position.
        if (listener != null) {
            listener.didSelectTab(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public abstract void setLayoutView();
}
