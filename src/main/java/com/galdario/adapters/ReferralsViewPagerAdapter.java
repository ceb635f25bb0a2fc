/*
 * Supplies a two-page ViewPager with a ReferralsMyView page and a ReferralsSentView page. Page
 * titles come from a resource array read once in the constructor. Views are built lazily in
 * instantiateItem and cached by position in a map. When destroyItem empties the container, the
 * cache is dropped, so the next instantiateItem rebuilds the views and fires the listener again.
 */
package com.galdario.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galdario.R;
import com.galdario.listeners.OnInitialViewCreatedListener;
import com.galdario.views.referrals.ReferralsMyView;
import com.galdario.views.referrals.ReferralsSentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

public class ReferralsViewPagerAdapter extends PagerAdapter {

  /**
   * Positions match the cases in createView; getCount always reports two pages.
   */
  public static final int REFERRALS_MY_POSITION = 0;
  public static final int REFERRALS_SENT_POSITION = 1;

  public static final int REFERRALS_VIEWS_COUNT = 2;

  private Context context;
  private OnInitialViewCreatedListener onInitialViewCreatedListener;
  /**
   * Resource ids of the titles, left null if the array is empty.
   */
  private List<Integer> pageTitles;
  private Map<Integer, View> views;

  public ReferralsViewPagerAdapter(Context aContext, OnInitialViewCreatedListener listener) {
    context = aContext;
    onInitialViewCreatedListener = listener;

    TypedArray typedArray = context.getResources().obtainTypedArray(R.array.referrals_titles_array);
    if (typedArray != null) {
      try {
        for (int i = 0; i < typedArray.length(); i++) {
          // Created on the first entry, so an empty array leaves pageTitles null and getPageTitle
          // falls back to an empty title.
          if (pageTitles == null) {
            pageTitles = new ArrayList<>();
          }
          pageTitles.add(typedArray.getResourceId(i, 0));
        }
      } finally {
        // Recycling in finally releases the TypedArray even if reading an id throws.
        typedArray.recycle();
      }
    }
  }

  @Override
  public int getCount() {
    return REFERRALS_VIEWS_COUNT;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return object == view;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {

    if (views == null || views.get(position) == null) {
      View view = createView(position);

      // The listener fires only for the view created while the cache is null, that is, the first
      // page built after construction or after a reset.
      if (views == null) {
        views = new HashMap<>();
        if (onInitialViewCreatedListener != null) {
          onInitialViewCreatedListener.onViewCreate(view);
        }
      }
      views.put(position, view);
    }

    // Cached views are re-added as they are, so a page keeps its state across destroy and
    // instantiate.
    container.addView(views.get(position));

    return views.get(position);
  }

  private View createView(int position) {
    View view = null;
    switch (position) {
      case REFERRALS_MY_POSITION:
        view = new ReferralsMyView(context);
        break;

      case REFERRALS_SENT_POSITION:
        view = new ReferralsSentView(context);
        break;

      default:
        break;
    }

    return view;
  }

  public View getView(int position) {
    if (views != null) {
      return views.get(position);
    } else {
      return null;
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Only FrameLayout views are removed here; anything else goes to the base PagerAdapter
    // implementation.
    if (object instanceof FrameLayout) {
      if (container != null) {
        container.removeView((View) object);

        if (container.getChildCount() == 0) {
          views = null;
        }
      }
    } else {
      super.destroyItem(container, position, object);
    }
  }

  @Override
  public CharSequence getPageTitle(int position) {

    String title = "";
    if (pageTitles != null) {
      title = context.getString(pageTitles.get(position));
    }

    SpannableStringBuilder titleString = new SpannableStringBuilder(title);
    // The font is loaded from assets on each call.
    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirNext-Regular.ttf");
    CalligraphyTypefaceSpan calligraphySpan = new CalligraphyTypefaceSpan(typeface);
    titleString.setSpan(calligraphySpan, 0, titleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return titleString;
  }
}
