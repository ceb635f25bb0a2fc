/*
 * Builds a two-page tabbed view for referrals: page 0 holds a ReferralsMyView and page 1 a
 * ReferralsSentView. Each constructor creates both pages, wraps them in a pager adapter whose
 * titles come from a string array resource, and links the inherited view pager to the tab bar.
 * After construction, setup wires an image and listeners into the two pages, and
 * setupMyReferralsView refreshes the first page on the UI thread. The class also listens to its
 * own pager so that selecting the sent page hides the soft keyboard.
 */
package com.galdario.fragment.referrals;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.galdario.R;
import com.galdario.activity.main.MainActivity;
import com.galdario.adapters.ReferralsRecyclerViewAdapter;
import com.galdario.components.tabLayoutView.PagerLayoutAdapter;
import com.galdario.components.tabLayoutView.TabLayoutListener;
import com.galdario.components.tabLayoutView.TabLayoutView;
import com.galdario.utils.ThreadUtil;
import com.galdario.views.referrals.ReferralsFormView;
import com.galdario.views.referrals.ReferralsMyView;
import com.galdario.views.referrals.ReferralsSentView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;

public class ReferralsTabLayout extends TabLayoutView implements ViewPager.OnPageChangeListener {
    /**
     * These values serve both as pager positions and as adapter view indices, so they must match
     * the order in which setLayoutView adds the pages.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Position {
        int MY_REFERRALS = 0;
        int SENT_REFERRALS = 1;
    }

    public ReferralsTabLayout(Context context) {
        super(context);
        setLayoutView();
    }

    public ReferralsTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutView();
    }

    public ReferralsTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutView();
    }

    @Override
    public void setLayoutView() {
        // Insertion order fixes each page's position: ReferralsMyView lands at 0 and
        // ReferralsSentView at 1, in step with Position.
        ArrayList<View> views = new ArrayList<View>() {{
            add(new ReferralsMyView(getContext()));
            add(new ReferralsSentView(getContext()));
        }};

        tabMap = new HashMap<Integer, String>() {{
            put(Position.MY_REFERRALS, "My Referrals");
            put(Position.SENT_REFERRALS, "Sent Referrals");
        }};

        // This cast throws ClassCastException unless the view's context is a MainActivity.
        mActivity = (MainActivity) getContext();

        adapter = new PagerLayoutAdapter(getContext(), R.array.referrals_titles_array, views);
        viewPager.setAdapter(adapter);
        // The change listener is added only after this call, so the initial selection of page 0
        // does not reach onPageSelected.
        viewPager.setCurrentItem(Position.MY_REFERRALS);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setup(Drawable backgroundImage,
                      ReferralsFormView.OnReferralClickListener globalSendButtonListener,
                      TabLayoutListener tabLayoutListener,
                      ReferralsRecyclerViewAdapter.OnReferralButtonClickListener buttonClickListener) {
        ReferralsMyView referralsMyView = getReferralsMyView();
        referralsMyView.setImageForCountry(backgroundImage);
        referralsMyView.setListener(globalSendButtonListener);
        setTabListener(tabLayoutListener);

        ReferralsSentView referralsSentView = getReferralsSentView();
        referralsSentView.setOnReferralButtonClickListener(buttonClickListener);
    }

    public void setupMyReferralsView(int ordersUntilEnabled, int availableReferrals) {
        // The work is posted to the UI thread so callers on any thread can pass the counts. The
        // page is reset first, so the new counts are applied to a fresh view.
        ThreadUtil.runOnUiThread(() -> {
            ReferralsMyView referralsMyView = getReferralsMyView();
            referralsMyView.resetView();
            referralsMyView.setReferralsFormView(ordersUntilEnabled, availableReferrals);
        });
    }

    public ReferralsMyView getReferralsMyView() {
        return (ReferralsMyView) getViewAtPosition(Position.MY_REFERRALS);
    }

    public ReferralsSentView getReferralsSentView() {
        // Reads the adapter directly and gives the same result as
        // getViewAtPosition(SENT_REFERRALS).
        return (ReferralsSentView) adapter.getView(Position.SENT_REFERRALS);
    }

    public void setCurrentView(@Position int position) {
        viewPager.setCurrentItem(position);

        // listener is inherited and stays null until a TabLayoutListener is set, for example
        // through setup. The pager change above happens either way.
        if (listener != null) {
            listener.didSelectTab(position);
        }
    }

    public View getViewAtPosition(@Position int position) {
        return adapter.getView(position);
    }

    public void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The current page's window token is used. If the adapter returns no view for that
        // position, the method returns without touching the keyboard.
        View view = getViewAtPosition(viewPager.getCurrentItem());
        if (view == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping or switching from position 0 to 1 hides the keyboard. Returning to position 0
        // leaves it unchanged.
        if (position == Position.SENT_REFERRALS) {
            hideKeyboard();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
