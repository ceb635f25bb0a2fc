/*
 * Requests an anonymous token from the backend and reports the outcome to an optional
 * ServiceCallbackListener. The single static method enqueues the backend fetchToken call and maps
 * the callback's six outcomes onto two listener methods. A response with a body goes to onSuccess,
 * and every other outcome is logged and sent to onFailure. The listener therefore receives the
 * whole Retrofit response and must read the token from it itself.
 */
package com.galdario.network.requester;

import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Token requests are located here
 */
public class TokenRequester {

    /**
     * Nothing is stored here, and the listener may be null, in which case the outcome is only
     * logged. The call is enqueued, so the method returns before any callback runs.
     */
    public static void fetchAnonymousToken(GaldaRioBackendService galdaRioBackendService,
                                           final ServiceCallbackListener listener) {
        // The map is empty, so this call adds no parameters of its own.
        galdaRioBackendService.fetchToken(new TreeMap<String, String>())
                .enqueue(new GaldaRioServiceCallback<Map<String, String>>() {
                    @Override
                    public void success(Response<Map<String, String>> response,
                                        Call<Map<String, String>> call) {
                        // A response without a body counts as a failure, and onFailure then gets
                        // that same response, which may itself be null.
                        if (response != null && response.body() != null) {
                            if (listener != null) {
                                listener.onSuccess(response);
                            }
                        } else {
                            Timber.d("Fetch Token failed - no response");
                            if (listener != null) {
                                listener.onFailure(response);
                            }
                        }
                    }

                    // The three HTTP error branches below behave alike: they log the raw OkHttp
                    // response when there is one and pass the response, possibly null, to
                    // onFailure.
                    @Override
                    public void unauthenticated(Response<?> response,
                                                Call<Map<String, String>> call) {
                        if (response != null && response.raw() != null) {
                            Timber.d("Fetch Token failed, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Fetch Token failed - unauthenticated");
                        }
                        if (listener != null) {
                            listener.onFailure(response);
                        }
                    }

                    @Override
                    public void clientError(Response<?> response,
                                            Call<Map<String, String>> call) {
                        if (response != null && response.raw() != null) {
                            Timber.d("Fetch Token failed - client error, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Fetch Token failed - client error");
                        }
                        if (listener != null) {
                            listener.onFailure(response);
                        }
                    }

                    @Override
                    public void serverError(Response<?> response,
                                            Call<Map<String, String>> call) {
                        if (response != null && response.raw() != null) {
                            Timber.d("Fetch Token failed - server error, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Fetch Token failed - server error");
                        }
                        if (listener != null) {
                            listener.onFailure(response);
                        }
                    }

                    // Transport and unexpected errors have no response, so the listener gets
                    // onFailure(null) and must cope with a null argument; the throwable itself
                    // only reaches the log.
                    @Override
                    public void networkError(IOException throwable,
                                             Call<Map<String, String>> call) {
                        Timber.e(throwable, "Fetch Token failed - network error");
                        if (listener != null) {
                            listener.onFailure(null);
                        }
                    }

                    @Override
                    public void unexpectedError(Throwable throwable,
                                                Call<Map<String, String>> call) {
                        Timber.e(throwable, "Fetch Token failed - unexpected error");
                        if (listener != null) {
                            listener.onFailure(null);
                        }
                    }
                });
    }
}
