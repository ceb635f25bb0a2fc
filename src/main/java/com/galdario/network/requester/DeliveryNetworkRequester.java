/*
 * Three static calls on GaldaRioBackendService cover the user's upcoming deliveries: fetch reads
 * them, update saves their skipped states, and notify reports the saved list. Each method checks
 * its required arguments, enqueues one call and returns, and an anonymous GaldaRioServiceCallback
 * then logs the outcome through Timber. Fetch and update pass every outcome on to the optional
 * ServiceCallbackListener: they pass the Response when an HTTP reply exists and null when there is
 * none. Notify has no listener. The methods share no state; notify is given a list that an update
 * has already saved.
 */
package com.galdario.network.requester;

import com.galdario.models.NextDelivery;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.request.NextDeliveriesRequest;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.utils.GaldaRioConstants;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Static helpers that enqueue requests about the user's upcoming deliveries. Each method returns
 * as soon as the request is queued; results reach callers only through the listener passed in.
 */
public class DeliveryNetworkRequester {

    /**
     * Fetches the next deliveries of the given user.
     *
     * @param service service to make request
     * @param userId id of the user whose deliveries are fetched
     * @param callListener listener that gets the response with the list of next deliveries on
     *                     success, and the response or null on error
     */
    public static void fetchNextDeliveries(GaldaRioBackendService service, String userId, ServiceCallbackListener callListener) {
        // A missing service or user id ends the call at once. Nothing is queued, nothing is logged
        // and the listener is never called, so a caller waiting on it gets no answer.
        if (service == null || userId == null) {
            return;
        }

        // The user id travels as a query parameter under the key from GaldaRioConstants, and it is
        // the only entry in the map.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put(GaldaRioConstants.USER_DATA_PARAM_USER_ID_KEY, userId);

        // The callback is typed to List<NextDelivery> for success only. The error cases receive
        // Response<?>, and onFailure passes that untyped response on.
        service.fetchNextDeliveries(queryParams).enqueue(new GaldaRioServiceCallback<List<NextDelivery>>() {
            @Override
            public void success(Response<List<NextDelivery>> response, Call<List<NextDelivery>> call) {
                // A success without a body still counts as a failure. onFailure then gets this
                // response, which can carry a success status code, or null if the response itself
                // was null.
                if (response == null || response.body() == null) {
                    Timber.d("Fetch next deliveries failed - no response");

                    if (callListener != null) {
                        callListener.onFailure(response);
                    }

                    return;
                }

                if (callListener != null) {
                    // The listener receives the whole Response, not the list, and reads the
                    // deliveries from body(), which is non-null at this point.
                    callListener.onSuccess(response);
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<List<NextDelivery>> call) {
                // raw() is the OkHttp response; its text holds the protocol, status code, message
                // and URL, so the log line shows no response body.
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch next deliveries failed - unauthenticated");
                } else {
                    Timber.d("Fetch next deliveries failed - unauthenticated, body - %s", response.raw().toString());
                }

                // Unauthenticated, client and server errors all end in the same
                // onFailure(response), so a listener can tell them apart only by the status code.
                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void clientError(Response<?> response, Call<List<NextDelivery>> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch next deliveries failed - client error");
                } else {
                    Timber.d("Fetch next deliveries failed - client error, body - %s", response.raw().toString());
                }

                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void serverError(Response<?> response, Call<List<NextDelivery>> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch next deliveries failed - server error");
                } else {
                    Timber.d("Fetch next deliveries failed - server error, body - %s", response.raw().toString());
                }

                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void networkError(IOException e, Call<List<NextDelivery>> call) {
                // A connection failure has no Response, so the listener gets null and the
                // IOException appears only in the log.
                Timber.e(e, "Fetch next deliveries failed - network error");

                if (callListener != null) {
                    callListener.onFailure(null);
                }
            }

            @Override
            public void unexpectedError(Throwable e, Call<List<NextDelivery>> call) {
                // Handled like a network error: the listener gets null, and the Throwable appears
                // only in the log.
                Timber.e(e, "Fetch next deliveries failed - unexpected error");

                if (callListener != null) {
                    callListener.onFailure(null);
                }
            }
        });
    }

    /**
     * Saves which of the next deliveries are skipped.
     *
     * @param service service to make request
     * @param userId id of the user whose deliveries are updated
     * @param nextDeliveries the next deliveries, each with its skipped state
     * @param callListener listener that gets the response with the resulting next deliveries on
     *                     success, and the response or null on error
     */
    public static void updateNextDeliveries(GaldaRioBackendService service, String userId,
                                            List<NextDelivery> nextDeliveries, ServiceCallbackListener callListener) {
        // As in fetch, a missing argument returns silently without calling the listener. An empty
        // list passes the check and is sent.
        if (service == null || userId == null || nextDeliveries == null) {
            return;
        }

        // The user id goes to the service as its own argument rather than in a query map, and the
        // list is wrapped in NextDeliveriesRequest. The callback below matches the one in fetch
        // case for case; only the log text differs.
        service.updateNextDeliveries(userId, new NextDeliveriesRequest(nextDeliveries)).enqueue(new GaldaRioServiceCallback<List<NextDelivery>>() {
            @Override
            public void success(Response<List<NextDelivery>> response, Call<List<NextDelivery>> call) {
                if (response == null || response.body() == null) {
                    Timber.d("Update next deliveries failed - no response");

                    if (callListener != null) {
                        callListener.onFailure(response);
                    }

                    return;
                }

                if (callListener != null) {
                    callListener.onSuccess(response);
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<List<NextDelivery>> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Update next deliveries failed - unauthenticated");
                } else {
                    Timber.d("Update next deliveries failed - unauthenticated, body - %s", response.raw().toString());
                }

                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void clientError(Response<?> response, Call<List<NextDelivery>> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Update next deliveries failed - client error");
                } else {
                    Timber.d("Update next deliveries failed - client error, body - %s", response.raw().toString());
                }

                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void serverError(Response<?> response, Call<List<NextDelivery>> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Update next deliveries failed - server error");
                } else {
                    Timber.d("Update next deliveries failed - server error, body - %s", response.raw().toString());
                }

                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void networkError(IOException e, Call<List<NextDelivery>> call) {
                Timber.e(e, "Update next deliveries failed - network error");

                if (callListener != null) {
                    callListener.onFailure(null);
                }
            }

            @Override
            public void unexpectedError(Throwable e, Call<List<NextDelivery>> call) {
                Timber.e(e, "Update next deliveries failed - unexpected error");

                if (callListener != null) {
                    callListener.onFailure(null);
                }
            }
        });
    }

    /**
     * Notifies server about the saved skipped deliveries, sending the same list as the update.
     *
     * @param service service to make request
     * @param userId id of the user whose deliveries were updated
     * @param nextDeliveries the next deliveries that were saved
     */
    public static void notifyAboutSkippedDeliveries(GaldaRioBackendService service, String userId,
                                                    List<NextDelivery> nextDeliveries) {
        // Fire-and-forget: there is no listener, and failures are only logged.
        if (service == null || userId == null || nextDeliveries == null) {
            // A failed check here leaves no trace at all, not even a log line.
            return;
        }

        // The whole list is sent under "skipped_dates", each delivery carrying its own skipped
        // state. The code does not filter it down to the skipped ones.
        Map<String, Object> payload = new HashMap<>();
        payload.put("skipped_dates", nextDeliveries);

        // The reply is typed as a raw ResponseBody because nothing is read from it; only the
        // outcome is logged.
        service.notifyNextDeliveries(userId, payload).enqueue(new GaldaRioServiceCallback<ResponseBody>() {
            @Override
            public void success(Response<ResponseBody> response, Call<ResponseBody> call) {
                // Only a null or non-2xx response is logged here, so a successful notify writes no
                // log line.
                if (response == null || !response.isSuccessful()) {
                    Timber.d("Notify about skipped deliveries failed - no response");
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<ResponseBody> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Notify about skipped deliveries failed - unauthenticated");
                    return;
                }

                Timber.d("Notify about skipped deliveries failed - unauthenticated, body: %s", response.raw().toString());
            }

            @Override
            public void clientError(Response<?> response, Call<ResponseBody> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Notify about skipped deliveries failed - client error");
                    return;
                }

                Timber.d("Notify about skipped deliveries failed - client error, body: %s", response.raw().toString());
            }

            @Override
            public void serverError(Response<?> response, Call<ResponseBody> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Notify about skipped deliveries failed - server error");
                    return;
                }

                Timber.d("Notify about skipped deliveries failed - server error, body: %s", response.raw().toString());
            }

            // A network error is logged with its exception and goes no further; the notify is not
            // retried.
            @Override
            public void networkError(IOException e, Call<ResponseBody> call) {
                Timber.e(e, "Notify about skipped deliveries failed - network error");
            }

            @Override
            public void unexpectedError(Throwable e, Call<ResponseBody> call) {
                // Like network errors, this case logs at error level, while the HTTP error cases
                // above log at debug level.
                Timber.e(e, "Notify about skipped deliveries failed - unexpected error");
            }
        });
    }
}
