/*
 * Wraps calls on GaldaRioBackendService so that screens can add or remove subscription plans,
 * reload user data, fetch settings, reasons and recipe details, read the user's address id and
 * change the password without handling replies themselves. A helper builds its request from its
 * arguments and, for user-scoped calls, from the user id held in LocalStorage. User data must
 * therefore already be cached there before the plan, address and reload calls run. Replies arrive
 * through the six GaldaRioServiceCallback hooks, which log with Timber and forward to one of three
 * listener types: GaldaRioCallListener with no arguments, ServiceCallbackListener with the
 * Response or null, or GaldaRioUserAddressListener with the body text. Where a result is cached
 * (user data, settings, reasons, recipe details), it is written to LocalStorage before the
 * listener hears of success, so the listener can read it back from storage at once.
 */
package com.galdario.network.requester;

import androidx.annotation.Nullable;

import com.galdario.models.Reason;
import com.galdario.models.RecipeDetails;
import com.galdario.models.Settings;
import com.galdario.models.UserData;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.GaldaRioUserAddressListener;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.storage.StorageUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Static helpers, each of which enqueues one asynchronous call on the given service. Each maps the
 * six GaldaRioServiceCallback outcomes (success, unauthenticated, client error, server error,
 * network error, unexpected error) onto a listener. Results are cached in LocalStorage only where
 * a method does so explicitly, and no call is retried.
 */
public class NetworkRequester {

    /**
     * Add a new plan to the user\'s subscription.
     */
    public static void addFruitboxPlan(GaldaRioBackendService galdaRioBackendService,
                                       LocalStorage localStorage,
                                       String addOnId,
                                       GaldaRioCallListener galdaRioCallListener) {
        // The payload mixes a nested map with a plain string, which is why its value type is
        // Object. Built from add-on id "A" for a user whose country is "C", it ends up with two
        // keys: add_on, holding the one-entry map {add_on_id=A}, and country, holding C.
        Map<String, Object> payload = new HashMap<>();
        // Double-brace initialisation creates an anonymous HashMap subclass whose instance
        // initialiser runs the put below, so the inner map starts with exactly that one entry.
        // Because the enclosing method is static, the anonymous class captures only addOnId and no
        // outer instance.
        payload.put("add_on", new HashMap<String, String>() {{
            put("add_on_id", addOnId);
        }});
        // getUserData() is dereferenced here and again for the id without a null check. This
        // method therefore requires LocalStorage to already hold user data, for example after
        // reloadUserData has succeeded; otherwise a NullPointerException is thrown before anything
        // is enqueued.
        payload.put("country", localStorage.getUserData().getCountry());

        // The user id is read from LocalStorage at the moment of enqueueing, and a fresh empty
        // HashMap is passed as the third argument on every call.
        galdaRioBackendService
                .addUserPlanAddon(localStorage.getUserData().getId(), payload, new HashMap<>())
                .enqueue(new GaldaRioServiceCallback<Map<String, String>>() {
                    // The response body type is Map<String, String>, but the body is never read.
                    // Callers learn only that the call completed, not what the backend returned.
                    @Override
                    public void success(final Response<Map<String, String>> response, final Call<Map<String, String>> original) {
                        // A missing body is only logged: the listener still gets onResponse, so
                        // any success outcome counts as done for this method.
                        if (response == null || response.body() == null) {
                            Timber.d("Fetch skip order reasons failed - no response");
                        }
                        galdaRioCallListener.onResponse();
                    }

                    // The failure hooks here log response.raw() when it is present and then call
                    // onFailure(), which takes no argument. Listeners therefore get the same
                    // signal for unauthenticated, client, server, network and unexpected outcomes
                    // and cannot tell them apart.
                    @Override
                    public void unauthenticated(final Response<?> response, final Call<Map<String, String>> original) {
                        // Both the response and its raw OkHttp response are checked before
                        // toString(), so a hook invoked with a null response still logs a message
                        // rather than throwing.
                        if (response != null && response.raw() != null) {
                            Timber.d("Fetch skip order reasons failed - unauthenticated, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Fetch skip order reasons failed - unauthenticated");
                        }
                        galdaRioCallListener.onFailure();
                    }

                    @Override
                    public void clientError(final Response<?> response, final Call<Map<String, String>> original) {
                        if (response != null && response.raw() != null) {
                            Timber.d("Fetch skip order reasons failed - client error, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Fetch skip order reasons failed - client error");
                        }
                        galdaRioCallListener.onFailure();
                    }

                    @Override
                    public void serverError(final Response<?> response, final Call<Map<String, String>> original) {
                        if (response != null && response.raw() != null) {
                            Timber.d("Fetch skip order reasons failed - server error, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Fetch skip order reasons failed - server error");
                        }
                        galdaRioCallListener.onFailure();
                    }

                    // Transport failures carry an IOException instead of a Response. It is handed
                    // to Timber.e so that the stack trace is logged at error level, whereas the
                    // HTTP failures above log at debug level.
                    @Override
                    public void networkError(final IOException e, final Call<Map<String, String>> original) {
                        Timber.e(e, "Fetch skip order reasons failed - network error");
                        galdaRioCallListener.onFailure();
                    }

                    // This catch-all covers anything GaldaRioServiceCallback routes here, such as
                    // a conversion failure. It ends in the same onFailure() as the other four
                    // failure hooks.
                    @Override
                    public void unexpectedError(final Throwable t, final Call<Map<String, String>> original) {
                        Timber.e(t, "Fetch skip order reasons failed - unauthenticated");
                        galdaRioCallListener.onFailure();
                    }
                });
    }

