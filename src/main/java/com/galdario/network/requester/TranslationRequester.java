/*
 * Fetches translation maps for fixed key paths and caches each result in a TranslationsStorage
 * under the key path that was requested. Every public method names a key path and passes it to one
 * of two private baseTranslationRequest overloads, which send it as the "key" parameter and, on a
 * response with a body, call baseCache to store it. The four-argument overload also reports the
 * outcome to an optional ServiceCallbackListener, calling onSuccess only after baseCache has run.
 * The three-argument overload, used only by fetchMealAttributeTranslations, just logs failures.
 */
package com.galdario.network.requester;

import com.galdario.models.TranslationsResponse;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.translations.TranslationsStorage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Translations requests are located here
 */
public class TranslationRequester {

    /**
     * Listener-free variant: the outcome is visible only through the storage and the log, so its
     * caller cannot tell when, or whether, the translations arrived. Within this class it is
     * reached only through fetchMealAttributeTranslations.
     */
    @Deprecated
    private static void baseTranslationRequest(GaldaRioBackendService galdaRioBackendService,
                                               final TranslationsStorage translationsStorage,
                                               final String translationKey) {
        // A null service makes the whole call a silent no-op: nothing is sent, logged or cached.
        if (galdaRioBackendService != null) {
            Map<String, String> params = new HashMap<>();
            // The key path travels as the single "key" parameter, for example
            // "javascript.dish_detail.meal_attribute" for meal attributes.
            params.put("key", translationKey);
            // The call is enqueued, so the method returns at once and the storage is written
            // later, from the callback.
            galdaRioBackendService.fetchTranslations(params)
                    .enqueue(new GaldaRioServiceCallback<TranslationsResponse<String, Object>>() {
                        @Override
                        public void success(Response<TranslationsResponse<String, Object>> response,
                                            Call<TranslationsResponse<String, Object>> call) {
                            if (response != null && response.body() != null) {
                                // The body is stored under the same key path it was requested
                                // with; a missing body leaves storage unchanged and is only
                                // logged.
                                baseCache(response.body(), translationsStorage, translationKey);
                            } else {
                                Timber.d("Fetch translations failed - no response");
                            }
                        }

                        // None of the failure branches in this overload touch the storage, so
                        // translations already held for the key stay in place.
                        @Override
                        public void unauthenticated(Response<?> response,
                                                    Call<TranslationsResponse<String, Object>> call) {
                            if (response != null && response.raw() != null) {
                                Timber.d("Fetch translations failed - unauthenticated, body: %s", response.raw().toString());
                            } else {
                                Timber.d("Fetch translations failed - unauthenticated");
                            }
                        }

                        @Override
                        public void clientError(Response<?> response,
                                                Call<TranslationsResponse<String, Object>> call) {
                            if (response != null && response.raw() != null) {
                                Timber.d("Fetch translations failed - client error, body: %s", response.raw().toString());
                            } else {
                                Timber.d("Fetch translations failed - client error");
                            }
                        }

                        @Override
                        public void serverError(Response<?> response,
                                                Call<TranslationsResponse<String, Object>> call) {
                            if (response != null && response.raw() != null) {
                                Timber.d("Fetch translations failed - server error, body: %s", response.raw().toString());
                            } else {
                                Timber.d("Fetch translations failed - server error");
                            }
                        }

                        @Override
                        public void networkError(IOException throwable,
                                                 Call<TranslationsResponse<String, Object>> call) {
                            Timber.e(throwable, "Fetch translations failed - network error");
                        }

                        @Override
                        public void unexpectedError(Throwable throwable,
                                                    Call<TranslationsResponse<String, Object>> call) {
                            Timber.e(throwable, "Fetch translations failed - unexpected error");
                        }
                    });
        }
    }

