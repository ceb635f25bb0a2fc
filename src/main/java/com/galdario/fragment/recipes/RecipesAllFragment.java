/*
 * Shows recipes in a two-column staggered grid, loading them from the backend 16 at a time. A load
 * from the start replaces the list; it runs on setup, when the fragment is shown again, or after a
 * filter result. Scrolling down near the end appends the next page. Shared fields hold the loading
 * flag, the last pagination, the current filter and a generation counter that drops responses from
 * replaced loads. Favorite changes and new intents refresh single rows by recipe id, and the
 * empty-state view is toggled after each successful load.
 */
package com.galdario.fragment.recipes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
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
import com.galdario.events.UserDataEvent;
import com.galdario.listeners.OnHiddenChangedListener;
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
import com.galdario.ui.NoInternetConnectionLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as a listener with the activity, the parent fragment and the recipe controller
 * in the lifecycle methods below, and each teardown callback undoes the matching registration.
 */
public class RecipesAllFragment extends GaldaRioBasicFragment
        implements OnNewIntentListener, RecipeController.OnFavoriteRecipeListener,
        RecipesFragment.OnFilterSearchResultListener, OnHiddenChangedListener {

    /**
     * The injected fields are filled in onActivityCreated and stay null until then.
     */
    @Inject
    GaldaRioBackendService service;

    @Inject
    LocalStorage localStorage;

    @Inject
    ObjectMapper objectMapper;

    @Inject
    ConfigurationStorage configurationStorage;

    @Inject
    RecipeController recipeController;

    /**
     * Bound in onCreateView and set to null in onDestroyView, so code that runs after the view is
     * gone sees null.
     */
    @BindView(R.id.recipes_all_list)
    RecyclerView recipesAllRecyclerView;

    @BindView(R.id.recipes_no_recipes_container)
    View noRecipesView;

    private RecipesRecyclerViewAdapter adapter;

    /**
     * Shared by the adapter and the scroll listener; onDestroyView drops it.
     */
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Span count of the grid; the array passed to findFirstVisibleItemPositions has the same size.
     */
    private static final int GRID_TWO_COLUMNS = 2;

    /**
     * Paging info from the last successful response. It is null before the first response and
     * after the view is destroyed, and while it is null the scroll listener loads no page.
     */
    private Pagination pagination;

    /**
     * Set when a request is sent and cleared on success or failure; while it is set, scrolling
     * starts no new page load, though from-start loads still go out.
     */
    private boolean isLoading;
    /**
     * Scratch values from the latest downward scroll, used only in the end-of-list check.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;

    /**
     * Current filter from onFilterResult; a null value leaves its query parameter out.
     */
    private String mealType;
    private List<String> mealAttributes;
    /**
     * True until a load succeeds. A UserDataEvent or a destroyed view sets it again, so the next
     * setup or reveal of this fragment reloads the list.
     */
    private Boolean shouldFetchRecipes = true;

    /** Increased by every load from the start; responses of earlier loads are ignored. */
    private int fetchGeneration;


    public static RecipesAllFragment getInstance() {
        return new RecipesAllFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come before setupUI, which reads service, localStorage and
        // recipeController.
        DaggerInjector.get().inject(this);
        if (recipeController != null) {
            recipeController.addOnFavoriteRecipeListener(this);
        }
        setupUI();
    }

    @Override
    public void onDestroy() {
        // remove listeners
        if (recipeController != null) {
            recipeController.removeOnFavoriteRecipeListener(this);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_recipes_all, container, false);
        // The binder returned here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void setupUI() {
        // The adapter takes layoutManager, which is still null here on the first call because it
        // is only created on the next line.
        adapter = getAdapter(getActivity(), getOnItemClickListener(getActivity()), recipeController,
                getFavoriteCallback(), getUnFavoriteCallback(), getCallListener());

        layoutManager = new StaggeredGridLayoutManager(GRID_TWO_COLUMNS,
                StaggeredGridLayoutManager.VERTICAL);

        // Attaches the adapter, layout manager and scroll listener before any load, so the first
        // response has an adapter to fill.
        setRecyclerView(recipesAllRecyclerView, adapter, layoutManager);

        // Skipped once a load has succeeded, until a UserDataEvent or a destroyed view sets the
        // flag again.
        if (shouldFetchRecipes) {
            fetchRecipes(service, null, mealType, mealAttributes, true);
        }
    }

    private RecipesRecyclerViewAdapter getAdapter(Context context,
                                                  AdapterView.OnItemClickListener onItemClickListener,
                                                  RecipeController recipeController,
                                                  GaldaRioServiceCallback<BookmarkResponse> favoriteCallback,
                                                  GaldaRioServiceCallback<ResponseBody> unfavoriteCallback,
                                                  GaldaRioCallListener callListener) {
        return new RecipesRecyclerViewAdapter(context, onItemClickListener, recipeController,
                favoriteCallback, unfavoriteCallback, callListener, localStorage, layoutManager);
    }

    private void setRecyclerView(RecyclerView recyclerView,
                                 RecyclerView.Adapter adapter,
                                 StaggeredGridLayoutManager layoutManager) {
        // Does nothing if any argument is null; each call adds one more decoration and one more
        // scroll listener to the view.
        if (recyclerView != null && adapter != null && layoutManager != null) {
            recyclerView.addItemDecoration(new RecipesSpaceItemDecoration(
                    getResources().getDimensionPixelSize(R.dimen.MS_standard_spacing)));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addOnScrollListener(getEndlessScrollListener());
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Only marks the list stale; the reload happens on the next setupUI or when the fragment is
     * shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataEvent(UserDataEvent userDataEvent) {
        if (userDataEvent != null) {
            shouldFetchRecipes = true;
        }
    }

    /**
     * Builds the request from its arguments rather than the fields, so a retry sends the same
     * request again. When fetchFromStart is true the result replaces the list; otherwise it is
     * appended as the next page.
     */
    private void fetchRecipes(
            GaldaRioBackendService service,
            Pagination pagination,
            String mealType,
            List<String> mealAttributes,
            boolean fetchFromStart) {
        // Page loads need a positive next page: with nextPage 0 or no pagination yet, the call
        // returns before anything is sent.
        if (!fetchFromStart && (pagination == null || pagination.getNextPage() <= 0)) {
            return;
        }
        if (service == null) {
            return;
        }

        Map<String, String> queryMap = new HashMap<>();
        // Every request asks for 16 recipes per page.
        queryMap.put("per_page", String.valueOf(16));

        // From-start calls pass null pagination, so they send no page parameter; a page load with
        // nextPage 3 sends page=3.
        if (pagination != null && pagination.getNextPage() > 0) {
            final String nextPage = String.valueOf(pagination.getNextPage());
            queryMap.put("page", nextPage);
        }

        // Both filter parameters are sent only when user data is present.
        if (mealType != null && localStorage.getUserData() != null) {
            queryMap.put("meal_type", mealType);
        }

        if (mealAttributes != null && localStorage.getUserData() != null) {
            // The attribute list is sent as one comma-joined value, so [a, b] becomes "a,b".
            queryMap.put("meal_attributes",
                    TextUtils.join(",", mealAttributes));
        }

        // The product type is added to every request, in lowercase, from the user's plan.
        queryMap.put("product_type",
                localStorage.getUserData().getUserPlan().getProductType().toLowerCase());

        isLoading = true;
        if (fetchFromStart) {
            // Only loads from the start move the generation forward; page loads reuse the current
            // value.
            fetchGeneration++;
        }
        final int generation = fetchGeneration;

        RecipeNetworkRequester.fetchRecipes(service, queryMap,
                new ServiceCallbackListener() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        // Drops stale results. Suppose a page load captured generation 3 and then
                        // a filter change started a from-start load, raising the counter to 4. The
                        // page response then sees 3 != 4 and returns without touching the list.
                        if (generation != fetchGeneration) {
                            return;
                        }
                        Recipes recipes = (Recipes) response.body();
                        // Kept for the next scroll-triggered page load.
                        RecipesAllFragment.this.pagination = recipes.getPagination();
                        isLoading = false;
                        // Cleared only here, so a successful load stops reloads on later setup or
                        // reveal until a UserDataEvent or a destroyed view sets it again.
                        shouldFetchRecipes = false;
                        if (adapter != null) {
                            int itemCount;
                            // We need to know if we have more than 0 recipes,
                            // so that we will show or not the no-recipes view
                            if (fetchFromStart) {
                                // For a replace, the new batch alone decides the count; a null or
                                // empty batch gives 0.
                                itemCount = recipes.getRecipes() != null ?
                                        recipes.getRecipes().size() : 0;
                                adapter.replace(recipes.getRecipes());
                                // Returns to the top after the list is replaced, so a new filter
                                // result starts at its first item.
                                layoutManager.smoothScrollToPosition(recipesAllRecyclerView, null,
                                        0);
                            } else {
                                // For an append, the count is the items already shown plus the new
                                // batch. For example, 16 shown plus 0 new gives 16, and the empty
                                // view stays hidden.
                                itemCount = adapter.getItemCount() +
                                        (recipes.getRecipes() != null ?
                                                recipes.getRecipes().size() : 0);
                                adapter.append(recipes.getRecipes());
                            }
                            // The empty view is shown only when the count is 0 and the batch is
                            // empty.
                            if (itemCount > 0 ||
                                    (recipes.getRecipes() != null && recipes.getRecipes().size() > 0)) {
                                setNoRecipesViewVisibility(noRecipesView, false);
                            } else {
                                setNoRecipesViewVisibility(noRecipesView, true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Response<?> response) {
                        // Failures are not checked against the generation; they clear the loading
                        // flag and show a retry prompt that sends this same request again.
                        isLoading = false;
                        showNoInternetConnectionMessage(
                                getFetchRecipesTryAgainListener(service, pagination, mealType,
                                        mealAttributes, fetchFromStart));
                    }
                });
    }

    private RecyclerView.OnScrollListener getEndlessScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls and dy == 0 are ignored.
                if (dy > 0) { // check for scroll down
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    // Only the first span's first visible position is used as the count of items
                    // scrolled past.
                    int[] firstVisibleItems =
                            layoutManager.findFirstVisibleItemPositions(new int[2]);
                    if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                        pastVisibleItems = firstVisibleItems[0];
                    }

                    // Loads the next page once the visible items reach the end. With 6 visible,
                    // the first one at position 10 and 16 in total, 6 + 10 >= 16 triggers a load,
                    // and isLoading blocks repeat loads until it answers.
                    if (!isLoading && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        fetchRecipes(service, pagination, mealType, mealAttributes, false);
                    }

                }
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // add Activity listeners
        if (context instanceof MainActivity) {
            ((MainActivity) context).setOnNewIntentListener(this);
        }

        // add fragment listeners
        if (getParentFragment() instanceof RecipesFragment) {
            ((RecipesFragment) getParentFragment()).addOnFilterSearchResultListener(this);
        }
    }

    @Override
    public void onDetach() {
        // remove Activity listeners
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeOnNewIntentListener(this);
        }

        // remove fragment listeners
        if (getParentFragment() instanceof RecipesFragment) {
            ((RecipesFragment) getParentFragment()).removeOnFilterSearchResultListener(this);
        }
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Drops view and list state so nothing holds the old view. The flag is set again so the
        // next setup loads from the start, and pagination is cleared so scrolling cannot append to
        // a fresh list.
        recipesAllRecyclerView = null;
        noRecipesView = null;
        adapter = null;
        pagination = null;
        shouldFetchRecipes = true;
        layoutManager = null;
        // The view fields were already set to null above, and the binder clears them again.
        unbinder.unbind();
        super.onDestroyView();
    }

    private NoInternetConnectionLayout.OnTryAgainButtonClickListener getFetchRecipesTryAgainListener(
            GaldaRioBackendService service,
            Pagination pagination,
            String mealType,
            List<String> mealAttributes,
            boolean fetchFromStart) {
        // Captures the arguments of the failed call, so a page load is retried as a page load with
        // the same pagination.
        return () -> fetchRecipes(service, pagination, mealType, mealAttributes, fetchFromStart);
    }

    private void setNoRecipesViewVisibility(View v, boolean visible) {
        // Does nothing when the fragment has no activity. The visibility change is posted to the
        // UI thread, and a null view is skipped there too.
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            if (v != null) {
                v.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    private AdapterView.OnItemClickListener getOnItemClickListener(Context context) {
        // Sends the clicked recipe to the details screen as a JSON string; if serialization fails,
        // the trace is printed and no screen opens.
        return (adapterView, view, pos, id) -> {
            if (adapter != null && adapter.get(pos) != null) {
                try {
                    context.startActivity(
                            RecipesDetailsActivity.getIntent(context,
                                    objectMapper.writeValueAsString(adapter.get(pos))
                            ));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Every outcome of the bookmark call is ignored here; row refreshes come through onFavorite
     * and onUnfavorite instead.
     */
    private GaldaRioServiceCallback<BookmarkResponse> getFavoriteCallback() {
        return new GaldaRioServiceCallback<BookmarkResponse>() {
            @Override
            public void success(Response<BookmarkResponse> response,
                                Call<BookmarkResponse> call) {
            }

            @Override
            public void clientError(Response<?> response, Call<BookmarkResponse> call) {
            }

            @Override
            public void serverError(Response<?> response, Call<BookmarkResponse> call) {
            }

            @Override
            public void networkError(IOException e, Call<BookmarkResponse> call) {
            }

            @Override
            public void unexpectedError(Throwable t, Call<BookmarkResponse> call) {
            }

            @Override
            public void unauthenticated(Response<?> response, Call<BookmarkResponse> call) {
            }
        };
    }

    /**
     * Every outcome of the remove-bookmark call is ignored as well.
     */
    private GaldaRioServiceCallback<ResponseBody> getUnFavoriteCallback() {
        return new GaldaRioServiceCallback<ResponseBody>() {
            @Override
            public void success(Response<ResponseBody> response,
                                Call<ResponseBody> call) {
            }

            @Override
            public void clientError(Response<?> response, Call<ResponseBody> call) {
            }

            @Override
            public void serverError(Response<?> response, Call<ResponseBody> call) {
            }

            @Override
            public void networkError(IOException e, Call<ResponseBody> call) {
            }

            @Override
            public void unexpectedError(Throwable t, Call<ResponseBody> call) {
            }

            @Override
            public void unauthenticated(Response<?> response, Call<ResponseBody> call) {
            }
        };
    }

    private GaldaRioCallListener getCallListener() {
        // Shows progress when a call is queued and hides it once the call gets a response or
        // fails.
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

    @Override
    public void onNewIntent(Intent intent) {
        // The recipe_id_key extra names the recipe that changed; only its row is redrawn, and ids
        // not in the list are skipped.
        if (intent != null && intent.getStringExtra("recipe_id_key") != null
                && adapter != null) {
            int updatedItemPosition =
                    adapter.getPosition(intent.getStringExtra("recipe_id_key"));
            if (updatedItemPosition != -1) {
                adapter.notifyItemChanged(updatedItemPosition);
            }
        }
    }

    @Override
    public void onFavorite(String recipeId) {
        // Looks up the row by recipe id and redraws only that row; -1 means the recipe is not in
        // the list.
        if (adapter != null) {
            int updatedItemPosition = adapter.getPosition(recipeId);
            if (updatedItemPosition != -1) {
                adapter.notifyItemChanged(updatedItemPosition);
            }
        }
    }

    @Override
    public void onUnfavorite(String recipeId) {
        // Same lookup and redraw as onFavorite.
        if (adapter != null) {
            int updatedItemPosition = adapter.getPosition(recipeId);
            if (updatedItemPosition != -1) {
                adapter.notifyItemChanged(updatedItemPosition);
            }
        }
    }

    @Override
    public void onFilterResult(String mealType, List<String> mealAttributes) {
        // Stores the filter for later page loads and reloads from the start with no pagination, so
        // no page parameter is sent.
        this.mealAttributes = mealAttributes;
        this.mealType = mealType;
        fetchRecipes(service, null, mealType, mealAttributes, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment is shown again, but only if the list is marked stale.
        if (!hidden) {
            if (shouldFetchRecipes) {
                fetchRecipes(service, null, mealType, mealAttributes, true);
            }
        }
    }
}