    /**
     * Delete a plan from the user\'s subscription.
     * @param galdaRioBackendService  Service reference that handles the request
     * @param localStorage               The local storage object that holds the info about the user
     * @param planAddOnId                The id of the plan to be deleted
     * @param eventReasonId              The reason id why the user wants to delete that plan
     * @param comment                    The reason (comment) why the user wants to delete that plan
     * @param galdaRioCallListener    Callback listener
     */
    public static void deleteFruitboxPlan(GaldaRioBackendService galdaRioBackendService,
                                          LocalStorage localStorage,
                                          String planAddOnId,
                                          String eventReasonId,
                                          String comment,
                                          GaldaRioCallListener galdaRioCallListener) {

        // Unlike addFruitboxPlan, the payload is flat, holding only the reason id and the
        // free-text comment. The plan id travels as its own argument to deleteUserPlanAddon, and
        // HashMap accepts null for either value.
        Map<String, String> payload = new HashMap<>();
        payload.put("event_reason_id", eventReasonId);
        payload.put("comment", comment);

        // Only the user id is taken from LocalStorage here; the country is not needed, but user
        // data must still be cached or getUserData().getId() throws.
        galdaRioBackendService
                .deleteUserPlanAddon(localStorage.getUserData().getId(), planAddOnId, payload)
                .enqueue(new GaldaRioServiceCallback<List<String>>() {
                    // The declared body type is List<String>, but as in addFruitboxPlan the body
                    // is ignored. A null body is logged and still reported through onResponse.
                    @Override
                    public void success(final Response<List<String>> response, final Call<List<String>> original) {
                        if (response == null || response.body() == null) {
                            Timber.d("Fetch skip order reasons failed - no response");
                        }
                        galdaRioCallListener.onResponse();
                    }

                    // The failure hooks mirror those of addFruitboxPlan: each one logs and then
                    // calls the argument-less onFailure(), so the reason for a failed deletion is
                    // visible only in the log.
                    @Override
                    public void unauthenticated(final Response<?> response, final Call<List<String>> original) {
                        if (response != null && response.raw() != null) {
                            Timber.d("Fetch skip order reasons failed - unauthenticated, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Fetch skip order reasons failed - unauthenticated");
                        }
                        galdaRioCallListener.onFailure();
                    }

                    @Override
                    public void clientError(final Response<?> response, final Call<List<String>> original) {
                        if (response != null && response.raw() != null) {
                            Timber.d("Fetch skip order reasons failed - client error, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Fetch skip order reasons failed - client error");
                        }
                        galdaRioCallListener.onFailure();
                    }

                    @Override
                    public void serverError(final Response<?> response, final Call<List<String>> original) {
                        if (response != null && response.raw() != null) {
                            Timber.d("Fetch skip order reasons failed - server error, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Fetch skip order reasons failed - server error");
                        }
                        galdaRioCallListener.onFailure();
                    }

                    // The IOException is logged with its stack trace before the listener is told,
                    // so the log holds the cause even though the listener receives none.
                    @Override
                    public void networkError(final IOException e, final Call<List<String>> original) {
                        Timber.e(e, "Fetch skip order reasons failed - network error");
                        galdaRioCallListener.onFailure();
                    }

                    @Override
                    public void unexpectedError(final Throwable t, final Call<List<String>> original) {
                        Timber.e(t, "Fetch skip order reasons failed - unauthenticated");
                        galdaRioCallListener.onFailure();
                    }
                });
    }
    /**
     * Reload user information and cache them
     *
     * @param service          Service reference that handles the request
     * @param localStorage     The local storage object that holds the info about the user
     * @param callbackListener Callback listener
     */
    public static void reloadUserData(GaldaRioBackendService service,
                                     final LocalStorage localStorage,
                                     @Nullable final ServiceCallbackListener callbackListener) {
        // StorageUtil.getUserId resolves the id from LocalStorage. If it or the service is null,
        // the method returns without enqueuing and without calling the listener, so a caller that
        // waits for a callback must also allow for hearing nothing.
        String userId = StorageUtil.getUserId(localStorage);
        if (service != null && userId != null) {
            // A fresh empty TreeMap is passed as the second argument, so this reload sends no
            // extra options.
            service.fetchUserData(userId, new TreeMap<>())
                    .enqueue(new GaldaRioServiceCallback<UserData>() {

                        @Override
                        public void success(Response<UserData> response, final Call<UserData> original) {
                            // An empty success is reported as a failure and passes the response
                            // itself. The listener can then inspect the status, and the cached
                            // user data is left as it was.
                            if (response == null || response.body() == null) {
                                Timber.d("Fetch user data failed - no response");
                                if (callbackListener != null) {
                                    callbackListener.onFailure(response);
                                }
                                return;
                            }

                            // The cache is written before onSuccess. A listener that calls
                            // localStorage.getUserData() therefore already sees the new data, and
                            // later calls that read the user id or country from storage use it
                            // too.
                            cacheUserData(localStorage, response.body());
                            if (callbackListener != null) {
                                callbackListener.onSuccess(response);
                            }
                        }

                        // The HTTP failure hooks pass the Response they received, which may be
                        // null, to onFailure. The network and unexpected hooks below pass null, so
                        // a listener must accept a null argument on every failure path.
                        @Override
                        public void unauthenticated(final Response<?> response, final Call<UserData> original) {
                            if (response == null || response.raw() == null) {
                                Timber.d("Fetch user data failed - unauthenticated");
                            } else {
                                Timber.d("Fetch user data failed - unauthenticated, %s", response.raw().toString());
                            }

                            if (callbackListener != null) {
                                callbackListener.onFailure(response);
                            }
                        }

                        @Override
                        public void clientError(final Response<?> response, final Call<UserData> original) {
                            if (response == null || response.raw() == null) {
                                Timber.d("Fetch user data failed - client error");
                            } else {
                                Timber.d("Fetch user data failed - client error, %s", response.raw().toString());
                            }

                            if (callbackListener != null) {
                                callbackListener.onFailure(response);
                            }
                        }

                        @Override
                        public void serverError(final Response<?> response, final Call<UserData> original) {
                            if (response == null || response.raw() == null) {
                                Timber.d("Fetch user data failed - server");
                            } else {
                                Timber.d("Fetch user data failed - server error, %s", response.raw().toString());
                            }

                            if (callbackListener != null) {
                                callbackListener.onFailure(response);
                            }
                        }

                        // No Response exists for a transport failure, hence the explicit null. The
                        // listener has only that null to go on, while the IOException goes to the
                        // log.
                        @Override
                        public void networkError(final IOException e, final Call<UserData> original) {
                            Timber.e(e, "Fetch user data failed - network error");
                            if (callbackListener != null) {
                                callbackListener.onFailure(null);
                            }
                        }

                        @Override
                        public void unexpectedError(final Throwable t, final Call<UserData> original) {
                            Timber.e(t, "Fetch user data failed - unexpected error");
                            if (callbackListener != null) {
                                callbackListener.onFailure(null);
                            }
                        }
                    });
        }
    }

