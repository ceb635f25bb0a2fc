/*
 * Drives a recipe search screen. Typing in the toolbar SearchView sends each non-blank query to
 * the backend as a fresh first-page request, and scrolling to the end of the two-column grid
 * requests the next page and appends it. Results flow from fetchRecipes through a network callback
 * into the adapter. The shared fields term, pagination and isLoading decide which responses are
 * kept and when another page may be requested. Dependencies are injected in onActivityCreated,
 * which runs after onCreateView has bound the views, and setupUI must run after that injection.
 */
package com.galdario.fragment.recipes;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.activity.main.MainActivity;
import com.galdario.activity.main.recipes.RecipesDetailsActivity;
import com.galdario.adapters.RecipesRecyclerViewAdapter;
import com.galdario.adapters.RecipesSpaceItemDecoration;
import com.galdario.controller.RecipeController;
import com.galdario.di.DaggerInjector;
import com.galdario.listeners.OnNewIntentListener;
import com.galdario.models.BookmarkResponse;
import com.galdario.models.Pagination;
import com.galdario.models.Recipes;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.requester.RecipeNetworkRequester;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.NoInternetConnectionLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

public class RecipesSearchFragment extends GaldaRioBasicFragment implements AdapterView.OnItemClickListener, OnNewIntentListener {

    public static final String TAG = "RecipesSearchFragment";

    /**
     * Bundle key under which getInstance stores the optional recipe id filter that setupUI reads
     * back.
     */
    private static final String RECIPE_IDS_KEY = "recipe_ids";

    @Inject
    GaldaRioBackendService service;

    @Inject
    ConfigurationStorage configurationStorage;

    @Inject
    ObjectMapper objectMapper;

    @Inject
    LocalStorage localStorage;

    @Inject
    RecipeController recipeController;

    @BindView(R.id.recipes_search_list)
    RecyclerView recipesSearchList;

    @BindView(R.id.recipes_search_counter)
    TextView recipesSearchCounterTextView;

    @BindView(R.id.recipes_search_counter_container)
    View recipesSearchCounterContainer;

    @BindView(R.id.recipes_search_no_recipes_container)
    View noRecipesView;

    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    /**
     * Optional id filter from the arguments; when non-empty it is sent as a comma-joined "ids"
     * parameter with every request.
     */
    private List<String> recipesIds;
    private String country;
    /**
     * Current trimmed query; onSuccess compares each response's term with this field to decide
     * whether to keep it.
     */
    private String term;
    private RecipesRecyclerViewAdapter adapter;
    private SearchView searchView;

    private StaggeredGridLayoutManager layoutManager;
    /**
     * Set just before a request is sent and cleared in its callbacks, so the scroll listener does
     * not start another page request while one is pending.
     */
    private boolean isLoading;
    /**
     * Scroll snapshot values, written only by the endless scroll listener.
     */
    private int visibleItemCount, totalItemCount, pastVisibleItems;
    private View.OnClickListener onCloseClickListener;
    /**
     * Paging state from the latest accepted response; its next page drives append requests, and a
     * next page of 0 or less means there is nothing more to load.
     */
    private Pagination pagination;

