/*
 * Runs the intro screen: a set of swipeable pages with a dot indicator, a country chooser, and
 * buttons that lead to login or signup. onCreate injects dependencies and binds views before
 * setupUI. setupUI reads the stored country (choosing and saving one if none is set), saves the
 * matching site URL, and builds the pager adapter from resource arrays; the background set depends
 * on whether the country is "us". Picking another country in WelcomeCountrySelectorFragment stores
 * it, rebuilds the pages and dots from scratch, and hides the chooser. The current country code
 * and the highlighted dot index are the state these steps share.
 */
package com.galdario.activity.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.activity.welcome.LoginActivity;
import com.galdario.activity.welcome.SignupActivity;
import com.galdario.adapters.OnboardingViewPagerAdapter;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.components.buttonView.ButtonViewListener;
import com.galdario.di.DaggerInjector;
import com.galdario.fragment.welcome.WelcomeCountrySelectorFragment;
import com.galdario.listeners.FragmentVisibilityListener;
import com.galdario.storage.ConfigurationConstants;
import com.galdario.utils.AdjustManagerUtils;
import com.galdario.utils.CountrySelectionStrategy;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.FragmentDisplayUtil;
import com.galdario.utils.SharedManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * When first entering the app shows an introductory view pager
 */

public class OnboardingActivity extends GaldaRioBasicActivity implements
        ViewPager.OnPageChangeListener, WelcomeCountrySelectorFragment.OnCountrySelectionListener,
        FragmentVisibilityListener, ButtonViewListener {

    @Inject
    SharedManager sharedManager;

    @Inject
    FlavorConfiguration flavorConfiguration;

    @BindView(R.id.onboarding_viewpager)
    ViewPager onboardingViewPager;
    @BindView(R.id.onboarding_page_indicator)
    LinearLayout onboardingPageIndicator;
    @BindView(R.id.change_country_layout)
    LinearLayout changeCountryLayout;
    @BindView(R.id.change_country)
    TextView countrySelectorTextView;
    @BindView(R.id.welcome_viewpager_container)
    FrameLayout container;
    @BindView(R.id.login_country_selection_fragment_container)
    FrameLayout countrySelectorContainer;
    @BindView(R.id.login_signup_buttonview)
    ButtonView buttonView;

    /**
     * Rebuilt on each onBoardingData call; null when a resource array was empty.
     */
    private OnboardingViewPagerAdapter adapter;
    /**
     * Country code currently shown, taken from configuration storage in onBoardingData or from the
     * chooser in onCountrySelected.
     */
    private String countryCode;
    /**
     * Index of the dot currently drawn as selected. onPageSelected uses it to reset that dot, and
     * resetPagerScreens sets it back to 0 when the dots are rebuilt.
     */
    private int lastSelectedPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenName("Welcome");
        setContentView(R.layout.activity_onboarding);

        // Injection and binding must come before setupUI, which reads configurationStorage and
        // flavorConfiguration and writes to the bound views.
        DaggerInjector.get().inject(this);
        ButterKnife.bind(this);

        setupUI();
        // The login screen is started after the onboarding UI is built and without finishing this
        // activity, so this activity stays below it in the task.
        if (sharedManager.IsForcedToLogout()) {
            startActivity(LoginActivity.getIntent(this));
        }
    }

    private void onBoardingData () {
        // A null or empty stored country is replaced by one picked with CountrySelectionStrategy
        // and saved, so the lookups below read a code from storage.
        if (configurationStorage.getCountry() == null ||
                configurationStorage.getCountry().isEmpty()) {
            configurationStorage.setCountry(CountrySelectionStrategy
                    .determineCountry(this, flavorConfiguration));
        }

        countryCode = configurationStorage.getCountry();
        // The site URL comes from the country's website map, keyed by the environment that the
        // stored backend kind maps to in ConfigurationConstants.HTTP.Environment.
        String url = flavorConfiguration.getCountry(countryCode).getWebsite()
                .get(ConfigurationConstants.HTTP.Environment
                        .get(configurationStorage.getBackendKind()));
        configurationStorage.setSiteUrl(url);

        setupCountryChooserTextView(countrySelectorTextView);

        TypedArray messageDrawables = getResources().obtainTypedArray(R.array
                .onboarding_messages_string_resource_array);
        TypedArray backgroundDrawables;

        // The constant comes first so a null code falls through to the default set instead of
        // throwing; only "us" gets its own backgrounds.
        if("us".equals(countryCode)) {
            backgroundDrawables = getResources().obtainTypedArray(R.array
                    .onboarding_background_us_drawable_resource_array);
        } else {
            backgroundDrawables = getResources().obtainTypedArray(R.array
                    .onboarding_background_drawable_resource_array);
        }

        adapter = getViewPagerAdapter(getSupportFragmentManager(),
                getResourceIds(messageDrawables),
                getResourceIds(backgroundDrawables));
        // Ids are copied into lists before recycling, because a TypedArray must not be read after
        // recycle.
        messageDrawables.recycle();
        backgroundDrawables.recycle();
    }


    /**
     * Runs from onCreate and again from resetPagerScreens after a country change. Dots are only
     * ever added here, so the caller must clear the old ones first.
     */
    private void setupUI() {
        onBoardingData();
        setupViewPager(onboardingViewPager, adapter, this);
        setupPageIndicator(onboardingPageIndicator, adapter.getCount());
        changeCountryLayout.setBackgroundColor(ContextCompat
                .getColor(getApplicationContext(), R.color.tonal20));
        countrySelectorTextView.setTextColor(
                ContextCompat
                        .getColor(getApplicationContext(), R.color.tonal100));
        buttonView.setButtonViewListener(this);
    }

    // Adapter

    /*
     * Builds adapter for view pager.
     */
    private OnboardingViewPagerAdapter getViewPagerAdapter(FragmentManager fragmentManager, List<Integer> messageResourceIds,
                                                           List<Integer> backgroundDrawableIds) {
        // Stays null when any input is null, for example when getResourceIds met an empty array.
        OnboardingViewPagerAdapter adapter = null;
        if (fragmentManager != null && messageResourceIds != null && backgroundDrawableIds != null) {
            adapter = new OnboardingViewPagerAdapter(fragmentManager, messageResourceIds, backgroundDrawableIds);
        }
        return adapter;
    }

    private void setupViewPager(ViewPager viewPager, OnboardingViewPagerAdapter adapter, ViewPager.OnPageChangeListener listener) {
        if (viewPager != null && adapter != null && listener != null) {
            viewPager.setAdapter(adapter);
            // Removing before adding keeps the listener registered once when setupUI runs again
            // after a country change.
            viewPager.removeOnPageChangeListener(listener);
            viewPager.addOnPageChangeListener(listener);
            // Starts on the first page, which matches the first dot that setupPageIndicator draws
            // as selected.
            viewPager.setCurrentItem(0);
            viewPager.setPageMargin(0);
        }
    }

    // Listener for onboarding screen's viewpager
    @Override
    public void onPageSelected(final int position) {
        // Dot i stands for page i because setupPageIndicator inserts the dots in page order.
        // Moving from page 0 to page 2 turns child 0 back to unselected and child 2 to selected,
        // and leaves lastSelectedPage at 2. A position with no matching dot is ignored.
        if (onboardingPageIndicator != null && onboardingPageIndicator.getChildCount() > position) {
            ((ImageView) onboardingPageIndicator.getChildAt(lastSelectedPage))
                    .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.page_indicator_unselected));
            ((ImageView) onboardingPageIndicator.getChildAt(position))
                    .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.page_indicator_selected));

            lastSelectedPage = position;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // not used
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // not used
    }

    /**
     * Builds a list of the resource ids in the given typed array
     * @param typedArray array of resource ids
     * @return list of ids, or null if the array is null or empty
     */
    private List<Integer> getResourceIds(TypedArray typedArray) {
        List<Integer> resourceId = null;
        if (typedArray != null && typedArray.length() > 0) {
            for (int i = 0; i < typedArray.length(); i++) {
                if (resourceId == null) {
                    resourceId = new ArrayList<>();
                }
                // An entry that is not a resource is stored as -1. A three-entry array gives three
                // ids in array order.
                resourceId.add(typedArray.getResourceId(i, -1));
            }
        }

        return resourceId;
    }

    private void setupPageIndicator(LinearLayout pageIndicatorContainer, int numberOfPages) {
        ImageView pageIndicator;
        LinearLayout.LayoutParams layoutParams;

        int margin = getResources().getDimensionPixelSize(R.dimen.onboarding_page_indicator_margin);

        for (int i = 0; i < numberOfPages; i++) {
            pageIndicator = new ImageView(this);
            int indicatorSize = getResources().getDimensionPixelSize(R.dimen.onboarding_page_indicator_size);
            layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            // Margins on top, right and bottom only, so neighbouring dots are one margin apart
            // with no gap before the first.
            layoutParams.setMargins(0, margin, margin, margin);
            pageIndicator.setLayoutParams(layoutParams);

            // The first dot starts selected to match setCurrentItem(0).
            if (i == 0) {
                pageIndicator.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.page_indicator_selected));
            } else {
                pageIndicator.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.page_indicator_unselected));
            }

            // With a null container the dots are built but never shown.
            if (pageIndicatorContainer != null) {
                // Inserting at index i keeps each child's index equal to its page position, which
                // onPageSelected relies on.
                pageIndicatorContainer.addView(pageIndicator, i);
            }
        }
    }

    // OnboardingActivity implementation

    public static Intent getIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }


    @OnClick(R.id.change_country)
    public void onChangeCountryClick() {
        // Stays disabled until onHide runs, so repeated taps cannot open a second chooser while
        // one is showing.
        countrySelectorTextView.setClickable(false);
        displayCountryChooser(getSupportFragmentManager());
    }

    private void displayCountryChooser(FragmentManager fragmentManager) {
        WelcomeCountrySelectorFragment fragment = WelcomeCountrySelectorFragment.getInstance();
        fragment.setSelectionListener(this);
        // The container is hidden and shifted down by the display height in pixels (for example
        // 1920 on a 1080×1920 screen), which places it below the visible area before
        // FragmentDisplayUtil shows the fragment in it.
        countrySelectorContainer.setVisibility(View.GONE);
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        countrySelectorContainer.setTranslationY(size.y);
        FragmentDisplayUtil.showFragment(fragmentManager, WelcomeCountrySelectorFragment.TAG, fragment, countrySelectorContainer);
    }

    private void setupCountryChooserTextView(@Nullable TextView countryChooser) {
        if (countryChooser != null) {
            Drawable countryDrawable = getCountryIcon(countryCode);
            if (countryDrawable != null) {
                // setCompoundDrawables needs bounds already set. Both sides use the intrinsic
                // width, and the icon is drawn to the left of the text.
                countryDrawable.setBounds(0, 0, countryDrawable.getIntrinsicWidth(), countryDrawable.getIntrinsicWidth());
                countryChooser.setCompoundDrawables(countryDrawable, null, null, null);
            }
        }
    }

    @Nullable
    private Drawable getCountryIcon(@Nullable String countryCode) {
        Drawable drawable;

        // Only a null code falls back to the bundled usa drawable; any other code is looked up in
        // the flavor configuration.
        if (countryCode != null) {
            drawable = flavorConfiguration.getCountry(countryCode).getIcon();
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.usa);
        }

        return drawable;
    }

    private void hideCountrySelector(FragmentManager fragmentManager) {
        FragmentDisplayUtil.hideFragment(fragmentManager, WelcomeCountrySelectorFragment.TAG, countrySelectorContainer);
        // onHide makes the country text clickable again after onChangeCountryClick turned it off.
        onHide();
    }

    // WelcomeCountrySelectorFragment.OnCountrySelectionListener implementation
    @Override
    public void onCountrySelected(String countryCode) {
        this.countryCode= countryCode;
        // Saved before onBoardingData, which reads the country back from storage and so picks up
        // the new site URL and background set.
        configurationStorage.setCountry(this.countryCode);

        // tracking a country selection change
        AdjustManagerUtils.getInstance(getApplicationContext()).trackCountry(this.countryCode);

        onBoardingData();
        // Rebuilds the pager and dots for the new country.
        resetPagerScreens();
        hideCountrySelector(getSupportFragmentManager());
    }

    @Override
    public void onHide() {
        countrySelectorTextView.setClickable(true);
    }

    /*
     * Resets all necessary view elements to start from first screen in onboarding viewpager
     */
    private void resetPagerScreens() {
        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise.
        this.runOnUiThread(() -> {
            // The highlight index is reset and the old dots are removed before setupUI adds a
            // fresh set; otherwise dots for the old and new pages would both be shown.
            lastSelectedPage = 0;
            onboardingPageIndicator.removeAllViews();
            setupUI();
        });
    }

    @Override
    public void onBackPressed() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        // Only the entry at the bottom of the back stack is checked. If it is the country chooser,
        // back closes the chooser instead of leaving the activity.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() != 0) {
            FragmentManager.BackStackEntry fragmentTag = fragmentManager.getBackStackEntryAt(0);
            if (WelcomeCountrySelectorFragment.TAG.equals(fragmentTag.getName())) {
                hideCountrySelector(fragmentManager);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(@NotNull ButtonView.Category category) {
        // ALTERNATIVE opens login; every other category opens signup.
        if (category == ButtonView.Category.ALTERNATIVE) {
            startActivity(LoginActivity.getIntent(this));
        } else {
            startActivity(SignupActivity.getIntent(this));
        }
    }
}