    /**
     * Fetch settings and cache them
     *
     * @param service          Service reference that handles the request
     * @param localStorage     The local storage object that holds the info about the user
     * @param callbackListener Callback listener
     */
    public static void fetchSettings(GaldaRioBackendService service,
                                     final LocalStorage localStorage,
                                     final ServiceCallbackListener callbackListener) {
        // Only the service is checked up front; localStorage and callbackListener are each
        // null-checked inside the callback, so either may be null here. With a null service
        // nothing is enqueued and no callback fires.
        if (service != null) {
            service.fetchSettings(new TreeMap<>())
                    .enqueue(new GaldaRioServiceCallback<Settings>() {

                                 // An empty success is logged and sent to onFailure with the
                                 // response. The early return keeps the previously stored settings
                                 // untouched.
                                 @Override
                                 public void success(Response<Settings> response, final Call<Settings> original) {
                                     if (response == null || response.body() == null) {
                                         Timber.d("Fetch settings failed - server error");
                                         if (callbackListener != null) {
                                             callbackListener.onFailure(response);
                                         }
                                         return;
                                     }

                                     // setSettings stores the new Settings before onSuccess runs.
                                     // When localStorage is null the fetch still succeeds but
                                     // nothing is cached, and the listener still hears onSuccess.
                                     if (localStorage != null) {
                                         localStorage.setSettings(response.body());
                                     }
                                     if (callbackListener != null) {
                                         callbackListener.onSuccess(response);
                                     }
                                 }

                                 // The failure hooks follow the same pattern as reloadUserData:
                                 // HTTP outcomes pass the Response to onFailure, and transport or
                                 // unexpected errors pass null.
                                 @Override
                                 public void unauthenticated(final Response<?> response, final Call<Settings> original) {
                                     if (response == null || response.raw() == null) {
                                         Timber.d("Fetch settings failed - unauthenticated error");
                                     } else {
                                         Timber.d("Fetch settings failed - unauthenticated error, body: %s", response.raw().toString());
                                     }

                                     if (callbackListener != null) {
                                         callbackListener.onFailure(response);
                                     }
                                 }

                                 @Override
                                 public void clientError(final Response<?> response, final Call<Settings> original) {
                                     if (response == null || response.raw() == null) {
                                         Timber.d("Fetch settings failed - client error");
                                     } else {
                                         Timber.d("Fetch settings failed - client error, body: %s", response.raw().toString());
                                     }

                                     if (callbackListener != null) {
                                         callbackListener.onFailure(response);
                                     }
                                 }

                                 @Override
                                 public void serverError(final Response<?> response, final Call<Settings> original) {
                                     if (response == null || response.raw() == null) {
                                         Timber.d("Fetch settings failed - server error");
                                     } else {
                                         Timber.d("Fetch settings failed - server error, body: %s", response.raw().toString());
                                     }

                                     if (callbackListener != null) {
                                         callbackListener.onFailure(response);
                                     }
                                 }

                                 // The IOException is kept for the log only; the listener sees
                                 // onFailure(null).
                                 @Override
                                 public void networkError(final IOException e, final Call<Settings> original) {
                                     Timber.e(e, "Fetch settings failed - network error error");
                                     if (callbackListener != null) {
                                         callbackListener.onFailure(null);
                                     }
                                 }

                                 @Override
                                 public void unexpectedError(final Throwable t, final Call<Settings> original) {
                                     Timber.e(t, "Fetch settings failed - unexpected error");
                                     if (callbackListener != null) {
                                         callbackListener.onFailure(null);
                                     }
                                 }
                             }

                    );

        }
    }