    /**
     * Main request path for every public fetch except meal attributes. It sends the same request
     * as the three-argument overload and adds listener notification, with the cache write
     * preceding onSuccess so that, when a storage is given, a listener can read the fresh
     * translations from it straight away.
     */
    private static void baseTranslationRequest(GaldaRioBackendService galdaRioBackendService,
                                               final TranslationsStorage translationsStorage,
                                               final String translationKey,
                                               final ServiceCallbackListener listener) {
        // With a null service no request is made and the listener is called neither through
        // onSuccess nor through onFailure.
        if (galdaRioBackendService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("key", translationKey);
            galdaRioBackendService.fetchTranslations(params)
                    .enqueue(new GaldaRioServiceCallback<TranslationsResponse<String, Object>>() {
                        @Override
                        public void success(Response<TranslationsResponse<String, Object>> response,
                                            Call<TranslationsResponse<String, Object>> call) {
                            // Success needs both a response and a body; a response with a null
                            // body goes to onFailure with that same response.
                            if (response != null && response.body() != null) {
                                baseCache(response.body(), translationsStorage, translationKey);
                                if (listener != null) {
                                    listener.onSuccess(response);
                                }
                            } else {
                                Timber.d("Fetch translations failed - no response");
                                if (listener != null) {
                                    listener.onFailure(response);
                                }
                            }
                        }

                        // The HTTP error branches log the raw OkHttp response when present and
                        // forward the response, which may be null, to onFailure; stored data is
                        // left as it was.
                        @Override
                        public void unauthenticated(Response<?> response, Call<TranslationsResponse<String, Object>> call) {
                            if (response != null && response.raw() != null) {
                                Timber.d("Fetch translations failed - unauthenticated, body: %s", response.raw().toString());
                            } else {
                                Timber.d("Fetch translations failed - unauthenticated");
                            }
                            if (listener != null) {
                                listener.onFailure(response);
                            }
                        }

                        @Override
                        public void clientError(Response<?> response, Call<TranslationsResponse<String, Object>> call) {
                            if (response != null && response.raw() != null) {
                                Timber.d("Fetch translations failed - client error, body: %s", response.raw().toString());
                            } else {
                                Timber.d("Fetch translations failed - client error");
                            }
                            if (listener != null) {
                                listener.onFailure(response);
                            }
                        }

                        @Override
                        public void serverError(Response<?> response, Call<TranslationsResponse<String, Object>> call) {
                            if (response != null && response.raw() != null) {
                                Timber.d("Fetch translations failed - server error, body: %s", response.raw().toString());
                            } else {
                                Timber.d("Fetch translations failed - server error");
                            }
                            if (listener != null) {
                                listener.onFailure(response);
                            }
                        }

                        // Network and unexpected errors carry no response, so onFailure receives
                        // null and the throwable reaches only the log.
                        @Override
                        public void networkError(IOException throwable, Call<TranslationsResponse<String, Object>> call) {
                            Timber.e(throwable, "Fetch translations failed - network error");
                            if (listener != null) {
                                listener.onFailure(null);
                            }
                        }

                        @Override
                        public void unexpectedError(Throwable throwable, Call<TranslationsResponse<String, Object>> call) {
                            Timber.e(throwable, "Fetch translations failed - unexpected error");
                            if (listener != null) {
                                listener.onFailure(null);
                            }
                        }
                    });
        }
    }

    /**
     * Each wrapper below fixes one key path and forwards the service, storage and listener
     * unchanged; on success the translations are stored under that exact path.
     */
    public static void fetchFoodPreferencesTranslation(GaldaRioBackendService galdaRioBackendService,
                                                       final TranslationsStorage translationsStorage,
                                                       final ServiceCallbackListener listener) {
        baseTranslationRequest(galdaRioBackendService,
                translationsStorage,
                "javascript.accounts.taste.food_preferences",
                listener);
    }

