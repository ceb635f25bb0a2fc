/*
 * Shows the signed-in user's own recipes in a two-column staggered grid, with paging and meal
 * filters. Once dependencies are injected, setupUI builds the adapter and the list, then requests
 * the user's recipe ids. When the ids arrive, a fresh recipe fetch starts that sends those ids,
 * the current filter and a page size. Scrolling near the end asks for the next page, and a filter
 * result from the parent fragment restarts with a fresh fetch. These paths share userRecipesIds,
 * pagination, isLoading and fetchGeneration, and each failed id or recipe request offers a retry
 * that repeats the same call.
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
import java.util.TreeMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Listens for favorite changes from RecipeController, new intents from MainActivity and filter
 * results from a parent RecipesFragment; each registration is made in a create or attach callback
 * and undone in the matching destroy or detach one.
 */
public class RecipesMyFragment extends GaldaRioBasicFragment
    implements OnNewIntentListener, RecipeController.OnFavoriteRecipeListener,
    RecipesFragment.OnFilterSearchResultListener, OnHiddenChangedListener {

  /**
   * Span count of the grid, and also the size of the array that receives each span's first visible
   * position in the scroll listener.
   */
  private static final int GRID_TWO_COLUMNS = 2;

  @BindView(R.id.recipes_my_list) RecyclerView myRecipesRecyclerView;
  @BindView(R.id.recipes_no_recipes_container) View noRecipesView;

  @Inject GaldaRioBackendService service;
  @Inject ConfigurationStorage configurationStorage;
  @Inject ObjectMapper objectMapper;
  @Inject RecipeController recipeController;
  @Inject LocalStorage localStorage;

  private RecipesRecyclerViewAdapter adapter;
  private StaggeredGridLayoutManager layoutManager;
  /**
   * Ids returned for the user; null until that request succeeds and again after the view is
   * destroyed, and while null, recipe fetches send nothing.
   */
  private List<String> userRecipesIds;
  /**
   * Paging info from the latest accepted response; a next page above zero is what lets a non-fresh
   * fetch go ahead.
   */
  private Pagination pagination;
  private int visibleItemCount;
  private int totalItemCount;
  private int pastVisibleItems;
  private boolean isLoading;
  /**
   * Incremented on each fresh fetch; a response is applied only if it still matches the value
   * captured when its request was sent.
   */
  private int fetchGeneration;
  /**
   * Current filter from onFilterResult, reused by the id success path and by page loads, so later
   * pages keep the same filter.
   */
  private String mealType;
  private List<String> mealAttributes;

  public static RecipesMyFragment getInstance() {
    return new RecipesMyFragment();
  }

  @Override public void onDestroy() {
    if (recipeController != null) {
      recipeController.removeOnFavoriteRecipeListener(this);
    }

    super.onDestroy();
  }

  /**
   * Injection must run before setupUI, which reads service, localStorage and recipeController; the
   * views it uses are already bound because onCreateView runs earlier in the fragment lifecycle.
   */
  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    DaggerInjector.get().inject(this);

    // Registered here and removed in onDestroy.
    if (recipeController != null) {
      recipeController.addOnFavoriteRecipeListener(this);
    }

    setupUI();
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_recipes_my, container, false);
    // The unbinder is released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  private void setupUI() {
    adapter = getAdapter(getActivity(), getOnItemClickListener(getActivity()),
        recipeController, getFavoriteRecipeCallback(), getUnfavoriteRecipeCallback(),
        getOnCallListener(), localStorage);
    layoutManager = new StaggeredGridLayoutManager(GRID_TWO_COLUMNS, StaggeredGridLayoutManager.VERTICAL);
    setupRecyclerView(myRecipesRecyclerView, adapter, layoutManager);

    // Without stored user data or an id, the id request is skipped, so the list stays empty and no
    // error is shown.
    fetchUserRecipesIds(service, getOnCallListener(), (localStorage != null && localStorage.getUserData()
        != null) ? localStorage.getUserData().getId() : null);
  }

  private RecipesRecyclerViewAdapter getAdapter(Context context,
      AdapterView.OnItemClickListener listener,
      RecipeController recipeController,
      GaldaRioServiceCallback<BookmarkResponse> favorite,
      GaldaRioServiceCallback<ResponseBody> unfavorite,
      GaldaRioCallListener callListener,
      LocalStorage localStorage) {
    return new RecipesRecyclerViewAdapter(context,
        listener, recipeController, favorite, unfavorite, callListener, localStorage, layoutManager);
  }

  private void setupRecyclerView(RecyclerView recyclerView,
      RecipesRecyclerViewAdapter adapter,
      StaggeredGridLayoutManager layoutManager) {
    // If the view was not bound or either helper is null, nothing is attached, including the
    // endless scroll listener.
    if (recyclerView != null && adapter != null && layoutManager != null) {
      recyclerView.addItemDecoration(new RecipesSpaceItemDecoration(getResources()
          .getDimensionPixelSize(R.dimen.MS_standard_spacing)));
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setItemAnimator(new DefaultItemAnimator());
      recyclerView.addOnScrollListener(getEndlessScrollListener());
      recyclerView.setAdapter(adapter);
    }
  }

  /**
   * Requests the user's recipe ids, and does nothing when any argument is null. Every non-success
   * outcome, and a success without a body, is logged and shows the no-connection message, whose
   * retry repeats this call with the same arguments.
   */
  private void fetchUserRecipesIds(GaldaRioBackendService service,
      GaldaRioCallListener callListener,
      String userId) {
    if (service != null && callListener != null && userId != null) {
      service.fetchUserRecipes(userId, new TreeMap<>()).enqueue(new GaldaRioServiceCallback<List<String>>() {
        @Override public void success(Response<List<String>> response, Call<List<String>> call) {
          if (response != null && response.body() != null) {
            userRecipesIds = response.body();
            // Starts a fresh fetch with the stored filter, so a filter chosen before the ids
            // arrived is still applied.
            fetchUserRecipes(service, null, response.body(), mealType, mealAttributes, true);
          } else {
            Timber.d("Fetch user's recipes ids failed - no response");
            showNoInternetConnectionMessage(getFetchUserRecipesIdsTryAgainListener(service,
                callListener, userId));
          }
        }

        @Override public void unauthenticated(Response<?> response, Call<List<String>> call) {
          if (response != null && response.raw() != null) {
            Timber.d("Fetch user's recipes ids failed - unauthenticated, body: %s",
                response.raw().toString());
          } else {
            Timber.d("Fetch user's recipes ids failed - unauthenticated");
          }
          showNoInternetConnectionMessage(getFetchUserRecipesIdsTryAgainListener(service,
              callListener, userId));
        }

        @Override public void clientError(Response<?> response, Call<List<String>> call) {
          if (response != null && response.raw() != null) {
            Timber.d("Fetch user's recipes ids failed - client error, body: %s",
                response.raw().toString());
          } else {
            Timber.d("Fetch user's recipes ids failed - client error");
          }
          showNoInternetConnectionMessage(getFetchUserRecipesIdsTryAgainListener(service,
              callListener, userId));
        }

        @Override public void serverError(Response<?> response, Call<List<String>> call) {
          if (response != null && response.raw() != null) {
            Timber.d("Fetch user's recipes ids failed - server error, body: %s",
                response.raw().toString());
          } else {
            Timber.d("Fetch user's recipes ids failed - server error");
          }
          showNoInternetConnectionMessage(getFetchUserRecipesIdsTryAgainListener(service,
              callListener, userId));
        }

        @Override public void networkError(IOException t, Call<List<String>> call) {
          Timber.e(t, "Fetch user's recipes ids failed - network error");
          showNoInternetConnectionMessage(getFetchUserRecipesIdsTryAgainListener(service,
              callListener, userId));
        }

        @Override public void unexpectedError(Throwable t, Call<List<String>> call) {
          Timber.e(t, "Fetch user's recipes ids failed - unexpected error");
          showNoInternetConnectionMessage(getFetchUserRecipesIdsTryAgainListener(service,
              callListener, userId));
        }
      }, callListener);
    }
  }

  /**
   * Loads one page of recipe details for the given ids. It runs when freshFetch is true or when
   * pagination reports a next page above zero, and it also needs non-null service and ids;
   * otherwise it returns without a request. A fresh fetch replaces the list, and a page fetch
   * appends to it.
   */
  private void fetchUserRecipes(GaldaRioBackendService service, Pagination pagination,
      List<String> userRecipesIds, String mealType, List<String> mealAttributes, boolean freshFetch) {
    if (freshFetch || (pagination != null && pagination.getNextPage() > 0)) {
      if (service != null && userRecipesIds != null) {
        final Map<String, String> parameters = new HashMap<>();
        // The id success path and onFilterResult pass null pagination, so no page parameter is
        // sent; a page fetch whose next page is 3 sends page=3.
        if (pagination != null && pagination.getNextPage() > 0) {
          parameters.put("page", String.valueOf(pagination.getNextPage()));
        }
        if (mealType != null) {
          parameters.put("meal_type", mealType);
        }
        if (mealAttributes != null) {
          // Attributes are joined with commas, e.g. [vegan, quick] becomes vegan,quick.
          parameters.put("meal_attributes", TextUtils.join(",", mealAttributes));
        }
        // Page size is fixed at 16 per request.
        parameters.put("per_page", String.valueOf(16));
        parameters.put("ids", TextUtils.join(",", userRecipesIds));
        showProgress();
        // Set before the request so the scroll listener does not start a second page while this
        // one is pending. Both success and failure of the current request clear it.
        this.isLoading = true;
        // A fresh fetch makes responses to earlier requests outdated, so they are ignored.
        if (freshFetch) {
          fetchGeneration++;
        }
        final int generation = fetchGeneration;
        RecipeNetworkRequester.fetchRecipes(service, parameters, new ServiceCallbackListener() {
          @Override public void onSuccess(Response<?> response) {
            // Example: a fresh fetch sets the generation to 1, then a filter change sets it to 2
            // before the first reply arrives; that reply carries 1 and is dropped here, leaving
            // progress and the loading flag to the newer request.
            if (generation != fetchGeneration) {
              return;
            }
            Recipes recipes = (Recipes) response.body();
            // Stored even when the adapter is null, so the next page request can still use it.
            RecipesMyFragment.this.pagination = recipes.getPagination();
            hideProgress();
            isLoading = false;
            if (adapter != null) {
              int size;
              if (freshFetch) {
                size = recipes.getRecipes() != null ? recipes.getRecipes().size() : 0;
                adapter.replace(recipes.getRecipes());
                // Returns to the top so the replaced list is seen from its first item.
                layoutManager.smoothScrollToPosition(myRecipesRecyclerView, null, 0);
              } else {
                // For an append, size counts existing plus new items: 16 shown and 0 new gives 16,
                // so the empty view stays hidden.
                size = adapter.getItemCount() + (recipes.getRecipes() != null
                    ? recipes.getRecipes().size()
                    : 0);
                adapter.append(recipes.getRecipes());
              }
              // The empty view shows only when the resulting list has no items, e.g. a fresh fetch
              // that returns no recipes.
              if (size > 0 || (recipes.getRecipes() != null && recipes.getRecipes().size() > 0)) {
                setNoRecipesViewVisibility(getActivity(), noRecipesView, false);
              } else {
                setNoRecipesViewVisibility(getActivity(), noRecipesView, true);
              }
            }
          }

          @Override public void onFailure(Response<?> response) {
            if (generation != fetchGeneration) {
              return;
            }
            hideProgress();
            isLoading = false;
            // The retry repeats this exact request, including its freshFetch flag, with the
            // pagination and filter it was sent with.
            showNoInternetConnectionMessage(getFetchRecipesTryAgainListener(service, pagination,
                userRecipesIds, mealType, mealAttributes, freshFetch));
          }
        });
      }
    }
  }

  /**
   * Posts the change to the main looper, so it runs on the UI thread whatever thread the caller is
   * on; the view passed in is checked for null when the post runs.
   */
  private void setNoRecipesViewVisibility(Context context, View noRecipesView, boolean visible) {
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
   * Opening a recipe serializes the adapter's item to a JSON string with objectMapper and passes
   * it to the details screen; if serialization fails, only the stack trace is printed and nothing
   * opens.
   */
  private AdapterView.OnItemClickListener getOnItemClickListener(Context context) {
    return new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null && adapter.get(position) != null) {
          try {
            Intent i = RecipesDetailsActivity.getIntent(context, objectMapper.writeValueAsString(adapter.get(position)));
            context.startActivity(i);
          } catch (JsonProcessingException e) {
            e.printStackTrace();
          }
        }
      }
    };
  }

  private GaldaRioServiceCallback<BookmarkResponse> getFavoriteRecipeCallback() {
    return new GaldaRioServiceCallback<BookmarkResponse>() {
      @Override public void success(Response<BookmarkResponse> response, Call<BookmarkResponse> call) {
      }

      @Override public void unauthenticated(Response<?> response, Call<BookmarkResponse> call) {
      }

      @Override public void clientError(Response<?> response, Call<BookmarkResponse> call) {
      }

      @Override public void serverError(Response<?> response, Call<BookmarkResponse> call) {
      }

      @Override public void networkError(IOException t, Call<BookmarkResponse> call) {
      }

      @Override public void unexpectedError(Throwable t, Call<BookmarkResponse> call) {
      }
    };
  }

  private GaldaRioServiceCallback<ResponseBody> getUnfavoriteRecipeCallback() {
    return new GaldaRioServiceCallback<ResponseBody>() {
      @Override public void success(Response<ResponseBody> response, Call<ResponseBody> call) {
      }

      @Override public void unauthenticated(Response<?> response, Call<ResponseBody> call) {
      }

      @Override public void clientError(Response<?> response, Call<ResponseBody> call) {
      }

      @Override public void serverError(Response<?> response, Call<ResponseBody> call) {
      }

      @Override public void networkError(IOException t, Call<ResponseBody> call) {
      }

      @Override public void unexpectedError(Throwable t, Call<ResponseBody> call) {
      }
    };
  }

  /**
   * Progress hooks handed both to the adapter and to the id request; progress is hidden on a
   * response as well as on a failure.
   */
  private GaldaRioCallListener getOnCallListener() {
    return new GaldaRioCallListener() {
      @Override public void onEnqueue() {
        showProgress();
      }

      @Override public void onResponse() {
        hideProgress();
      }

      @Override public void onFailure() {
        hideProgress();
      }
    };
  }

  /**
   * Captures the arguments when the listener is made, so the retry sends the failed request's page
   * and filter even if the fields change later.
   */
  private NoInternetConnectionLayout.OnTryAgainButtonClickListener getFetchRecipesTryAgainListener(
      final GaldaRioBackendService service, final Pagination pagination,
      final List<String> userRecipesIds, final String mealType,
      final List<String> mealAttributes, final boolean freshFetch) {
    return new NoInternetConnectionLayout.OnTryAgainButtonClickListener() {
      @Override public void onClick() {
        fetchUserRecipes(service, pagination, userRecipesIds, mealType, mealAttributes, freshFetch);
      }
    };
  }

  private NoInternetConnectionLayout.OnTryAgainButtonClickListener getFetchUserRecipesIdsTryAgainListener(
      final GaldaRioBackendService service, final GaldaRioCallListener callListener,
      final String userId) {
    return new NoInternetConnectionLayout.OnTryAgainButtonClickListener() {
      @Override public void onClick() {
        fetchUserRecipesIds(service, callListener, userId);
      }
    };
  }

  /**
   * Each registration here is undone in onDetach; the casts apply only when the host is
   * MainActivity and the parent is RecipesFragment.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);

    if (context instanceof MainActivity) {
      ((MainActivity) context).setOnNewIntentListener(this);
    }
    if (getParentFragment() instanceof RecipesFragment) {
      ((RecipesFragment) getParentFragment()).addOnFilterSearchResultListener(this);
    }
  }

  @Override public void onDetach() {
    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).removeOnNewIntentListener(this);
    }
    if (getParentFragment() instanceof RecipesFragment) {
      ((RecipesFragment) getParentFragment()).removeOnFilterSearchResultListener(this);
    }

    super.onDetach();
  }

  /**
   * Drops view references and list state; mealType, mealAttributes, isLoading and fetchGeneration
   * are kept, so a chosen filter carries over.
   */
  @Override public void onDestroyView() {
    myRecipesRecyclerView = null;
    noRecipesView = null;
    adapter = null;
    userRecipesIds = null;
    pagination = null;
    layoutManager = null;
    visibleItemCount = 0;
    totalItemCount = 0;
    pastVisibleItems = 0;

    unbinder.unbind();

    super.onDestroyView();
  }

  /**
   * Loads the next page when scrolling down brings the end of the list into view; upward or
   * sideways scrolls are ignored.
   */
  private RecyclerView.OnScrollListener getEndlessScrollListener() {
    return new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
          visibleItemCount = layoutManager.getChildCount();
          totalItemCount = layoutManager.getItemCount();
          int firstVisibleItems[] = layoutManager.findFirstVisibleItemPositions(new int[GRID_TWO_COLUMNS]);
          if (firstVisibleItems != null && firstVisibleItems.length > 0) {
            // Only the first span's first visible position is used as the count of items scrolled
            // past.
            pastVisibleItems = firstVisibleItems[0];
          }
          if (!isLoading) {
            // Example: 16 items loaded, 6 children on screen and a first visible position of 10
            // gives 16 >= 16, so the next page is requested; fetchUserRecipes still skips it when
            // there is no next page.
            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
              fetchUserRecipes(service, pagination, userRecipesIds, mealType, mealAttributes, false);
            }
          }
        }
      }
    };
  }

  /**
   * When MainActivity receives an intent carrying a recipe id, that recipe's row is redrawn; -1
   * means the recipe is not in this list.
   */
  @Override public void onNewIntent(Intent intent) {
    if (intent != null && intent.getStringExtra("recipe_id_key") != null &&
        adapter != null) {
      int position = adapter.getPosition(intent.getStringExtra("recipe_id_key"));
      if (position != -1) {
        adapter.notifyItemChanged(position);
      }
    }
  }

  /**
   * Favorite state changed elsewhere, and rebinding the row refreshes its display; ids not in this
   * list are ignored.
   */
  @Override public void onFavorite(String recipeId) {
    if (adapter != null) {
      int position = adapter.getPosition(recipeId);
      if (position != -1) {
        adapter.notifyItemChanged(position);
      }
    }
  }

  /**
   * Same refresh as onFavorite, for a recipe that was unfavorited.
   */
  @Override public void onUnfavorite(String recipeId) {
    if (adapter != null) {
      int position = adapter.getPosition(recipeId);
      if (position != -1) {
        adapter.notifyItemChanged(position);
      }
    }
  }

  /**
   * Stores the filter for later pages and for the id success path, then starts a fresh fetch
   * without a page parameter; if the ids have not loaded yet, nothing is sent now and the filter
   * is applied once they arrive.
   */
  @Override public void onFilterResult(String mealType, List<String> mealAttributes) {
    this.mealType = mealType;
    this.mealAttributes = mealAttributes;
    fetchUserRecipes(service, null, userRecipesIds, mealType, mealAttributes, true);
  }

  /**
   * Null until the id request succeeds, and again after the view is destroyed.
   */
  public List<String> getUserRecipesIds() {
    return userRecipesIds;
  }
}
