/*
 * Adds and removes recipe bookmarks for the stored user through the backend and keeps the local
 * bookmark list in step. favoriteRecipe and unFavoriteRecipe each enqueue one request; on a usable
 * response they run fetchFavoriteRecipes with the recipe id. A successful fetch stores the
 * returned list and tells OnFavoriteRecipeListener instances whether that id is still bookmarked.
 * Every result of the two toggle calls sets the clicked view's selected state and forwards the
 * same result to the caller's optional callback. View and listener updates are posted to the
 * context's main looper.
 */
package com.galdario.controller;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.annimon.stream.Stream;
import com.galdario.models.BookmarkResponse;
import com.galdario.models.Recipe;
import com.galdario.models.UserData;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.request.UpdateUserDataRequest;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCall;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.storage.local.LocalStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class RecipeController {

    private GaldaRioBackendService service;
    /**
     * Created by the first add; notifyListeners skips dispatch while it is null.
     */
    private List<OnFavoriteRecipeListener> onFavoriteRecipeListeners;
    /**
     * Only its main looper is used, to post view selection and listener updates onto the UI
     * thread.
     */
    private final Context context;
    /**
     * Supplies the user id for every request and receives the fetched bookmark list. It also
     * serves as the lock object in fetchFavoriteRecipes.
     */
    private final LocalStorage localStorage;

    /**
     * Arguments are stored as given. A null service or storage is tolerated because each public
     * method checks them before use. The context is read when a response arrives, since
     * setSelected and notifyListeners ask it for the main looper.
     */
    public RecipeController(final Context context, final LocalStorage localStorage,
            final GaldaRioBackendService service) {
        this.localStorage = localStorage;
        this.service = service;
        this.context = context;
    }

    /**
     * Favorite the recipe for the user
     *
     * @param recipe The recipe to be favorited
     * @param callback Callback to be called on success/error
     * @param callListener The listener passed along with the call
     * @param clickedView The view to be set selected when favorite is successful
     */
    public void favoriteRecipe(final Recipe recipe, final GaldaRioServiceCallback<BookmarkResponse> callback,
            final GaldaRioCallListener callListener, final View clickedView) {
        // With no service or recipe the method does nothing: no request, no view change, and the
        // callback is never invoked. The user id sent is null whenever storage, its user data or
        // the id is missing, and the request is still sent in that case.
        if (service != null && recipe != null) {
            (service.favoriteRecipe(localStorage != null
                            && localStorage.getUserData() != null
                            && localStorage.getUserData().getId() != null
                            ? localStorage.getUserData().getId() : null,
                    new UpdateUserDataRequest(recipe.getId()))).enqueue(
                            new GaldaRioServiceCallback<BookmarkResponse>() {

                @Override
                public void success(final Response<BookmarkResponse> response,
                        final Call<BookmarkResponse> call) {
                    // A response without a body counts as a failure: the view is deselected and no
                    // refresh runs, but the callback still receives success with that response.
                    if (response == null || response.body() == null) {
                        Timber.d("Favorite recipe failed - no response");
                        setSelected(clickedView, false);
                    } else {
                        // The refresh passes a null callback, so its result reaches only local
                        // storage and the favorite listeners. The recipe id lets it choose between
                        // onFavorite and onUnfavorite.
                        fetchFavoriteRecipes(null, callListener, recipe.getId());
                        // setSelected only posts to the main looper, so the view changes after
                        // this callback returns, by which time the refresh is already enqueued.
                        setSelected(clickedView, true);
                    }

                    if (callback != null) {
                        callback.success(response, call);
                    }
                }

                @Override
                public void unauthenticated(final Response<?> response,
                        final Call<BookmarkResponse> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Favorite recipe failed - unauthenticated, body: %s",
                                response.raw().toString());
                    } else {
                        Timber.d("Favorite recipe failed - unauthenticated");
                    }

                    // Every failure path of this call leaves the view unselected and then hands
                    // the same arguments to the matching callback method.
                    setSelected(clickedView, false);

                    if (callback != null) {
                        callback.unauthenticated(response, call);
                    }
                }

                @Override
                public void clientError(final Response<?> response,
                        final Call<BookmarkResponse> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Favorite recipe failed - client error, body: %s",
                                response.raw().toString());
                    } else {
                        Timber.d("Favorite recipe failed - client error");
                    }

                    setSelected(clickedView, false);

                    if (callback != null) {
                        callback.clientError(response, call);
                    }
                }

                @Override
                public void serverError(final Response<?> response,
                        final Call<BookmarkResponse> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Favorite recipe failed - server error, body: %s",
                                response.raw().toString());
                    } else {
                        Timber.d("Favorite recipe failed - server error");
                    }

                    setSelected(clickedView, false);

                    if (callback != null) {
                        callback.serverError(response, call);
                    }
                }

                @Override
                public void networkError(final IOException exception,
                        final Call<BookmarkResponse> call) {
                    Timber.e(exception, "Favorite recipe failed - network error");

                    setSelected(clickedView, false);

                    if (callback != null) {
                        callback.networkError(exception, call);
                    }
                }

                @Override
                public void unexpectedError(final Throwable throwable,
                        final Call<BookmarkResponse> call) {
                    Timber.e(throwable, "Favorite recipe failed - unexpected error");

                    setSelected(clickedView, false);

                    if (callback != null) {
                        callback.unexpectedError(throwable, call);
                    }
                }
            }, callListener);
        }
    }

    /**
     * Un-favorite the recipe for the user
     *
     * @param recipe The recipe to be un-favorited
     * @param callback Callback to be called on success/error
     * @param callListener The listener passed along with the call
     * @param clickedView The view to be deselected when un-favorite is successful
     */
    public void unFavoriteRecipe(final Recipe recipe, final GaldaRioServiceCallback<ResponseBody> callback,
            final GaldaRioCallListener callListener, final View clickedView) {
        // Uses the same guard and user id rule as favoriteRecipe. An empty TreeMap is passed as
        // the call's third argument.
        if (service != null && recipe != null) {
            (service.unFavoriteRecipe(localStorage != null
                            && localStorage.getUserData() != null
                            && localStorage.getUserData().getId() != null
                            ? localStorage.getUserData().getId() : null,
                    recipe.getId(), new TreeMap<>())).enqueue(
                            new GaldaRioServiceCallback<ResponseBody>() {

                @Override
                public void success(final Response<ResponseBody> response,
                        final Call<ResponseBody> call) {
                    // Only a null response is treated as failure here; the body is not inspected.
                    // favoriteRecipe, by contrast, also requires a non-null body.
                    if (response == null) {
                        Timber.d("Unfavorite recipe failed - no response");
                        // Selection is the mirror of favoriteRecipe: every failure path sets the
                        // view selected, and success clears it.
                        setSelected(clickedView, true);
                    } else {
                        fetchFavoriteRecipes(null, callListener, recipe.getId());
                        setSelected(clickedView, false);
                    }

                    if (callback != null) {
                        callback.success(response, call);
                    }
                }

                @Override
                public void unauthenticated(final Response<?> response,
                        final Call<ResponseBody> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Unfavorite recipe failed - unauthenticated, body: %s",
                                response.raw().toString());
                    } else {
                        Timber.d("Unfavorite recipe failed - unauthenticated");
                    }

                    setSelected(clickedView, true);

                    if (callback != null) {
                        callback.unauthenticated(response, call);
                    }
                }

                @Override
                public void clientError(final Response<?> response,
                        final Call<ResponseBody> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Unfavorite recipe failed - client error, body: %s",
                                response.raw().toString());
                    } else {
                        Timber.d("Unfavorite recipe failed - client error");
                    }

                    setSelected(clickedView, true);

                    if (callback != null) {
                        callback.clientError(response, call);
                    }
                }

                @Override
                public void serverError(final Response<?> response,
                        final Call<ResponseBody> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Unfavorite recipe failed - server error, body: %s",
                                response.raw().toString());
                    } else {
                        Timber.d("Unfavorite recipe failed - server error");
                    }

                    setSelected(clickedView, true);

                    if (callback != null) {
                        callback.serverError(response, call);
                    }
                }

                @Override
                public void networkError(final IOException exception,
                        final Call<ResponseBody> call) {
                    Timber.e(exception, "Unfavorite recipe failed - network error");

                    setSelected(clickedView, true);

                    if (callback != null) {
                        callback.networkError(exception, call);
                    }
                }

                @Override
                public void unexpectedError(final Throwable throwable,
                        final Call<ResponseBody> call) {
                    Timber.e(throwable, "Unfavorite recipe failed - unexpected error");

                    setSelected(clickedView, true);

                    if (callback != null) {
                        callback.unexpectedError(throwable, call);
                    }
                }
            }, callListener);
        }
    }

    /**
     * Posts one Runnable that walks the live list on the main thread, so the listeners reached are
     * those registered when it runs, not when it was posted. isFavorite picks onFavorite,
     * otherwise onUnfavorite; recipeId can be null when the refresh had no id.
     */
    private void notifyListeners(final String recipeId, final boolean isFavorite) {
        // Executing update on the UI thread
        new Handler(context.getMainLooper()).post(() -> {
            if (onFavoriteRecipeListeners != null) {
                for (OnFavoriteRecipeListener listener : onFavoriteRecipeListeners) {
                    if (listener != null) {
                        if (isFavorite) {
                            listener.onFavorite(recipeId);
                        } else {
                            listener.onUnfavorite(recipeId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Null is ignored. Duplicates are kept and notified once per entry.
     */
    public void addOnFavoriteRecipeListener(final OnFavoriteRecipeListener listener) {
        if (listener != null) {
            if (onFavoriteRecipeListeners == null) {
                onFavoriteRecipeListeners = new ArrayList<>();
            }

            onFavoriteRecipeListeners.add(listener);
        }
    }

    /**
     * Removes the first matching entry only.
     */
    public void removeOnFavoriteRecipeListener(final OnFavoriteRecipeListener listener) {
        if (listener != null && onFavoriteRecipeListeners != null) {
            onFavoriteRecipeListeners.remove(listener);
        }
    }

    /**
     * Overload with no recipe id. A successful fetch through it still notifies listeners, via
     * onUnfavorite with a null id, because wasRemoved returns true for a null id.
     */
    public void fetchFavoriteRecipes(final GaldaRioServiceCallback<List<String>> callback,
            final GaldaRioCallListener callListener) {
        fetchFavoriteRecipes(callback, callListener, null);
    }


    /**
     * Fetches all of the recipes that have been favorited by the user
     *
     * @param callback Callback to be called on success/error
     * @param callListener The listener passed along with the call
     * @param recipeId The recipe id of the recipe
     */
    public void fetchFavoriteRecipes(final GaldaRioServiceCallback<List<String>> callback,
            final GaldaRioCallListener callListener, final String recipeId) {
        // Requires a service, storage and stored user data; otherwise nothing is sent and the
        // callback is never called.
        if (service != null && localStorage != null && localStorage.getUserData() != null) {
            // The lock on localStorage is held only while the user is read and the call is built
            // and enqueued. The response handlers below use localStorage without taking it.
            synchronized (this.localStorage) {
                   final UserData userData = localStorage.getUserData();
                   GaldaRioServiceCall<List<String>> favoriteRecipesCall = service.fetchFavoriteRecipes(
                           userData.getId() != null ? userData.getId() : null, new TreeMap<>());

                   favoriteRecipesCall.enqueue(new GaldaRioServiceCallback<List<String>>() {

                        @Override
                        public void success(final Response<List<String>> response,
                                final Call<List<String>> call) {
                            if (response != null && response.body() != null) {
                                // The list is stored before notifyListeners is called, and
                                // notifyListeners itself runs later on the main looper, so
                                // listeners reading storage see the fetched list.
                                localStorage.setBookmarks(response.body());
                                // notify local listeners of latest update on bookmarks
                                notifyListeners(recipeId, !wasRemoved(response.body(), recipeId));
                            } else {
                                // A missing body skips both the storage write and the listener
                                // notification, but the callback still receives success.
                                Timber.d("Fetch favorite recipe failed - no response");
                            }

                            if (callback != null) {
                                callback.success(response, call);
                            }
                        }

                        // Error paths only log and forward to the callback; stored bookmarks,
                        // listeners and views are left untouched.
                        @Override
                        public void unauthenticated(final Response<?> response,
                                final Call<List<String>> call) {
                            if (response != null && response.raw() != null) {
                                Timber.d("Fetch favorite recipe failed - unauthenticated, body: %s",
                                        response.raw().toString());
                            } else {
                                Timber.d("Fetch favorite recipe failed - unauthenticated");
                            }

                            if (callback != null) {
                                callback.unauthenticated(response, call);
                            }
                        }

                        @Override
                        public void clientError(final Response<?> response,
                                final Call<List<String>> call) {
                            if (response != null && response.raw() != null) {
                                Timber.d("Fetch favorite recipe failed - client error, body: %s",
                                        response.raw().toString());
                            } else {
                                Timber.d("Fetch favorite recipe failed - client error");
                            }

                            if (callback != null) {
                                callback.clientError(response, call);
                            }
                        }

                        @Override
                        public void serverError(final Response<?> response,
                                final Call<List<String>> call) {
                            if (response != null && response.raw() != null) {
                                Timber.d("Fetch favorite recipe failed - server error, body: %s",
                                        response.raw().toString());
                            } else {
                                Timber.d("Fetch favorite recipe failed - server error");
                            }

                            if (callback != null) {
                                callback.serverError(response, call);
                            }
                        }

                        @Override
                        public void networkError(final IOException exception,
                                final Call<List<String>> call) {
                            Timber.e(exception, "Fetch favorite recipe failed - network error");

                            if (callback != null) {
                                callback.networkError(exception, call);
                            }
                        }

                        @Override
                        public void unexpectedError(final Throwable throwable,
                                final Call<List<String>> call) {
                            Timber.e(throwable, "Fetch favorite recipe failed - unexpected error");

                            if (callback != null) {
                                callback.unexpectedError(throwable, call);
                            }
                        }
                    }, callListener);
            }
        }
    }

    /**
     * A null view is allowed and makes the posted Runnable do nothing. The post itself always
     * happens, so the change lands after the current main-thread work.
     */
    private void setSelected(final View view, final boolean isSelected) {
        // Executing update on the UI thread
        new Handler(context.getMainLooper()).post(() -> {
            if (view != null) {
                view.setSelected(isSelected);
            }
        });
    }

    /**
     * Returns true when recipeId is absent from the list, and also when either argument is null.
     * Example: bookmarks ["12","34"] with recipeId "34" gives anyMatch true, so false, and
     * notifyListeners gets isFavorite true; recipeId "56" gives true, so onUnfavorite.
     */
    private boolean wasRemoved(final List<String> bookmarks, final String recipeId) {
        if (bookmarks == null || recipeId == null) {
            return true;
        }

        // equals is called on each bookmark, so the list must not hold null entries.
        return !Stream.of(bookmarks)
                .anyMatch(bookmark -> bookmark.equals(recipeId));
    }

    /**
     * Called on the main thread after each successful bookmark refresh. The id is null when the
     * refresh came from the two-argument fetch.
     */
    public interface OnFavoriteRecipeListener {

        void onFavorite(final String recipeId);
        void onUnfavorite(final String recipeId);
    }
}
