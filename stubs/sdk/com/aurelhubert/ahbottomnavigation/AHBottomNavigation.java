/* Stand-in for AHBottomNavigation (not served by any registry here): a plain bottom bar of tabs. */
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of equal-width tabs, each an icon above a title, with an optional badge. The
 * current tab is drawn in the accent colour and the others in the inactive colour. Tapping a tab
 * or calling setCurrentItem asks the listener, which decides whether the tab becomes current.
 */
public class AHBottomNavigation extends LinearLayout {

    public interface OnTabSelectedListener {
        /**
         * wasSelected is true when the tab was already the current one. Returning false keeps the
         * current tab as it was.
         */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private static final int ICON_SIZE_DP = 24;
    private static final int BADGE_MIN_SIZE_DP = 16;
    private static final int BADGE_OFFSET_DP = 14;

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<Tab> tabs = new ArrayList<>();
    private final SparseArray<String> notifications = new SparseArray<>();

    private OnTabSelectedListener onTabSelectedListener;
    private int currentItem = 0;

    @ColorInt private int accentColor = Color.BLACK;
    @ColorInt private int inactiveColor = Color.GRAY;
    @ColorInt private int notificationBackgroundColor = Color.RED;
    private Typeface titleTypeface;
    private float activeTextSize;
    private float inactiveTextSize;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        activeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        inactiveTextSize = activeTextSize;
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public void addItem(AHBottomNavigationItem item) {
        // This stub sets no limit on the number of tabs, unlike the library, which logs a warning
        // once more than five items are added.
        items.add(item);
        Tab tab = new Tab(tabs.size(), item);
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        updateTab(tab);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * A position outside the items is ignored. The listener is told even when the tab is already
     * current.
     */
    public void setCurrentItem(int position) {
        // An out-of-range position returns silently in this stub; the library logs a warning for a
        // position past the last item before returning.
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean wasSelected = position == currentItem;
        if (onTabSelectedListener != null && !onTabSelectedListener.onTabSelected(position, wasSelected)) {
            return;
        }
        currentItem = position;
        updateTabs();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public void setAccentColor(@ColorInt int accentColor) {
        this.accentColor = accentColor;
        updateTabs();
    }

    public void setInactiveColor(@ColorInt int inactiveColor) {
        this.inactiveColor = inactiveColor;
        updateTabs();
    }

    public void setTitleTypeface(Typeface typeface) {
        this.titleTypeface = typeface;
        updateTabs();
    }

    /**
     * Sizes are in pixels.
     */
    public void setTitleTextSize(float activeSize, float inactiveSize) {
        this.activeTextSize = activeSize;
        this.inactiveTextSize = inactiveSize;
        updateTabs();
    }

    public void setNotificationBackgroundColorResource(@ColorRes int colorResource) {
        this.notificationBackgroundColor = ContextCompat.getColor(getContext(), colorResource);
        updateTabs();
    }

    /**
     * Shows the text as a badge on the tab at position; null or an empty text removes the badge.
     * A badge set before its tab is added shows once the tab exists.
     */
    public void setNotification(String title, int position) {
        if (TextUtils.isEmpty(title)) {
            notifications.remove(position);
        } else {
            notifications.put(position, title);
        }
        // Unlike the library, which throws IndexOutOfBoundsException for a position outside the
        // items, this stub keeps the badge text and shows it once a tab at that position is added.
        if (position >= 0 && position < tabs.size()) {
            updateTab(tabs.get(position));
        }
    }

    private void updateTabs() {
        for (Tab tab : tabs) {
            updateTab(tab);
        }
    }

    private void updateTab(Tab tab) {
        boolean selected = tab.position == currentItem;
        int color = selected ? accentColor : inactiveColor;

        tab.view.setSelected(selected);
        tab.title.setTextColor(color);
        tab.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? activeTextSize : inactiveTextSize);
        if (titleTypeface != null) {
            tab.title.setTypeface(titleTypeface);
        }
        if (tab.icon.getDrawable() != null) {
            tab.icon.getDrawable().setTint(color);
        }

        String notification = notifications.get(tab.position);
        tab.badge.setText(notification);
        tab.badge.setVisibility(TextUtils.isEmpty(notification) ? GONE : VISIBLE);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setShape(GradientDrawable.RECTANGLE);
        badgeBackground.setCornerRadius(dp(BADGE_MIN_SIZE_DP) / 2f);
        badgeBackground.setColor(notificationBackgroundColor);
        tab.badge.setBackground(badgeBackground);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private final class Tab {
        final int position;
        final FrameLayout view;
        final ImageView icon;
        final TextView title;
        final TextView badge;

        Tab(int position, AHBottomNavigationItem item) {
            this.position = position;
            Context context = getContext();

            view = new FrameLayout(context);
            view.setClickable(true);
            view.setOnClickListener(v -> setCurrentItem(this.position));

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER);

            icon = new ImageView(context);
            Drawable drawable = item.getDrawable(context);
            if (drawable != null) {
                icon.setImageDrawable(drawable.mutate());
            }
            content.addView(icon, new LinearLayout.LayoutParams(dp(ICON_SIZE_DP), dp(ICON_SIZE_DP)));

            title = new TextView(context);
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            content.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            view.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

            badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(BADGE_MIN_SIZE_DP));
            badge.setMinHeight(dp(BADGE_MIN_SIZE_DP));
            badge.setPadding(dp(4), 0, dp(4), 0);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.topMargin = dp(4);
            badgeParams.leftMargin = dp(BADGE_OFFSET_DP);
            view.addView(badge, badgeParams);
        }
    }
}
