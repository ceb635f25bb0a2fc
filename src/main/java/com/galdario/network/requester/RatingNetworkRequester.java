package com.galdario.network.requester;

import androidx.annotation.Nullable;

import com.galdario.models.Rating;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.request.UpdateUserDataRequest;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.storage.StorageUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Static helpers that create or update a recipe rating for the stored user. Results are reported
 * only through an optional listener, and nothing is written to local storage.
 */
public class RatingNetworkRequester {

    /**
     * Update rating of user.
     *
     * @param service             service to make request
     * @param localStorage        local store to reach user data
     * @param ratingToUpdate      new rating data
     * @param serviceCallListener listener that gets triggered on success and error
     */
    public static void updateRecipeRating(GaldaRioBackendService service, final LocalStorage localStorage,
                                          Rating ratingToUpdate, @Nullable final ServiceCallbackListener serviceCallListener) {
        // The user id is read from storage here and read again for the request, so both reads must
        // yield it. Any missing input returns without calling the listener, which leaves a waiting
        // caller without a reply.
        if (service == null || StorageUtil.getUserId(localStorage) == null || ratingToUpdate == null) {
            return;
        }

        // An update addresses the rating by user id and recipe id in the path. The rating itself
        // also travels in the request body.
        service.updateRating(StorageUtil.getUserId(localStorage), ratingToUpdate.getRecipeId(), new UpdateUserDataRequest(ratingToUpdate)).enqueue(new GaldaRioServiceCallback<Rating>() {
            @Override
            public void success(Response<Rating> response, Call<Rating> call) {
                // A missing body counts as failure, so onFailure may receive the response or null.
                if (response == null || response.body() == null) {
                    Timber.d("Update rating - no response");
                    if (serviceCallListener != null) {
                        serviceCallListener.onFailure(response);
                    }

                    return;
                }

                if (serviceCallListener != null) {
                    // The rating the server returns is passed on inside the response for the
                    // caller to use.
                    serviceCallListener.onSuccess(response);
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<Rating> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Update rating failed - unauthenticated error");
                } else {
                    Timber.d("Update rating failed - unauthenticated error, body: %s", response.raw().toString());
                }

                if (serviceCallListener != null) {
                    serviceCallListener.onFailure(response);
                }
            }

            @Override
            public void clientError(Response<?> response, Call<Rating> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Update rating failed - client error");
                } else {
                    Timber.d("Update rating failed - client error, body: %s", response.raw().toString());
                }

                if (serviceCallListener != null) {
                    serviceCallListener.onFailure(response);
                }
            }

            @Override
            public void serverError(Response<?> response, Call<Rating> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Update rating failed - server error");
                } else {
                    Timber.d("Update rating failed - server error, body: %s", response.raw().toString());
                }

                if (serviceCallListener != null) {
                    serviceCallListener.onFailure(response);
                }
            }

            @Override
            public void networkError(IOException e, Call<Rating> call) {
                Timber.e(e, "Update rating failed - network error");

                if (serviceCallListener != null) {
                    // There is no HTTP response for a network error, so listeners receive null and
                    // must handle it.
                    serviceCallListener.onFailure(null);
                }
            }

            @Override
            public void unexpectedError(Throwable e, Call<Rating> call) {
                Timber.e(e, "Update rating failed - unexpected error");
                Timber.d("Fetch referrals - no response");
                if (serviceCallListener != null) {
                    serviceCallListener.onFailure(null);
                }
            }
        });
    }

    /**
     * Create rating for user.
     *
     * @param service             service to make request
     * @param localStorage        local store to reach user data
     * @param ratingToCreate      new rating data
     * @param serviceCallListener listener that gets triggered on success and error
     */
    public static void createRecipeRating(GaldaRioBackendService service, final LocalStorage localStorage,
                                          Rating ratingToCreate, @Nullable final ServiceCallbackListener serviceCallListener) {
        if (service == null || StorageUtil.getUserId(localStorage) == null || ratingToCreate == null) {
            return;
        }

        // Creating differs from updating in the path: only the user id is sent there, and the
        // rating, recipe included, goes in the body.
        service.createRating(StorageUtil.getUserId(localStorage), new UpdateUserDataRequest(ratingToCreate)).enqueue(new GaldaRioServiceCallback<Rating>() {
            @Override
            public void success(Response<Rating> response, Call<Rating> call) {
                if (response == null || response.body() == null) {
                    Timber.d("Create rating - no response");
                    if (serviceCallListener != null) {
                        serviceCallListener.onFailure(response);
                    }

                    return;
                }

                // The created rating comes back in the response. Callers that need its server-side
                // data must read it from there.
                if (serviceCallListener != null) {
                    serviceCallListener.onSuccess(response);
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<Rating> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Create rating failed - unauthenticated error");
                } else {
                    Timber.d("Create rating failed - unauthenticated error, body: %s", response.raw().toString());
                }

                if (serviceCallListener != null) {
                    serviceCallListener.onFailure(response);
                }
            }

            @Override
            public void clientError(Response<?> response, Call<Rating> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Create rating failed - client error");
                } else {
                    Timber.d("Create rating failed - client error, body: %s", response.raw().toString());
                }

                if (serviceCallListener != null) {
                    serviceCallListener.onFailure(response);
                }
            }

            @Override
            public void serverError(Response<?> response, Call<Rating> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Create rating failed - server error");
                } else {
                    Timber.d("Create rating failed - server error, body: %s", response.raw().toString());
                }

                if (serviceCallListener != null) {
                    serviceCallListener.onFailure(response);
                }
            }

            @Override
            public void networkError(IOException e, Call<Rating> call) {
                Timber.e(e, "Create rating failed - network error");

                if (serviceCallListener != null) {
                    serviceCallListener.onFailure(null);
                }
            }

            @Override
            public void unexpectedError(Throwable e, Call<Rating> call) {
                Timber.e(e, "Create rating failed - unexpected error");
                if (serviceCallListener != null) {
                    serviceCallListener.onFailure(null);
                }
            }
        });
    }
}
