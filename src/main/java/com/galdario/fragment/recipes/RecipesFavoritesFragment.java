/*
 * Shows the user's favorite recipes in a two-column staggered grid and loads them page by page
 * from the backend. After injection, setupUI builds the adapter and list and asks RecipeController
 * for the favorite ids; a successful reply starts a full reload through fetchFavoriteRecipes.
 * Scrolling to the end requests the next page from the stored pagination. Favorite events, new
 * intents from MainActivity and filter results from the parent RecipesFragment either reload the
 * whole list or remove single items. isLoading and fetchGeneration are shared by the scroll
 * listener and the request callbacks, so scrolling cannot start a second page load while one is
 * pending and replies to requests older than the latest full reload are ignored.
 */
package com.galdario.fragment.recipes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Four listener roles are wired up across the lifecycle: the controller listener in
 * onActivityCreated and onDestroy, and the intent and filter listeners in onAttach and onDetach.
 */
public class RecipesFavoritesFragment extends GaldaRioBasicFragment
    implements OnNewIntentListener, RecipeController.OnFavoriteRecipeListener, RecipesFragment.OnFilterSearchResultListener,
    OnHiddenChangedListener {

    /**
     * Serves as the layout manager's span count and as the size of the array passed to
     * findFirstVisibleItemPositions, which needs one slot per span.
     */
    private static final int GRID_TWO_COLUMNS = 2;
    /**
     * Injected fields stay null until onActivityCreated runs the injector, which is why the
     * methods below null-check them.
     */
    @Inject
    ObjectMapper objectMapper;
    @Inject
    RecipeController recipeController;
    @Inject
    LocalStorage localStorage;
    @Inject
    GaldaRioBackendService service;
    @Inject
    ConfigurationStorage configurationStorage;
    /**
     * Bound in onCreateView and set to null again in onDestroyView.
     */
    @BindView(R.id.recipes_favorites_list)
    RecyclerView favoriteRecipesList;
    @BindView(R.id.recipes_no_recipes_container)
    View noRecipesView;
    /**
     * True from the moment a recipe request is enqueued until a callback of the current generation
     * runs; the scroll listener starts no page load while it is set.
     */
    private boolean isLoading;
    /**
     * Incremented on each full reload, and every request captures the value it started with.
     * Example: reload A captures 1, reload B raises the counter to 2, so A's reply compares 1 with
     * 2 and is dropped.
     */
    private int fetchGeneration;
    /**
     * These three scroll metrics are refreshed on every downward scroll and compared to decide
     * whether the end of the list is reached.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;
    /**
     * Comes from the last accepted reply; a page load runs only while its next page is above zero.
     */
    private Pagination pagination;
    private RecipesRecyclerViewAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Sent as the comma-joined "ids" parameter; while this is null, fetchFavoriteRecipes makes no
     * request.
     */
    private List<String> favoriteRecipesIds;
    /**
     * The filter from onFilterResult is kept so that later page loads and reloads send the same
     * meal filter.
     */
    private String mealType;
    private List<String> mealAttributes;

    public static RecipesFavoritesFragment getInstance() {
        return new RecipesFavoritesFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before setupUI, which hands recipeController, localStorage and
        // service to the adapter and the id fetch.
        DaggerInjector.get().inject(this);
        if (recipeController != null) {
            recipeController.addOnFavoriteRecipeListener(this);
        }
        setupUI();
    }

    @Override
    public void onDestroy() {
        if (recipeController != null) {
            recipeController.removeOnFavoriteRecipeListener(this);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recipes_favorites, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void setupUI() {
        // No favorite callback is given; the unfavorite callback reconciles the list against the
        // locally stored bookmarks.
        adapter = getAdapter(getActivity(), getOnItemClickListener(getActivity()), recipeController,
            null, getUnfavoriteRecipeCallback(), getOnCallListener(), localStorage);
        layoutManager = new StaggeredGridLayoutManager(GRID_TWO_COLUMNS, StaggeredGridLayoutManager.VERTICAL);
        setupRecyclerView(favoriteRecipesList, adapter, layoutManager);
        // Runs last; the list fills only when the id reply arrives and triggers a full reload.
        fetchFavoriteRecipesIds(recipeController, service);
    }

    private RecipesRecyclerViewAdapter getAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener,
                                                  RecipeController recipeController,
                                                  GaldaRioServiceCallback<BookmarkResponse> favoriteRecipeCallback,
                                                  GaldaRioServiceCallback<ResponseBody> unfavoriteRecipeCallback,
                                                  GaldaRioCallListener galdaRioCallListener,
                                                  LocalStorage localStorage) {

        return new RecipesRecyclerViewAdapter(context, onItemClickListener, recipeController, favoriteRecipeCallback,
            unfavoriteRecipeCallback, galdaRioCallListener, localStorage, layoutManager);
    }

    /**
     * Serializes the clicked recipe to JSON with objectMapper and opens the details screen with
     * that string. If serialization fails, the stack trace is printed and nothing opens.
     */
    private AdapterView.OnItemClickListener getOnItemClickListener(final Context context) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null && adapter.get(position) != null) {
                    try {
                        Intent intent = RecipesDetailsActivity.getIntent(context, objectMapper.writeValueAsString(adapter.get(position)));
                        context.startActivity(intent);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
    }

    /**
     * Does nothing if any argument is null. Adding the scroll listener is what enables loading of
     * later pages.
     */
    private void setupRecyclerView(RecyclerView recipesList, RecipesRecyclerViewAdapter adapter,
                                   StaggeredGridLayoutManager layoutManager) {
        if (recipesList != null && adapter != null && layoutManager != null) {
            recipesList.addItemDecoration(new RecipesSpaceItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.MS_standard_spacing)));
            recipesList.setLayoutManager(layoutManager);
            recipesList.setItemAnimator(new DefaultItemAnimator());
            recipesList.addOnScrollListener(getEndlessScrollListener());
            recipesList.setAdapter(adapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers for new intents here; onDetach removes the same registration.
        if (context instanceof MainActivity) {
            ((MainActivity) context).setOnNewIntentListener(this);
        }
        // Registers for filter results from the parent RecipesFragment; onDetach removes it.
        if (getParentFragment() instanceof RecipesFragment) {
            ((RecipesFragment) getParentFragment()).addOnFilterSearchResultListener(this);
        }
    }

    @Override
    public void onDetach() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeOnNewIntentListener(this);
        }
        if (getParentFragment() instanceof RecipesFragment) {
            ((RecipesFragment) getParentFragment()).removeOnFilterSearchResultListener(this);
        }
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Resets view-bound state so a recreated view starts fresh, while the filter and
        // fetchGeneration survive. Callbacks still pending then find adapter null and skip their
        // list updates.
        favoriteRecipesList = null;
        noRecipesView = null;
        isLoading = false;
        visibleItemCount = 0;
        totalItemCount = 0;
        pastVisibleItems = 0;
        pagination = null;
        adapter = null;
        layoutManager = null;
        // With the ids cleared, no fetch runs until the id request is made again from setupUI.
        favoriteRecipesIds = null;
        // unbind clears the bound views once more and throws if it has already run.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Reacts only to downward scrolls. It requests the next page when the first visible position
     * plus the visible child count reaches the item count. Example: 16 items with the first
     * visible at 10 and 6 children shown gives 16 ≥ 16, so a fetch is tried, which proceeds only
     * if the pagination reports a next page.
     */
    public RecyclerView.OnScrollListener getEndlessScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    // Only the first span's position is used as the count of items scrolled past.
                    int[] positions = layoutManager.findFirstVisibleItemPositions(new int[GRID_TWO_COLUMNS]);
                    if (positions != null && positions.length > 0) {
                        pastVisibleItems = positions[0];
                    }
                    if (!isLoading) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            fetchFavoriteRecipes(service, pagination, favoriteRecipesIds, mealType,
                                mealAttributes, false);
                        }
                    }
                }
            }
        };
    }

    /**
     * On success, the adapter is reconciled against the bookmarks in local storage; every other
     * outcome is ignored.
     */
    private GaldaRioServiceCallback<ResponseBody> getUnfavoriteRecipeCallback() {
        return new GaldaRioServiceCallback<ResponseBody>() {
            @Override
            public void success(Response<ResponseBody> response, Call<ResponseBody> call) {
                removeUnfavoriteRecipes(localStorage != null ? localStorage.getBookmarks() : null);
            }

            @Override
            public void clientError(Response<?> response, Call<ResponseBody> call) {
                // Not implemented
            }

            @Override
            public void serverError(Response<?> response, Call<ResponseBody> call) {
                // Not implemented
            }

            @Override
            public void networkError(IOException networkError, Call<ResponseBody> call) {
                // Not implemented
            }

            @Override
            public void unexpectedError(Throwable unexpectedError, Call<ResponseBody> call) {
                // Not implemented
            }

            @Override
            public void unauthenticated(Response<?> response, Call<ResponseBody> call) {
                // Not implemented
            }
        };
    }

    /**
     * Removes from the adapter each id in favoriteRecipesIds that is absent from localFavorites.
     * Does nothing while favoriteRecipesIds or the adapter is null; localFavorites is iterated
     * directly, so it may not be null. Null ids are skipped.
     */
    private void removeUnfavoriteRecipes(List<String> localFavorites) {
        if (favoriteRecipesIds == null || adapter == null) {
            return;
        }
        // Each id is checked against the bookmark list in turn, a nested scan costing ids ×
        // bookmarks comparisons.
        for (String favorite : favoriteRecipesIds) {
             if (favorite != null) {
                 boolean remove = true;
                 for (String bookmarked : localFavorites) {
                     if (bookmarked != null && bookmarked.equals(favorite)) {
                         remove = false;
                         break;
                     }
                 }
                 if (remove) {
                     adapter.remove(favorite);
                 }
             }
        }
    }

    /**
     * Acts only when the intent carries "recipe_id_key" and the adapter exists. A true
     * "recipe_favorite_key" re-reads the bookmarks and reloads fully; otherwise only that id is
     * removed. itemCount is the current count moved by one to decide the empty view before any
     * reply arrives. Example: one item plus an unfavorite intent gives 0, so the empty view shows.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null && intent.getStringExtra("recipe_id_key") != null &&
            adapter != null) {
            int itemCount = adapter.getItemCount();
            if (intent.getBooleanExtra("recipe_favorite_key", false)) {
                favoriteRecipesIds = localStorage != null ? localStorage.getBookmarks() : null;
                fetchFavoriteRecipes(service, null, favoriteRecipesIds, mealType,
                    mealAttributes, true);
                itemCount++;
            } else {
                adapter.remove(intent.getStringExtra("recipe_id_key"));
                itemCount--;
            }
            setNoRecipesViewVisibility(getActivity(), noRecipesView, itemCount < 1);
        }
    }

    /**
     * Does nothing if the controller is null. Progress is shown on enqueue and hidden on response
     * or failure. A successful body is stored as the id list and starts a full reload; an empty
     * reply or any error is only logged and leaves the list unchanged.
     */
    private void fetchFavoriteRecipesIds(RecipeController recipeController, final GaldaRioBackendService service) {
        if (recipeController != null) {
            recipeController.fetchFavoriteRecipes(new GaldaRioServiceCallback<List<String>>() {
                @Override
                public void success(Response<List<String>> response, Call<List<String>> call) {
                    if (response != null && response.body() != null) {
                        favoriteRecipesIds = response.body();
                        RecipesFavoritesFragment.this.fetchFavoriteRecipes(service, null, response.body(), mealType,
                            mealAttributes, true);
                    } else {
                        Timber.d("Fetch favorite recipes ids failed - no response");
                    }
                }

                @Override
                public void serverError(Response<?> response, Call<List<String>> call) {
                    if (response != null && response.body() != null) {
                        Timber.d("Fetch favorite recipes ids failed - server error, body: %s", response.body());
                    } else {
                        Timber.d("Fetch favorite recipes ids failed - server error");
                    }
                }

                @Override
                public void clientError(Response<?> response, Call<List<String>> call) {
                    if (response != null && response.body() != null) {
                        Timber.d("Fetch favorite recipes ids failed - client error, body: %s", response.body());
                    } else {
                        Timber.d("Fetch favorite recipes ids failed - client error");
                    }
                }

                @Override
                public void networkError(IOException networkError, Call<List<String>> call) {
                    Timber.e(networkError, "Fetch favorite recipes ids failed - network error");
                }

                @Override
                public void unexpectedError(Throwable unexpectedError, Call<List<String>> call) {
                    Timber.e(unexpectedError, "Fetch favorite recipes ids failed - unexpected error");
                }

                @Override
                public void unauthenticated(Response<?> response, Call<List<String>> call) {
                    if (response != null && response.body() != null) {
                        Timber.d("Fetch favorite recipes ids failed - unauthenticated, body: %s", response.body());
                    } else {
                        Timber.d("Fetch favorite recipes ids failed - unauthenticated");
                    }
                }
            }, new GaldaRioCallListener() {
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
            });
        }
    }

    /**
     * A request is made only for a full reload or when the pagination has a next page above zero,
     * and only while both service and the ids are non-null. Example: ids "a" and "b" with next
     * page 3 send page=3, per_page=16, ids=a,b. Full reloads from callers that pass null
     * pagination send no page parameter.
     */
    private void fetchFavoriteRecipes(
        final GaldaRioBackendService service, final Pagination pagination, final List<String> favoriteRecipesIds,
        final String mealType, final List<String> mealAttributes, final boolean overrideAllRecipes) {
        if ((overrideAllRecipes || (pagination != null && pagination.getNextPage() > 0))
            && service != null && favoriteRecipesIds != null) {
            Map<String, String> params = new HashMap<>();
            if (pagination != null && pagination.getNextPage() > 0) {
                params.put("page", String.valueOf(pagination.getNextPage()));
            }
            if (mealType != null) {
                params.put("meal_type", mealType);
            }
            if (mealAttributes != null) {
                params.put("meal_attributes", TextUtils.join(",", mealAttributes));
            }
            // Every request asks for a fixed page size of 16.
            params.put("per_page", String.valueOf(16));
            params.put("ids", TextUtils.join(",", favoriteRecipesIds));
            showProgress();
            // Set before enqueueing so scroll events are ignored until either callback of the
            // current request clears it.
            isLoading = true;
            // A full reload makes responses to earlier requests outdated, so they are ignored.
            if (overrideAllRecipes) {
                fetchGeneration++;
            }
            // The generation is captured per request so that the callbacks can recognise replies
            // that a newer full reload has made outdated.
            final int generation = fetchGeneration;
            RecipeNetworkRequester.fetchRecipes(service, params, new ServiceCallbackListener() {
                @Override
                public void onSuccess(Response<?> response) {
                    if (generation != fetchGeneration) {
                        return;
                    }
                    Recipes fetchedRecipes = (Recipes) response.body();
                    // Every accepted reply replaces the pagination, so the next scroll continues
                    // from that page.
                    RecipesFavoritesFragment.this.pagination = fetchedRecipes.getPagination();
                    hideProgress();
                    isLoading = false;
                    if (adapter != null) {
                        int allRecipes;
                        // A full reload replaces the items and scrolls back to the top; a page
                        // load appends them.
                        if (overrideAllRecipes) {
                            allRecipes = fetchedRecipes.getRecipes() != null ? fetchedRecipes.getRecipes().size() : 0;
                            adapter.replace(fetchedRecipes.getRecipes());
                            layoutManager.smoothScrollToPosition(favoriteRecipesList, null, 0);
                        } else {
                            // Computed before appending as the current count plus the fetched
                            // count. Example: 16 shown plus 0 fetched gives 16, so the empty view
                            // stays hidden.
                            allRecipes = adapter.getItemCount() +
                                (fetchedRecipes.getRecipes() != null ? fetchedRecipes.getRecipes().size() : 0);
                            adapter.append(fetchedRecipes.getRecipes());
                        }
                        // The empty view is shown only when the resulting total is zero.
                        if (allRecipes > 0 || (fetchedRecipes.getRecipes() != null && fetchedRecipes.getRecipes().size() > 0)) {
                            setNoRecipesViewVisibility(getActivity(), noRecipesView, false);
                        } else {
                            setNoRecipesViewVisibility(getActivity(), noRecipesView, true);
                        }
                    }
                }

                @Override
                public void onFailure(Response<?> response) {
                    if (generation != fetchGeneration) {
                        return;
                    }
                    hideProgress();
                    isLoading = false;
                    // The retry button repeats the same request with the same arguments; a
                    // full-reload retry therefore starts a new generation.
                    showNoInternetConnectionMessage(getFetchRecipesTryAgainListener(service, pagination,
                        favoriteRecipesIds, mealType,
                        mealAttributes, overrideAllRecipes));
                }
            });
        }
    }

    /**
     * Links progress display to the network calls the adapter makes.
     */
    private GaldaRioCallListener getOnCallListener() {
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

    /**
     * Posts to the context's main looper so that network callbacks can call it. context is
     * dereferenced, so it must not be null; a null view is skipped when the task runs.
     */
    private void setNoRecipesViewVisibility(Context context, final View noRecipesView, final boolean visible) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noRecipesView != null) {
                    noRecipesView.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Captures the failed request's arguments so that a click repeats it exactly.
     */
    private NoInternetConnectionLayout.OnTryAgainButtonClickListener getFetchRecipesTryAgainListener(
        final GaldaRioBackendService service, final Pagination pagination, final List<String> favoriteRecipesIds,
        final String mealType, final List<String> mealAttributes, final boolean overrideAllRecipes) {
        return new NoInternetConnectionLayout.OnTryAgainButtonClickListener() {
            @Override
            public void onClick() {
                fetchFavoriteRecipes(service, pagination, favoriteRecipesIds, mealType, mealAttributes,
                    overrideAllRecipes);
            }
        };
    }

    @Override
    public void onFavorite(String recipeId) {
        favoriteRecipesIds = localStorage != null ? localStorage.getBookmarks() : null;
        fetchFavoriteRecipes(service, null, favoriteRecipesIds, mealType, mealAttributes, true);
    }

    @Override
    public void onUnfavorite(String recipeId) {
        if (adapter != null) {
            adapter.remove(recipeId);
            setNoRecipesViewVisibility(getActivity(), noRecipesView, adapter.getItemCount() < 1);
        }
    }

    @Override
    public void onFilterResult(String mealType, List<String> mealAttributes) {
        this.mealAttributes = mealAttributes;
        this.mealType = mealType;
        fetchFavoriteRecipes(service, null, favoriteRecipesIds, mealType, mealAttributes, true);
    }

    /**
     * Returns the field itself, which is null before the id reply and after onDestroyView.
     */
    public List<String> getFavoriteRecipesIds() {
        return favoriteRecipesIds;
    }

}
