package com.galdario.network.requester;

import androidx.annotation.Nullable;

import com.galdario.models.Recipes;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Thin wrapper that runs a recipe query and reports the result only through the optional listener.
 */
public class RecipeNetworkRequester {

    /**
     * Fetches recipes from API with the given query params.
     *
     * @param service           service to make request
     * @param atomicQueryParams query parameters for making request
     * @param callbackListener  listener that gets triggered on success and error
     */
    public static void fetchRecipes(GaldaRioBackendService service, Map<String, String> atomicQueryParams,
                                    @Nullable final ServiceCallbackListener callbackListener) {
        // The service is used without a null check, so callers must pass a non-null one. Query
        // params are sent unchanged, so paging and filtering are entirely the caller's choice.
        service.fetchRecipes(atomicQueryParams).enqueue(new GaldaRioServiceCallback<Recipes>() {
            @Override
            public void success(Response<Recipes> response, Call<Recipes> call) {

                // A missing body counts as failure. The listener then gets the response, which may
                // itself be null.
                if (response == null || response.body() == null) {
                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }

                    return;
                }

                if (callbackListener != null) {
                    callbackListener.onSuccess(response);
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<Recipes> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch recipes failed - unauthenticated");
                } else {
                    Timber.d("Fetch recipes failed - unauthenticated");
                }

                // Failures never log the response contents. Listeners get the response itself if
                // they need the status or error body.
                if (callbackListener != null) {
                    callbackListener.onFailure(response);
                }
            }

            @Override
            public void clientError(Response<?> response, Call<Recipes> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch recipes page failed - client error");
                } else {
                    Timber.d("Fetch recipes page failed - client error, body");
                }

                if (callbackListener != null) {
                    callbackListener.onFailure(response);
                }
            }

            @Override
            public void serverError(Response<?> response, Call<Recipes> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch recipes page failed - server error");
                } else {
                    Timber.d("Fetch recipes page failed - server error, body: ");
                }

                if (callbackListener != null) {
                    callbackListener.onFailure(response);
                }
            }

            @Override
            public void networkError(IOException e, Call<Recipes> call) {
                Timber.e(e, "Fetch recipes page failed - network error");
                if (callbackListener != null) {
                    // Network and unexpected errors pass null, since no response exists.
                    callbackListener.onFailure(null);
                }
            }

            @Override
            public void unexpectedError(Throwable e, Call<Recipes> call) {
                Timber.e(e, "Fetch recipes page failed - unexpected error");
                if (callbackListener != null) {
                    callbackListener.onFailure(null);
                }
            }
        });
    }
}
