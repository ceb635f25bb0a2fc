/*
 * Hosts a three-page recipe pager with a tab strip, a filter button and a search button. After
 * injection in onActivityCreated it fetches favorite recipes, and only a successful fetch builds
 * the pager adapter and links it to the tabs through setupUI. Filter choices come back through
 * onResult, are kept in selectedMealType and selectedMealAttributes, relabel the filter button and
 * are pushed to every registered OnFilterSearchResultListener. The host activity supplies the
 * filter and search screens through onAttach, and deep links open recipe details with request code
 * 999, which onActivityResult checks again.
 */
package com.galdario.fragment.recipes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.google.android.material.tabs.TabLayout;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.activity.main.recipes.RecipesDetailsActivity;
import com.galdario.adapters.RecipesFragmentViewPagerAdapter;
import com.galdario.controller.RecipeController;
import com.galdario.di.DaggerInjector;
import com.galdario.events.UserDataEvent;
import com.galdario.listeners.OnHiddenChangedListener;
import com.galdario.listeners.OnUserDataEventListener;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.DeepLinkHandler;
import com.galdario.utils.TrackEvents;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class RecipesFragment extends GaldaRioBasicFragment implements RecipesFilterFragment.OnFilterResultListener, OnUserDataEventListener, DeepLinkHandler.DeepLinkFragmentListener {

    @BindView(R.id.recipes_tab_layout) TabLayout recipesTabLayout;
    @BindView(R.id.recipes_view_pager) ViewPager recipesViewPager;
    @BindView(R.id.filter_button) LinearLayout recipesFilterButton;
    @BindView(R.id.recipes_filter_text) TextView recipesFilterAppliedTextView;
    @BindView(R.id.filter_bar) RelativeLayout filterLayout;
    @BindView(R.id.recipes_search)
    ImageView searchButton;

    /**
     * Both injected fields stay null until onActivityCreated runs the injector; localStorage is
     * only handed on to the pager adapter.
     */
    @Inject LocalStorage localStorage;
    @Inject RecipeController recipeController;

    /**
     * Null until the favorites fetch succeeds and again after onDestroyView, so every method that
     * reads it checks for null first.
     */
    private RecipesFragmentViewPagerAdapter adapter;
    /**
     * Last filter choice from onResult; null type and null attributes together mean no filter, and
     * both are sent back to the filter screen so it can reopen with the same selection.
     */
    private String selectedMealType;
    private List<String> selectedMealAttributes;

    private OnFilterRecipesListener onFilterRecipesListener;
    private OnSearchRecipesListener onSearchRecipesListener;
    /**
     * Created lazily by the first add call; may hold duplicates, and each copy is notified once
     * per filter result.
     */
    private List<OnFilterSearchResultListener> onFilterSearchResultListeners;

    // Required empty public constructor
    public RecipesFragment() {}

    public static RecipesFragment getInstance() {
        return new RecipesFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come before the null check on recipeController below, otherwise the fetch
        // is always skipped.
        DaggerInjector.get().inject(this);

        // These three hand-made tabs only label the strip until the pager is attached;
        // setupWithViewPager later rebuilds the tabs from the adapter's page titles.
        setupTabLayout(getActivity(), recipesTabLayout);

        if(recipeController != null){
            recipeController.fetchFavoriteRecipes(new GaldaRioServiceCallback<List<String>>() {
                @Override
                public void success(Response<List<String>> response, retrofit2.Call<List<String>> call) {
                    // Only this success path builds the adapter; each error callback below only
                    // logs, so the pager stays empty and search and tab tracking do nothing.
                    RecipesFragment.this.setupUI();
                }

                @Override
                public void unauthenticated(Response<?> response, retrofit2.Call<List<String>> call) {
                    // The raw response is checked because the error body is logged from it; with
                    // no response only the failure kind is logged.
                    if (response == null || response.raw() == null) {
                        Timber.d("Fetch favorites recipes failed - unauthenticated");
                    } else {
                        Timber.d("Fetch favorites recipes failed - unauthenticated, body: %s", response.raw().toString());
                    }
                }

                @Override
                public void clientError(Response<?> response, retrofit2.Call<List<String>> call) {
                    if (response == null || response.raw() == null) {
                        Timber.d("Fetch favorites recipes failed - client error");
                    } else {
                        Timber.d("Fetch favorites recipes failed - client error, body: %s", response.raw().toString());
                    }
                }

                @Override
                public void serverError(Response<?> response, retrofit2.Call<List<String>> call) {
                    if (response == null || response.raw() == null) {
                        Timber.d("Fetch favorites recipes failed - server error");
                    } else {
                        Timber.d("Fetch favorites recipes failed - server error, body: %s", response.raw().toString());
                    }

                }

                @Override
                public void networkError(IOException e, retrofit2.Call<List<String>> call) {
                    Timber.e(e, "Fetch favorites recipes failed - network error");
                }

                @Override
                public void unexpectedError(Throwable t, retrofit2.Call<List<String>> call) {
                    Timber.e(t, "Fetch favorites recipes failed - unexpected error");

                }
            }, new GaldaRioCallListener() {
                @Override
                public void onEnqueue() {
                    // The progress indicator shown on enqueue is hidden on both onResponse and
                    // onFailure, so it never stays up after the call ends.
                    RecipesFragment.this.showProgress();
                }

                @Override
                public void onResponse() {
                    RecipesFragment.this.hideProgress();

                }

                @Override
                public void onFailure() {
                    RecipesFragment.this.hideProgress();

                }
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recipes, container, false);

        // The unbinder kept here is released in onDestroyView; the binding also wires the filter
        // and search click handlers.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onUserDataEvent(UserDataEvent event) {
        // User data events go only to page 0, which the cast assumes is a RecipesAllFragment;
        // before the adapter exists the event is dropped.
        if (event != null && adapter != null) {
            ((RecipesAllFragment) adapter.getFragment(0)).onUserDataEvent(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 999 is the one started by onDeepLinkReceived; a result code of -999 for it shows
        // the same recipe-not-found error as a null deep link ID.
        if(requestCode == 999 && resultCode == -999) {
            showError(getString(R.string.DeepLink_recipeNotFound_title), getString(R.string.DeepLink_recipeNotFound_body));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setupUI() {
        // The favorites callback may arrive off the main thread, so adapter creation and view
        // setup are posted to it, and skipped once the fragment has left its activity.
        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(() -> {
            if (!isAdded())
                return;
            adapter = getViewPagerAdapter(getActivity(), getChildFragmentManager());
            setupViewPager(recipesViewPager, adapter);

            setupTabLayout(recipesTabLayout, recipesViewPager);
        });
    }

    private void setupViewPager(ViewPager viewPager, RecipesFragmentViewPagerAdapter adapter) {
        if (viewPager == null || adapter == null)
            return;

        // With three pages a limit of 2 keeps every page alive from any position: from page 0
        // pages 1 and 2 stay, from page 2 pages 0 and 1 stay.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

    private RecipesFragmentViewPagerAdapter getViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        return new RecipesFragmentViewPagerAdapter(context, fragmentManager, localStorage);
    }

    private void setupTabLayout(TabLayout tabLayout, ViewPager viewPager) {
        if (tabLayout == null || viewPager == null)
            return;

        // Each selection reports the tab's screen name; unselect and reselect are ignored, so
        // tapping the current tab again tracks nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                RecipesFragment.this.trackTabAtPosition(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Reads the tab name from the adapter, so nothing is tracked before the favorites fetch has
     * built it; the same name is also set as the activity name.
     */
    private void trackTabAtPosition(int position) {
        if (adapter != null) {
            String tabName = adapter.getTabNameAtPosition(position);
            TrackEvents.trackScreenName(tabName, getActivity());
            setActivityName(tabName);
        }
    }

    private void setupTabLayout(Context context, TabLayout tabLayout) {
        if(tabLayout != null) {
            tabLayout.addTab(tabLayout.newTab().setText(context.getString(R.string.Recipes_allrecipes_tab1)));
            tabLayout.addTab(tabLayout.newTab().setText(context.getString(R.string.Recipes_allrecipes_tab2)));
            tabLayout.addTab(tabLayout.newTab().setText(context.getString(R.string.Recipes_allrecipes_tab3)));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each listener is taken only if the host activity implements it; otherwise the matching
        // button click does nothing.
        if (context instanceof OnFilterRecipesListener) {
                onFilterRecipesListener = (OnFilterRecipesListener) context;
        }
        if (context instanceof  OnSearchRecipesListener) {
            onSearchRecipesListener = (OnSearchRecipesListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so button clicks after detaching do not reach the old activity.
        onSearchRecipesListener = null;
        onFilterRecipesListener = null;
        super.onDetach();
    }

    @OnClick(R.id.filter_button)
    public void onFilterClick() {
        if (onFilterRecipesListener != null) {
            // Passing this as result listener sends the filter screen's choice back through
            // onResult.
            onFilterRecipesListener.showFilter(selectedMealType, selectedMealAttributes, this);
        }
    }

    @OnClick(R.id.recipes_search)
    public void onSearchClick() {
        if (onSearchRecipesListener != null) {
            // The ID list depends on the visible page: null for page 0, the user's recipe IDs for
            // page 1, favorite IDs for page 2.
            onSearchRecipesListener.showSearch(getRecipeIds(adapter, recipesViewPager.getCurrentItem()));
        }
    }

    /**
     * Casts assume page 1 is a RecipesMyFragment and page 2 a RecipesFavoritesFragment; any other
     * position, or a page not yet created, gives null.
     */
    private List<String> getRecipeIds(RecipesFragmentViewPagerAdapter adapter, int position) {
        if (adapter != null && adapter.getFragment(position) != null) {
            if (position == 0) {
                return null;
            } else if (position == 1) {
                return ((RecipesMyFragment) adapter.getFragment(position)).getUserRecipesIds();
            } else if (position == 2) {
                return ((RecipesFavoritesFragment) adapter.getFragment(position)).getFavoriteRecipesIds();
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // Adapter and view references are dropped before unbinding so a later favorites callback
        // or tab event finds null and returns early.
        recipesTabLayout = null;
        recipesViewPager = null;
        adapter = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResult(String mealType, List<String> mealAttributes) {
        selectedMealAttributes = mealAttributes;
        selectedMealType = mealType;

        // A filter counts as applied if either value is non-null, even an empty attribute list
        // with no meal type, which then shows a count of 0.
        if (mealType == null && mealAttributes == null) {
            setFilterApplied(false);
        } else {
            setFilterApplied(true);
        }

        if (onFilterSearchResultListeners != null) {
            for (OnFilterSearchResultListener listener : onFilterSearchResultListeners) {
                if (listener != null) {
                    listener.onFilterResult(mealType, mealAttributes);
                }
            }
        }

        // Tracking is repeated so the screen name is reported again for the current tab after
        // filtering.
        trackTabAtPosition(recipesTabLayout.getSelectedTabPosition());
    }

    /**
     * Attributes win over meal type: type "x" with attributes ["a","b"] counts 2, type "x" with an
     * empty or null list counts 1, both null count 0.
     */
    private int getNumberOfFiltersApplied() {
        if (selectedMealAttributes != null && selectedMealAttributes.size() > 0) {
            return selectedMealAttributes.size();
        } else if (selectedMealType != null) {
            return 1;
        } else {
            return 0;
        }
    }

    private void setFilterApplied(boolean applied) {
        if (applied) {
            if (recipesFilterAppliedTextView != null && recipesFilterButton != null) {
                // Applied state shows the formatted count and a drawable background; the reset
                // branch restores the plain label and a transparent color.
                recipesFilterAppliedTextView.setText(String.format(getString(R.string.Recipes_allrecipes_filtersApplied), getNumberOfFiltersApplied()));
                recipesFilterButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.filters_button_background));
            }
        } else {
            if (recipesFilterAppliedTextView != null && recipesFilterButton != null) {
                recipesFilterAppliedTextView.setText(getString(R.string.Recipes_allrecipes_filters));
                recipesFilterButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            }
        }
    }

    /**
     * Listeners are kept until removed; nothing here clears the list when the view is destroyed.
     */
    public void addOnFilterSearchResultListener(OnFilterSearchResultListener listener) {
        if (onFilterSearchResultListeners == null) {
            onFilterSearchResultListeners = new ArrayList<>();
        }
        onFilterSearchResultListeners.add(listener);
    }

    public void removeOnFilterSearchResultListener(OnFilterSearchResultListener listener) {
        if (onFilterSearchResultListeners != null) {
            // Removes only the first matching entry, so a listener added twice stays registered
            // once.
            onFilterSearchResultListeners.remove(listener);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Tracking only on show reports the current tab each time the fragment becomes visible
        // again.
        if (!hidden) {
            trackTabAtPosition(recipesTabLayout.getSelectedTabPosition());
        }

        // Propagate onHiddenChanged event to child fragments
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        // Only child fragments implementing OnHiddenChangedListener receive the new hidden state.
        Stream.of(childFragments).forEach(fragment -> {
            if (fragment instanceof OnHiddenChangedListener) {
                fragment.onHiddenChanged(hidden);
            }
        });
    }

    @Override
    public void onDeepLinkReceived(String recipeID) {
        if(recipeID != null) {
            // Request code 999 lets onActivityResult tell this launch apart from other results.
            startActivityForResult(RecipesDetailsActivity.getIntentWithRecipeID(getContext(), recipeID), 999);
        } else {
            showError(getString(R.string.DeepLink_recipeNotFound_title), getString(R.string.DeepLink_recipeNotFound_body));
        }
    }

    /**
     * Package-visible so that fragments in this package can register for filter results; each gets
     * the same meal type and attributes passed to onResult.
     */
    interface OnFilterSearchResultListener {

        void onFilterResult(String mealType, List<String> mealAttributes);
    }

    /**
     * Implemented by the host activity; showFilter receives the current selection and the listener
     * to report the new one to.
     */
    public interface OnFilterRecipesListener {

        void showFilter(String mealType, List<String> mealAttributes, RecipesFilterFragment.OnFilterResultListener onFilterResultListener);

        void hideFilter();
    }

    /**
     * Implemented by the host activity; a null list comes from the all-recipes page or from a
     * missing page.
     */
    public interface OnSearchRecipesListener {

        void showSearch(List<String> recipeIdsList);
    }
}
