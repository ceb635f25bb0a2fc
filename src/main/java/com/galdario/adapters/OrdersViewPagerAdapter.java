/*
 * Provides a two-page pager of order lists, with upcoming orders at position 0 and past orders at
 * position 1. Each page is an OrdersView built once and cached by position. instantiateItem
 * creates a page only the first time it is requested and tells the listener about the new view. It
 * then adds the cached view to the container and returns that view as its own page key. Page
 * titles come from string resources and are set in a bundled font, while getTabNameAtPosition
 * returns fixed English names from a separate map.
 */
package com.galdario.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.galdario.R;
import com.galdario.listeners.OnInitialViewCreatedListener;
import com.galdario.views.orders.OrdersView;

import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

public class OrdersViewPagerAdapter extends PagerAdapter {

    /**
     * A fixed count, matching the two positions that createView and getTitle handle.
     */
    public static final int ORDERS_PAGE_COUNT = 2;
    public static final int ORDERS_UPCOMING_POSITION = 0;

    public static final int ORDERS_PAST_POSITION = 1;

    /**
     * Fixed English tab names, separate from the localized titles that getPageTitle returns.
     */
    private Map<Integer, String> tabMap = new HashMap<Integer, String>() {{
        put(ORDERS_UPCOMING_POSITION,  "Upcoming orders");
        put(ORDERS_PAST_POSITION,  "Past orders");
    }};

    private Context context;

    /**
     * Public and created lazily, so it is null until the first page is instantiated; getView
     * checks for that.
     */
    public SparseArray<View> views;

    private OnInitialViewCreatedListener onInitialViewCreatedListener;

    public OrdersViewPagerAdapter(Context context, OnInitialViewCreatedListener onInitialViewCreatedListener) {
        this.context = context;
        this.onInitialViewCreatedListener = onInitialViewCreatedListener;
    }

    @Override
    public int getCount() {
        return ORDERS_PAGE_COUNT;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Cached views are reused, so the listener fires only once per position for the adapter's
        // lifetime.
        if (views == null || views.get(position) == null) {
            View view = createView(position);
            if (views == null) {
                views = new SparseArray<>();
                views.put(position, view);
            } else {
                views.put(position, view);
            }

            if (onInitialViewCreatedListener != null) {
                onInitialViewCreatedListener.onViewCreate(view);
            }
        }

        // The same cached view is added to the container again each time the page is instantiated.
        container.addView(views.get(position));

        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private View createView(int position) {
        View view = null;
        switch (position) {
            case ORDERS_UPCOMING_POSITION:
                // The second constructor argument is false here and true for the past page, which
                // is the only difference between the two views.
                view = new OrdersView(context, false);
                break;
            case ORDERS_PAST_POSITION:
                view = new OrdersView(context, true);
                break;
        }
        // Any position other than 0 or 1 yields null.
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = getTitle(position);
        Spannable s = new SpannableStringBuilder(title);
        int spanFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        // The typeface is loaded from assets on every title request, and the span covers the whole
        // title, from 0 to its length.
        CalligraphyTypefaceSpan typefaceSpan = new CalligraphyTypefaceSpan(Typeface.createFromAsset(context.getAssets(), "fonts/AvenirNext-Regular.ttf"));
        s.setSpan(typefaceSpan, 0, s.length(), spanFlag);
        return s;
    }

    private String getTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = context.getString(R.string.Orders_myorders_header_tab1);
                break;
            case 1:
                title = context.getString(R.string.Orders_myorders_header_tab2);
                break;
            default:
                // Positions outside 0 and 1 get an empty title.
                title = "";
        }
        return title;
    }

    public String getTabNameAtPosition(int position) {
        // Positions other than 0 and 1 return null from the map, not the empty string.
        if (tabMap != null) {
            return tabMap.get(position);
        }
        return "";
    }

    public View getView(int pos) {
        return views != null ? views.get(pos) : null;
    }
}
