/*
 * Paged info panel: a ViewPager whose pages come from parallel title, message and image lists,
 * plus a row of dot indicators that tracks the selected page. setup builds the adapter and then
 * one dot per title; the view listens to its own pager and, on each page selection, swaps the old
 * and new dots, using lastPagePosition as the shared record of which dot is selected.
 */
package com.galdario.views.fruitbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.galdario.R;
import com.galdario.adapters.FruitboxMoreInfoViewPagerAdapter;

import java.util.List;

public class FruitboxMoreInfoView extends FrameLayout
        implements ViewPager.OnPageChangeListener {

    private ViewPager fruitboxMoreInfoViewPager;
    private LinearLayout fruitboxMoreInfoPageIndicatorLinearLayout;
    /**
     * Index of the dot drawn as selected; starts at the first page and is also read when the dots
     * are first built.
     */
    private int lastPagePosition = 0;

    public FruitboxMoreInfoView(Context context) {
        super(context);
        init();
    }

    public FruitboxMoreInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FruitboxMoreInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_fruitbox_more_info, this);

        fruitboxMoreInfoViewPager = (ViewPager) findViewById(R.id.fruitbox_more_info_view_pager);
        fruitboxMoreInfoPageIndicatorLinearLayout = (LinearLayout)
                findViewById(R.id.fruitbox_more_info_page_indicator);
    }

    /**
     * All three lists must be non-null or nothing happens; the page count comes from titles alone,
     * so the dots follow the titles even if the other lists differ in size.
     */
    public void setup(List<String> titles,
                      List<String> messages,
                      List<Integer> imageResIds) {

        if (titles != null && messages != null && imageResIds != null) {

            int numberOfPages = titles.size();

            setupViewPager(titles, messages, imageResIds);
            setupPageIndicators(numberOfPages);
        }
    }

    private void setupViewPager(List<String> titles,
                                List<String> messages,
                                List<Integer> imageResIds) {

        if (titles != null && messages != null && imageResIds != null
                && fruitboxMoreInfoViewPager != null) {

            FruitboxMoreInfoViewPagerAdapter pagerAdapter =
                    new FruitboxMoreInfoViewPagerAdapter(getContext(),
                            imageResIds,
                            messages,
                            titles);

            // Registering this view as the listener is what routes page changes to onPageSelected.
            fruitboxMoreInfoViewPager.addOnPageChangeListener(this);
            fruitboxMoreInfoViewPager.setAdapter(pagerAdapter);
        }
    }

    private void setupPageIndicators(int numberOfPages) {

        if (fruitboxMoreInfoPageIndicatorLinearLayout != null) {

            int marginRightAndBottom = getResources()
                    .getDimensionPixelSize(R.dimen.fruitbox_more_info_page_indicator_margin);

            for (int i = 0; i < numberOfPages; i++) {

                ImageView pageIndicator = new ImageView(getContext());

                int size = getResources()
                        .getDimensionPixelSize(R.dimen.onboarding_page_indicator_size);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);

                // Margins go only on sides facing a neighbour: with three pages the first dot gets
                // a right margin, the middle one both and the last a left margin, while a single
                // page gets only a right margin.
                if (i == 0) {
                    params.rightMargin = marginRightAndBottom;
                } else if (i == numberOfPages - 1) {
                    params.leftMargin = marginRightAndBottom;
                } else {
                    params.leftMargin = marginRightAndBottom;
                    params.rightMargin = marginRightAndBottom;
                }

                pageIndicator.setLayoutParams(params);

                // Only the dot at lastPagePosition starts selected, which is the first dot on a
                // fresh view.
                if (lastPagePosition == i) {
                    pageIndicator.setImageResource(R.drawable.page_indicator_selected);
                } else {
                    pageIndicator.setImageResource(R.drawable.page_indicator_unselected);
                }

                fruitboxMoreInfoPageIndicatorLinearLayout.addView(pageIndicator);
            }
        }
    }

    /**
     * Scroll progress is not used; only page selection updates the dots.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Unselects the dot at the previous position, selects the one at the new position and records
     * it; getChildAt returns null for an index outside the row, which the instanceof checks skip.
     */
    @Override
    public void onPageSelected(int position) {
        if (fruitboxMoreInfoPageIndicatorLinearLayout != null) {

            View lastSelectedPageIndicatorView =
                    fruitboxMoreInfoPageIndicatorLinearLayout.getChildAt(lastPagePosition);

            if (lastSelectedPageIndicatorView instanceof ImageView) {
                ((ImageView) lastSelectedPageIndicatorView)
                        .setImageResource(R.drawable.page_indicator_unselected);
            }

            View selectedPageIndicatorView =
                    fruitboxMoreInfoPageIndicatorLinearLayout.getChildAt(position);

            if (selectedPageIndicatorView instanceof ImageView) {
                ((ImageView) selectedPageIndicatorView)
                        .setImageResource(R.drawable.page_indicator_selected);
            }

            lastPagePosition = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