    public static void fetchAllergensTranslations(GaldaRioBackendService galdaRioBackendService,
                                                  final TranslationsStorage translationsStorage,
                                                  final ServiceCallbackListener listener) {
        baseTranslationRequest(galdaRioBackendService,
                translationsStorage,
                "javascript.dish_detail.allergens",
                listener);
    }

    /**
     * Takes no listener because it goes through the three-argument overload, so completion can be
     * seen only through the storage.
     */
    public static void fetchMealAttributeTranslations(GaldaRioBackendService galdaRioBackendService,
                                                      final TranslationsStorage translationsStorage) {
        baseTranslationRequest(galdaRioBackendService,
                translationsStorage,
                "javascript.dish_detail.meal_attribute");
    }

    public static void fetchMealTypeTranslations(GaldaRioBackendService galdaRioBackendService,
                                                 final TranslationsStorage translationsStorage,
                                                 final ServiceCallbackListener listener) {
        baseTranslationRequest(galdaRioBackendService,
                translationsStorage,
                "javascript.dish_detail.meal_type",
                listener);
    }

    /**
     * The two fruitbox fetches differ only in the middle segment of the key path,
     * order_skip_fruitbox versus plan_skip_fruitbox, so each is requested and stored under its own
     * path.
     */
    public static void fetchOrderFruitboxReasonsTranslations(GaldaRioBackendService galdaRioBackendService,
                                                             final TranslationsStorage translationsStorage,
                                                             final ServiceCallbackListener listener) {
        baseTranslationRequest(galdaRioBackendService,
                translationsStorage,
                "javascript.accounts.add_ons.fruitbox.order_skip_fruitbox.reasons_modal",
                listener);
    }

    public static void fetchPlanFruitboxTranslations(GaldaRioBackendService galdaRioBackendService,
                                                     final TranslationsStorage translationsStorage,
                                                     final ServiceCallbackListener listener) {
        baseTranslationRequest(galdaRioBackendService,
                translationsStorage,
                "javascript.accounts.add_ons.fruitbox.plan_skip_fruitbox.reasons_modal",
                listener);
    }

    /**
     * The skip-order key ends in .reasons while the fruitbox and stop-subscription keys end in
     * .reasons_modal; these suffixes are part of the key and are sent and stored exactly as
     * written.
     */
    public static void fetchSkipOrderReasonsTranslations(GaldaRioBackendService galdaRioBackendService,
                                                         final TranslationsStorage translationsStorage,
                                                         final ServiceCallbackListener listener) {
        baseTranslationRequest(galdaRioBackendService,
                translationsStorage,
                "javascript.accounts.orders.edit_modal_skip_order.reasons",
                listener);
    }

    public static void fetchStopAccountReasonsTranslations(GaldaRioBackendService galdaRioBackendService,
                                                           final TranslationsStorage translationsStorage,
                                                           final ServiceCallbackListener listener) {
        baseTranslationRequest(galdaRioBackendService,
                translationsStorage,
                "javascript.accounts.stop_subscription.reasons_modal",
                listener);
    }

    /**
     * Generic entry point for key paths without a dedicated wrapper; the key is not checked here
     * and becomes both the request parameter and the storage key path.
     */
    public static void fetchTranslationsByKey(String translationKey,
                                              GaldaRioBackendService galdaRioBackendService,
                                              final TranslationsStorage translationsStorage,
                                              final ServiceCallbackListener listener) {
        baseTranslationRequest(galdaRioBackendService, translationsStorage, translationKey, listener);
    }

    /**
     * Shared cache step for both overloads: the whole response body is handed to
     * setTranslationsMapForKeyPath together with the requested key path.
     */
    private static void baseCache(TranslationsResponse<String, Object> response,
                                  TranslationsStorage translationsStorage,
                                  String translationKey) {
        // A null storage skips caching, yet in the listener overload onSuccess is still called, so
        // the listener then gets the response without anything having been stored.
        if (translationsStorage != null) {
            translationsStorage.setTranslationsMapForKeyPath(response, translationKey);
        }
    }
}