    /**
     * The list is cast to ArrayList for the bundle, so callers must pass an ArrayList or null.
     */
    public static RecipesSearchFragment getInstance(List<String> recipeIds) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(RECIPE_IDS_KEY, (ArrayList<String>) recipeIds);
        RecipesSearchFragment recipesSearchFragment = new RecipesSearchFragment();
        recipesSearchFragment.setArguments(bundle);
        return recipesSearchFragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);

        MenuItem menuItem = menu.findItem(R.id.search_item);
        menuItem.setVisible(true);

        searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        if (searchView != null) {
            // Expanded at once so the field is ready for input when the screen opens.
            searchView.setIconified(false);

            searchView.setQueryHint(getString(R.string.Recipes_searchdefault_search_placeholder));

            //region cancel button listener
            searchView.setOnCloseListener(() -> {
                // Returning true consumes the close event, so the SearchView stays expanded while
                // the query is emptied without submitting and the results are cleared.
                searchView.setQuery("", false);
                resetSearchView();
                return true;
            });
            //endregion

            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            //region search query listener
            SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Runs on every text change: a blank query clears the screen, and anything
                    // else starts a replacing search with no pagination. Typing "so" then "sou"
                    // therefore issues two requests, and only the one whose term matches the field
                    // is shown.
                    term = newText.trim();
                    if (term.length() == 0) {
                        resetSearchView();
                    } else {
                        // Search for recipes from the backend
                        fetchRecipes(service, null, country, term, recipesIds, true);
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning true marks submit as handled, so the SearchView does not launch
                    // its own search intent; results already follow each text change.
                    return true;
                }
            };
            //endregion

            searchView.setOnQueryTextListener(queryListener);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button hides the keyboard if the search field has focus, then calls whatever
        // close listener was set, passing a null view.
        if (item.getItemId() == android.R.id.home) {

            if (searchView.hasFocus()) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }

            if (onCloseClickListener != null)
                onCloseClickListener.onClick(null);
        }

        // Every item is reported as handled, including ids other than home.
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come before setupUI, which reads configurationStorage, localStorage and
        // recipeController.
        DaggerInjector.get().inject(this);

        setupUI();
    }

    //region view initialization
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_recipes_search, container, false);

        // The unbinder stored here is released in onDestroyView, after which the bound view fields
        // are null.
        unbinder = ButterKnife.bind(this, mainView);

        // Without this call the menu callbacks that create the SearchView would not run.
        setHasOptionsMenu(true);

        setFragmentName("Recipe search");

        return mainView;
    }

    /**
     * Clears what the screen shows without touching term or pagination; a reply still in flight
     * for an earlier term is dropped in onSuccess once term has changed.
     */
    private void resetSearchView() {

        // hide the "No results" label
        setNoRecipesViewVisibility(noRecipesView, false);

        // hide results summary view
        setCounter(0);

        // clear listview
        if (adapter != null)
            adapter.clear();
    }

    /**
     * Reads the id filter and country, then builds the adapter with no bookmark or share
     * callbacks, routing item clicks back to this fragment and progress to getCallListener.
     */
    private void setupUI() {

        //region get the recipes ids from the arguments
        if (getArguments() != null)
            recipesIds = getArguments().getStringArrayList(RECIPE_IDS_KEY);
        else
            recipesIds = null;
        //endregion

        //region get the country from configuration storage
        if (configurationStorage != null)
            country = configurationStorage.getCountry();
        else
            country = null;
        //endregion

        adapter = getAdapter(getActivity(), this, recipeController, null, null, getCallListener(), localStorage);

        // Two vertical columns; the scroll listener reads the first visible positions of both
        // spans.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        setupRecyclerView(recipesSearchList, adapter, layoutManager, getEndlessScrollListener());

        toolbar.setupToolbarForActivity((AppCompatActivity) getActivity());
    }
    //endregion

    private GaldaRioCallListener getCallListener() {
        // Lets the adapter show the progress indicator while its requests run and hide it on
        // either outcome.
        return new GaldaRioCallListener() {
            @Override
            public void onEnqueue() {
                showProgress();
            }

            @Override
            public void onResponse() {
                hideProgress();
            }

            @Override
            public void onFailure() {
                hideProgress();
            }
        };
    }

    private RecipesRecyclerViewAdapter getAdapter(Context context, AdapterView.OnItemClickListener requestByIdServiceCallback, RecipeController recipeAccessor, GaldaRioServiceCallback<BookmarkResponse> addRemoveRecipeServiceCallback, GaldaRioServiceCallback<ResponseBody> shareRecipeServiceCallback, GaldaRioCallListener callListener, LocalStorage localStorage) {
        return new RecipesRecyclerViewAdapter(context, requestByIdServiceCallback, recipeAccessor, addRemoveRecipeServiceCallback, shareRecipeServiceCallback, callListener, localStorage, layoutManager);
    }

    private void setupRecyclerView(RecyclerView recyclerView, RecipesRecyclerViewAdapter recipesRecyclerViewAdapter, StaggeredGridLayoutManager staggeredGridLayoutManager, RecyclerView.OnScrollListener futureRequestListener) {

        // If any piece is missing, the list is left unconfigured rather than half set up.
        if (recyclerView == null || recipesRecyclerViewAdapter == null || staggeredGridLayoutManager == null)
            return;

        int spacingBetweenItems = getResources().getDimensionPixelSize(R.dimen.MS_standard_spacing);
        RecyclerView.ItemDecoration itemDecoration = new RecipesSpaceItemDecoration(spacingBetweenItems);

        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(futureRequestListener);
        recyclerView.setAdapter(recipesRecyclerViewAdapter);
    }

    @Override
    public void onDestroyView() {

        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The embedding code decides what closing means; onOptionsItemSelected calls this listener on
     * the home button.
     */
    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The recipe reaches the details screen as a JSON string; if serialization fails, the
        // stack trace is printed and nothing opens.
        if (adapter != null && adapter.get(position) != null) {
            try {
                Intent intent = RecipesDetailsActivity.getIntent(getActivity(), objectMapper.writeValueAsString(adapter.get(position)));
                startActivity(intent);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    private void fetchRecipes(final GaldaRioBackendService service, final Pagination pagination, String country, String term, List<String> recipesIds, final boolean replace) {

        // Replacing searches always proceed. Appends need a known next page above 0, so scrolling
        // sends nothing before the first response (pagination null) or on the last page.
        if (!replace && !(pagination != null && pagination.getNextPage() > 0))
            return;

        if (service == null)
            return;

        Map<String, String> params = new HashMap<>();

        // Example: term "soup" with ids [a, b] sends per_page=16, term=soup, ids=a,b and the
        // lowercased product type. The page parameter is added only when a next page is known, so
        // a replacing search with null pagination asks for the first page.
        int perPageNumber = 16;
        params.put("per_page", String.valueOf(perPageNumber));

        if (pagination != null && pagination.getNextPage() > 0)
            params.put("page", String.valueOf(pagination.getNextPage()));

        if (term != null && term.length() > 0)
            params.put("term", term);

        if (recipesIds != null && recipesIds.size() > 0) {
            String idsString = TextUtils.join(",", recipesIds);
            params.put("ids", idsString);
        }

        String productType = localStorage.getUserData().getUserPlan().getProductType();
        params.put("product_type", productType.toLowerCase());

        isLoading = true;

        RecipeNetworkRequester.fetchRecipes(service, params, new ServiceCallbackListener() {
            @Override
            public void onSuccess(final Response<?> response) {

                // A response for a term that is no longer the current one is ignored.
                if (!TextUtils.equals(term, RecipesSearchFragment.this.term))
                    return;

                Recipes recipes = (Recipes) response.body();
                // Pagination is stored before the adapter check, so paging state stays current
                // even when there is no adapter to fill.
                RecipesSearchFragment.this.pagination = recipes.getPagination();

                isLoading = false;

                if (adapter == null)
                    return;

                int itemsCount = 0;

                // In replace mode the count is just the new batch; in append mode it is the rows
                // already shown plus the new ones. Appending an empty page after 32 rows still
                // counts 32 and keeps the summary visible.
                if (replace) {
                    if (recipes.getRecipes() != null)
                        itemsCount = recipes.getRecipes().size();
                    adapter.replace(recipes.getRecipes());
                } else {
                    itemsCount = adapter.getItemCount() + (recipes.getRecipes() != null ? recipes.getRecipes().size() : 0);
                    adapter.append(recipes.getRecipes());
                }

                // The "no recipes" view appears only when nothing is listed. Otherwise the summary
                // shows the backend's total record count, not the number of rows loaded.
                if (!(itemsCount > 0 || (recipes.getRecipes() != null && recipes.getRecipes().size() > 0))) {
                    setCounter(0);
                    setNoRecipesViewVisibility(noRecipesView, true);
                } else {
                    setCounter(recipes.getPagination().getTotalRecords());
                    setNoRecipesViewVisibility(noRecipesView, false);
                }
            }

            @Override
            public void onFailure(final Response<?> response) {
                // Clearing the flag lets scrolling try again; the no-connection message offers a
                // button that repeats this exact request.
                isLoading = false;

                showNoInternetConnectionMessage(getFetchRecipesTryAgainListener(service, pagination, country, term, recipesIds, replace));
            }
        });
    }

    private RecyclerView.OnScrollListener getEndlessScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls (dy > 0) can trigger paging.
                if (dy <= 0)
                    return;

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                //noinspection ConstantConditions
                int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(new int[2]);

                if (firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0)
                    pastVisibleItems = firstVisibleItemPositions[0];

                if (!isLoading) {
                    // Example: 6 attached children, first visible position 10 and 16 items in
                    // total give 16 >= 16, so the next page is requested.
                    if (visibleItemCount + pastVisibleItems >= totalItemCount)
                        fetchRecipes(service, pagination, country, term, recipesIds, false);
                }
            }
        };
    }

    private void setCounter(final int counter) {
        // Posted to the UI thread because it runs from network callbacks. The views may already be
        // unbound or the fragment detached, hence the null checks.
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            if (getActivity() == null || recipesSearchCounterTextView == null || recipesSearchCounterContainer == null)
                return;

            if (counter > 0) {
                String resultsText = getString(R.string.Recipes_searchdefault_bottom_summary, String.valueOf(counter));
                // The font span starts right after the first word of the formatted text; if that
                // word is three characters long, the span covers index 3 to the end, including the
                // space.
                int budgetWordLenght = resultsText.split(" ")[0].length();

                SpannableStringBuilder spannableStringBuilderWithBoldPrice = new SpannableStringBuilder(resultsText);

                spannableStringBuilderWithBoldPrice.setSpan(new CalligraphyTypefaceSpan(Typeface.createFromAsset(getActivity().getAssets(), "fonts/AvenirNext-Medium.ttf")), budgetWordLenght, resultsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                recipesSearchCounterTextView.setText(spannableStringBuilderWithBoldPrice);

                recipesSearchCounterContainer.setVisibility(View.VISIBLE);
            } else {
                // A count of zero or less hides the summary container.
                recipesSearchCounterContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registers only with MainActivity; onDetach removes the same registration so the activity
        // stops calling a detached fragment.
        if (context instanceof MainActivity)
            ((MainActivity) context).setOnNewIntentListener(this);
    }

    @Override
    public void onDetach() {
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).removeOnNewIntentListener(this);

        super.onDetach();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // An intent carrying a recipe id refreshes that one row; an id not in the list gives
        // position -1 and is ignored.
        if (intent != null && intent.getStringExtra("recipe_id_key") != null && adapter != null) {
            String recipeId = intent.getStringExtra("recipe_id_key");
            int position = adapter.getPosition(recipeId);

            if (position != -1)
                adapter.notifyItemChanged(position);
        }
    }

    /**
     * Posted to the UI thread like setCounter; a null view or a detached fragment makes it do
     * nothing.
     */
    private void setNoRecipesViewVisibility(final View view, final boolean visible) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            if (view != null)
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
        });
    }

    private NoInternetConnectionLayout.OnTryAgainButtonClickListener getFetchRecipesTryAgainListener(GaldaRioBackendService service, Pagination pagination, String country, String term, List<String> recipesIds, boolean replace) {
        // The arguments are captured, so a retry repeats the failed call with the same page, term
        // and replace mode, not the fragment's current state.
        return () -> fetchRecipes(service, pagination, country, term, recipesIds, replace);
    }
}