    /**
     * Fetch reasons and cache them
     *
     * @param service          Service reference that handles the request
     * @param reasonKey        reason key
     * @param productType      products type of data to be fetched
     * @param localStorage     The local storage object that holds the info about the user
     * @param callbackListener Callback listener
     */
    public static void fetchReasons(GaldaRioBackendService service,
                                    final String reasonKey,
                                    final String productType,
                                    final LocalStorage localStorage,
                                    final ServiceCallbackListener callbackListener) {
        // The request is made only when the service exists; otherwise the method returns silently
        // without calling the listener.
        if (service != null) {
            // The body carries only product_type. reasonKey is passed to fetchReason separately
            // and is also the key under which the result is cached, so lists fetched for different
            // keys are stored side by side.
            Map<String, String> body = new HashMap<>();
            body.put("product_type", productType);
            // The response is a List<Reason> that is written to storage and also handed to the
            // listener inside the Response.
            service.fetchReason(reasonKey, body).enqueue(new GaldaRioServiceCallback<List<Reason>>() {

                @Override
                public void success(Response<List<Reason>> response, final Call<List<Reason>> original) {
                    // An empty success sends null to onFailure rather than the response, so in
                    // this method a listener cannot read the status of a bodiless reply. Nothing
                    // is logged on this path.
                    if (response == null || response.body() == null) {
                        if (callbackListener != null) {
                            callbackListener.onFailure(null);
                        }
                        return;
                    }

                    // localStorage is used without a null check here, unlike in fetchSettings, so
                    // this method requires a non-null LocalStorage. The list fetched for key K is
                    // stored with setReasonsForKey(list, K), replacing what was stored for K.
                    localStorage.setReasonsForKey(response.body(), reasonKey);
                    if (callbackListener != null) {
                        callbackListener.onSuccess(response);
                    }
                }

                @Override
                public void unauthenticated(final Response<?> response, final Call<List<Reason>> original) {
                    if (response == null || response.raw() == null) {
                        Timber.d("Fetch %s reasons failed - unauthenticated", reasonKey);
                    } else {
                        // The positional specifiers %1$s and %2$s put reasonKey first and the raw
                        // response second, matching the order of the arguments that follow.
                        Timber.d("Fetch %1$s reasons failed - unauthenticated, body %2$s",
                                reasonKey, response.raw().toString());
                    }
                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void clientError(final Response<?> response, final Call<List<Reason>> original) {
                    if (response == null || response.raw() == null) {
                        Timber.d("Fetch %s reasons failed - client error", reasonKey);
                    } else {
                        Timber.d("Fetch %1$s reasons failed - client error, body %2$s",
                                reasonKey, response.raw().toString());
                    }
                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void serverError(final Response<?> response, final Call<List<Reason>> original) {
                    if (response == null || response.raw() == null) {
                        Timber.d("Fetch %s reasons failed - server error", reasonKey);
                    } else {
                        Timber.d("Fetch %1$s reasons failed - server error, body %2$s",
                                reasonKey, response.raw().toString());
                    }
                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void networkError(final IOException e, final Call<List<Reason>> original) {
                    // This uses Timber.d without the exception, so neither the IOException nor its
                    // stack trace reaches the log; only the reason key does.
                    Timber.d("Fetch %s reasons failed - network error", reasonKey);
                    if (callbackListener != null) {
                        callbackListener.onFailure(null);
                    }
                }

                @Override
                public void unexpectedError(final Throwable t, final Call<List<Reason>> original) {
                    // As with the network case, the Throwable is not passed to Timber, so only the
                    // reason key is logged.
                    Timber.d("Fetch %s reasons failed - unexpected error", reasonKey);
                    if (callbackListener != null) {
                        callbackListener.onFailure(null);
                    }
                }
            });
        }
    }

    /**
     * Fetch the user's address
     *
     * @param service           Service reference that handles the request
     * @param localStorage      The local storage object that holds the info about the user
     * @param addressListener   The callback listener
     */
    public static void getUserAddressId(GaldaRioBackendService service,
                                        final LocalStorage localStorage,
                                        final GaldaRioUserAddressListener addressListener) {
        // The call runs only when LocalStorage holds user data, since the user id comes from it.
        // Otherwise there is no request and no listener callback. The service itself is not
        // checked, so it must be non-null.
        if (localStorage != null && localStorage.getUserData() != null) {
            service.getUserAddressId(localStorage.getUserData().getId())
                    .enqueue(new GaldaRioServiceCallback<ResponseBody>() {

                        // The body type is ResponseBody, so no converter parses it; the listener
                        // receives the raw text and must parse it itself.
                        @Override
                        public void success(Response<ResponseBody> response, final Call<ResponseBody> original) {
                            // ResponseBody.string() reads the whole body into memory and closes
                            // it, so the body can be consumed only once, here.
                            try {
                                String data = response.body().string();
                                if (addressListener != null) {
                                    addressListener.onResponse(data);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // The HTTP failure hooks log and then call the argument-less onFailure(),
                        // so the listener learns only that no address text is coming.
                        @Override
                        public void unauthenticated(final Response<?> response, final Call<ResponseBody> original) {
                            if (response == null || response.raw() == null) {
                                Timber.d("Get user's addresses failed - unauthenticated");
                            } else {
                                Timber.d("Get user's addresses failedd - unauthenticated, body: %s", response.raw().toString());
                            }
                            if (addressListener != null) {
                                addressListener.onFailure();
                            }
                        }

                        @Override
                        public void clientError(final Response<?> response, final Call<ResponseBody> original) {
                            if (response == null || response.raw() == null) {
                                Timber.d("Get user's addresses failed - client error");
                            } else {
                                Timber.d("Get user's addresses failed - client error, body: %s", response.raw().toString());
                            }
                            if (addressListener != null) {
                                addressListener.onFailure();
                            }
                        }

                        @Override
                        public void serverError(final Response<?> response, final Call<ResponseBody> original) {
                            if (response == null || response.raw() == null) {
                                Timber.d("Get user's addresses failed - server error");
                            } else {
                                Timber.d("Get user's addresses failed - server error, body: %s", response.raw().toString());
                            }
                            if (addressListener != null) {
                                addressListener.onFailure();
                            }
                        }

                        // Transport failures end in the same onFailure() as the HTTP failures; the
                        // IOException is kept in the log.
                        @Override
                        public void networkError(final IOException e, final Call<ResponseBody> original) {
                            Timber.e(e, "Get user's addresses failed - network error");
                            if (addressListener != null) {
                                addressListener.onFailure();
                            }
                        }

                        @Override
                        public void unexpectedError(final Throwable t, final Call<ResponseBody> original) {
                            Timber.e(t, "Get user's addresses failed - unauthenticated");
                            if (addressListener != null) {
                                addressListener.onFailure();
                            }
                        }
                    });
        }
    }

    /**
     * Fetch recipe details and cache them
     *
     * @param recipeId            recipe id
     * @param service             Service reference that handles the request
     * @param localStorage        The local storage object that holds the info about the user
     * @param galdaRioCallListener The callback listener
     */
    public static void getRecipeDetails(int recipeId,
                                        GaldaRioBackendService service,
                                        final LocalStorage localStorage,
                                        final GaldaRioCallListener galdaRioCallListener) {
        // Neither the service nor the listener is checked before the call; the service must be
        // non-null, while the listener is null-checked in every hook. The recipe id is sent with a
        // fresh empty HashMap.
        service.fetchRecipeDetails(recipeId, new HashMap<>())
                .enqueue(new GaldaRioServiceCallback<RecipeDetails>() {

                    @Override
                    public void success(Response<RecipeDetails> response, final Call<RecipeDetails> original) {
                        // An empty success is logged and reported as onFailure. The early return
                        // stops setRecipe from storing a null body.
                        if (response == null || response.body() == null) {
                            Timber.d("Fetch recipe details failed - no response");
                            if (galdaRioCallListener != null) {
                                galdaRioCallListener.onFailure();
                            }
                            return;
                        }
                        // onResponse is nested inside the storage check, so it is reached only
                        // after setRecipe has stored the details. With a null localStorage, a
                        // successful fetch leads to no listener call at all.
                        if (localStorage != null) {
                            localStorage.setRecipe(response.body());
                            if (galdaRioCallListener != null) {
                                galdaRioCallListener.onResponse();
                            }
                        }
                    }

                    // The failure hooks log the raw response when present and call the
                    // argument-less onFailure(). Screens that need the recipe must read it from
                    // storage only after onResponse.
                    @Override
                    public void unauthenticated(final Response<?> response, final Call<RecipeDetails> original) {
                        if (response == null || response.raw() == null) {
                            Timber.d("Fetch recipe details failed - unauthenticated");
                        } else {
                            Timber.d("Fetch recipe details failed - unauthenticated, body: %s", response.raw().toString());
                        }
                        if (galdaRioCallListener != null) {
                            galdaRioCallListener.onFailure();
                        }
                    }

                    @Override
                    public void clientError(final Response<?> response, final Call<RecipeDetails> original) {
                        if (response == null || response.raw() == null) {
                            Timber.d("Fetch recipe details failed - client error");
                        } else {
                            Timber.d("Fetch recipe details failed - client error, body: %s", response.raw().toString());
                        }
                        if (galdaRioCallListener != null) {
                            galdaRioCallListener.onFailure();
                        }
                    }

                    @Override
                    public void serverError(final Response<?> response, final Call<RecipeDetails> original) {
                        if (response == null || response.raw() == null) {
                            Timber.d("Fetch recipe details failed - server error");
                        } else {
                            Timber.d("Fetch recipe details failed - server error, body: %s", response.raw().toString());
                        }
                        if (galdaRioCallListener != null) {
                            galdaRioCallListener.onFailure();
                        }
                    }

                    // The IOException is logged with its stack trace; the listener gets the same
                    // onFailure() as for HTTP failures.
                    @Override
                    public void networkError(final IOException e, final Call<RecipeDetails> original) {
                        Timber.e(e, "Fetch recipe details failed - network error");
                        if (galdaRioCallListener != null) {
                            galdaRioCallListener.onFailure();
                        }
                    }

                    @Override
                    public void unexpectedError(final Throwable t, final Call<RecipeDetails> original) {
                        Timber.e(t, "Fetch recipe details failed - unexpected error");
                        if (galdaRioCallListener != null) {
                            galdaRioCallListener.onFailure();
                        }
                    }
                });
    }

    /**
     * Update a user's password
     *
     * @param service           Service reference that handles the request
     * @param currentPassword   The user's old password
     * @param newPassword       The user's new password
     * @param userId            The id of the user
     * @param callbackListener  The callback listener
     */
    public static void savePassword(GaldaRioBackendService service, final String currentPassword, final String newPassword,
                                    final String userId, final ServiceCallbackListener callbackListener) {
        // With a null service the method returns without enqueuing or notifying the listener.
        if (service != null) {
            // The new password goes under password and the old one under current_password. The
            // user id comes from the caller rather than LocalStorage, so this call works whether
            // or not user data is cached.
            HashMap<String, String> payloadHashMap = new HashMap<>();
            payloadHashMap.put("password", newPassword);
            payloadHashMap.put("current_password", currentPassword);
            service.updatePassword(userId, payloadHashMap).enqueue(new GaldaRioServiceCallback<ResponseBody>() {

                @Override
                public void success(Response<ResponseBody> response, final Call<ResponseBody> original) {
                    // The body is a ResponseBody whose content is not read here. Success only
                    // requires it to be non-null, and onSuccess receives the whole Response so the
                    // listener can read it if needed.
                    if (response == null || response.body() == null) {
                        Timber.d("Save user password failed - no response");
                        if (callbackListener != null) {
                            callbackListener.onFailure(response);
                        }
                        return;
                    }
                    if (callbackListener != null) {
                        callbackListener.onSuccess(response);
                    }
                }

                // As in the other ServiceCallbackListener methods, HTTP failures pass the Response
                // to onFailure, so the listener can inspect, for example, the status of a rejected
                // current password. The network and unexpected hooks pass null.
                @Override
                public void unauthenticated(final Response<?> response, final Call<ResponseBody> original) {
                    if (response == null || response.raw() == null) {
                        Timber.d("Save user password failed failed - unauthenticated");
                    } else{
                        Timber.d("Save user password failed failed - unauthenticated, body: %s", response.raw().toString());
                    }
                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void clientError(final Response<?> response, final Call<ResponseBody> original) {
                    if (response == null || response.raw() == null) {
                        Timber.d("Save user password failed - client error");
                    } else {
                        Timber.d("Save user password failed failed - client error, body: %s", response.raw().toString());
                    }
                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void serverError(final Response<?> response, final Call<ResponseBody> original) {
                    if (response == null || response.raw() == null) {
                        Timber.d("Save user password failed failed - server error");
                    } else {
                        Timber.d("Save user password failed failed - server error, body: %s", response.raw().toString());
                    }
                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                // No Response exists for a transport failure, so the listener gets null and the
                // IOException appears only in the log.
                @Override
                public void networkError(final IOException e, final Call<ResponseBody> original) {
                    Timber.e(e, "Save user password failed failed - network error");
                    if (callbackListener != null) {
                        callbackListener.onFailure(null);
                    }
                }

                @Override
                public void unexpectedError(final Throwable t, final Call<ResponseBody> original) {
                    Timber.e(t, "Save user password failed failed - unauthenticated");
                    if (callbackListener != null) {
                        callbackListener.onFailure(null);
                    }
                }
            });
        }
    }

    /**
     * The only caller is reloadUserData, whose localStorage parameter is not checked there. The
     * guard here makes a null storage a silent no-op. Otherwise setUserData replaces the cached
     * user data, from which the plan and address helpers later read the user id, and
     * addFruitboxPlan also reads the country.
     */
    private static void cacheUserData(LocalStorage localStorage, UserData userData) {
        if (localStorage != null) {
            localStorage.setUserData(userData);
        }
    }
}
