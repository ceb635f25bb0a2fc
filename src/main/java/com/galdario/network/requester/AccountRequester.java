/*
 * Sends an account stop request and mirrors a successful result into local storage. The user id is
 * read from storage and the call is enqueued asynchronously. GaldaRioServiceCallback routes each
 * outcome into one of its six methods. Only the success branch with a non-null body updates the
 * stored user data by stamping the cancellation time. Every other branch logs through Timber and
 * reports onFailure to the optional listener, passing the response when one exists or null for
 * network and unexpected errors.
 */
package com.galdario.network.requester;

import androidx.annotation.Nullable;

import com.galdario.models.UserData;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.request.UpdateUserDataRequest;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.storage.StorageUtil;

import java.io.IOException;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class AccountRequester {

    public static void stopAccount(GaldaRioBackendService service,
                                   LocalStorage localStorage,
                                   String reason,
                                   String comment,
                                   @Nullable ServiceCallbackListener callbackListener) {
        // The account id comes from stored state, not from a parameter, so the caller must have a
        // stored user id beforehand.
        final String accountId = StorageUtil.getUserId(localStorage);

        // Returns silently without calling the listener, so a caller waiting on the callback gets
        // no signal when service or user id is missing.
        if (service == null || accountId == null) return;

        // The reason and comment travel as "event_reason_id" and "comment". The request's NON_NULL
        // setting drops a null comment.
        service.stopAccount(accountId,
                new UpdateUserDataRequest(reason, comment)).
                enqueue(new GaldaRioServiceCallback<ResponseBody>() {
                    @Override
                    public void success(Response<ResponseBody> response, Call<ResponseBody> call) {
                        // Success needs a non-null body as well. An empty body goes to onFailure
                        // even though the call reached this method.
                        if (response != null && response.body() != null) {
                            // Reads the stored user data, stamps the current time as the
                            // cancellation moment, and writes it back. This runs before the
                            // listener fires, so the listener already sees the updated storage.
                            final UserData userData = localStorage.getUserData();
                            userData.setMembershipCancelledAt(new Date());
                            localStorage.setUserData(userData);
                            if (callbackListener != null)
                                callbackListener.onSuccess(response);
                        } else {
                            Timber.d("Stop account failed - no response");
                            if (callbackListener != null) {
                                callbackListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void unauthenticated(Response<?> response, Call<ResponseBody> call) {
                        // Only the log text differs between body and no body. The listener is
                        // notified either way.
                        if (response != null && response.body() != null) {
                            Timber.d("Stop account failed - unauthenticated, body: %s", response.body());
                        } else {
                            Timber.d("Stop account failed - unauthenticated");
                        }
                        if (callbackListener != null) {
                            callbackListener.onFailure(response);
                        }
                    }

                    @Override
                    public void clientError(Response<?> response, Call<ResponseBody> call) {
                        if (response != null && response.body() != null) {
                            // When a body exists, the raw OkHttp response description is logged,
                            // not the body content.
                            Timber.d("Stop account failed - client error, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Stop account failed - client error");
                        }
                        if (callbackListener != null)
                            callbackListener.onFailure(response);
                    }

                    @Override
                    public void serverError(Response<?> response, Call<ResponseBody> call) {

                        if (response != null && response.body() != null) {
                            Timber.d("Stop account failed - server error, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Stop account failed - server error");
                        }

                        if (callbackListener != null)
                            callbackListener.onFailure(response);
                    }

                    @Override
                    public void networkError(IOException e, Call<ResponseBody> call) {
                        // No HTTP response exists here, so the listener gets null and must handle
                        // a null argument.
                        Timber.e(e, "Stop account failed - network error");
                        if (callbackListener != null)
                            callbackListener.onFailure(null);
                    }

                    @Override
                    public void unexpectedError(Throwable t, Call<ResponseBody> call) {
                        // Same null contract as networkError, which covers any other throwable
                        // raised while the call runs.
                        Timber.e(t, "Stop account failed - unexpected error");
                        if (callbackListener != null)
                            callbackListener.onFailure(null);
                    }
                });

    }

}
