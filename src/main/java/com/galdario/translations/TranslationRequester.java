/*
 * Requests a fixed set of translation groups from the backend and hands each successful body to a
 * TranslationsStorage under the path it was requested with. fetchAllTranslations starts one
 * asynchronous request per group through baseTranslationRequest. Each request sends its path as
 * the "key" parameter, and on success baseCache stores the body. Failure callbacks only log, so
 * the storage keeps whatever it held for that path before. Requests run independently, so they may
 * complete in any order, and a failure in one does not affect the others.
 */
package com.galdario.translations;

import com.galdario.models.TranslationsResponse;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.retrofit.GaldaRioServiceCall;
import com.galdario.network.retrofit.GaldaRioServiceCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class TranslationRequester {
    /**
     * Enqueues ten requests and returns at once without waiting; cached values appear only as each
     * response arrives.
     */
    public static void fetchAllTranslations(GaldaRioBackendService service, TranslationsStorage translationsStorage) {
        fetchFoodPreferencesTranslation(service, translationsStorage);
        fetchAllergensTranslations(service, translationsStorage);
        fetchMealTypeTranslations(service, translationsStorage);
        fetchMealAttributeTranslations(service, translationsStorage);
        fetchLowRatingReasonsTranslations(service, translationsStorage);
        fetchHighRatingReasonsTranslations(service, translationsStorage);
        fetchPlanFruitboxTranslations(service, translationsStorage);
        fetchOrderFruitboxReasonsTranslations(service, translationsStorage);
        fetchSkipOrderReasonsTranslations(service, translationsStorage);
        fetchStopAccountReasonsTranslations(service, translationsStorage);
    }

    /**
     * With a null service nothing is sent. The same path string is both the request parameter and
     * the storage key, which is what lets later lookups by that path find the stored group.
     */
    private static void baseTranslationRequest(GaldaRioBackendService service, final TranslationsStorage translationsStorage, final String translationKey) {
        if (service != null) {
            Map<String, String> params = new HashMap<>();
            params.put("key", translationKey);
            // enqueue runs the call asynchronously and reports the outcome to the callback;
            // translationKey and translationsStorage are captured so each callback stores under
            // its own path.
            GaldaRioServiceCall<TranslationsResponse<String, Object>> call = service.fetchTranslations(params);
            call.enqueue(new GaldaRioServiceCallback<TranslationsResponse<String, Object>>() {
                @Override
                public void success(Response<TranslationsResponse<String, Object>> response, Call<TranslationsResponse<String, Object>> call) {
                    // A success response without a body is logged and not cached, so an empty
                    // reply never overwrites an existing entry.
                    if (response != null && response.body() != null) {
                        baseCache(response.body(), translationsStorage, translationKey);
                    } else {
                        Timber.d("Fetch translations failed - no response");
                    }
                }

                @Override
                public void unauthenticated(Response<?> response, Call<TranslationsResponse<String, Object>> call) {
                    // Logs the raw response's string form rather than its body; nothing is stored.
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch translations failed - unauthenticated, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch translations failed - unauthenticated");
                    }
                }

                @Override
                public void clientError(Response<?> response, Call<TranslationsResponse<String, Object>> call) {
                    // Same handling as the unauthenticated case, for client-error responses.
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch translations failed - client error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch translations failed - client error");
                    }
                }

                @Override
                public void serverError(Response<?> response, Call<TranslationsResponse<String, Object>> call) {
                    // Same handling again, for server-error responses.
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch translations failed - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch translations failed - server error");
                    }
                }

                @Override
                public void networkError(IOException e, Call<TranslationsResponse<String, Object>> call) {
                    // Transport failures arrive here with their IOException.
                    Timber.e(e, "Fetch translations failed - network error");
                }

                @Override
                public void unexpectedError(Throwable t, Call<TranslationsResponse<String, Object>> call) {
                    // Any other throwable from the call ends up here; like the other failures, it
                    // is only logged.
                    Timber.e(t, "Fetch translations failed - unexpected error");
                }
            });
        }
    }

    private static void fetchFoodPreferencesTranslation(GaldaRioBackendService service, final TranslationsStorage translationsStorage) {
        // Each path is a dotted key into the backend's translation tree. Changing it changes both
        // what is requested and where the result is cached, so readers must use the same string.
        String path = "javascript.accounts.taste.food_preferences";
        baseTranslationRequest(service, translationsStorage, path);
    }

    private static void fetchAllergensTranslations(GaldaRioBackendService service, final TranslationsStorage translationsStorage) {
        String path = "javascript.dish_detail.allergens";
        baseTranslationRequest(service, translationsStorage, path);
    }

    private static void fetchMealAttributeTranslations(GaldaRioBackendService service, final TranslationsStorage translationsStorage) {
        String path = "javascript.dish_detail.meal_attribute";
        baseTranslationRequest(service, translationsStorage, path);
    }

    private static void fetchMealTypeTranslations(GaldaRioBackendService service, final TranslationsStorage translationsStorage) {
        String path = "javascript.dish_detail.meal_type";
        baseTranslationRequest(service, translationsStorage, path);
    }

    private static void fetchOrderFruitboxReasonsTranslations(GaldaRioBackendService service, final TranslationsStorage translationsStorage) {
        // The two fruitbox paths differ only in their order_ or plan_ segment, and each is cached
        // separately.
        String path = "javascript.accounts.add_ons.fruitbox.order_skip_fruitbox.reasons_modal";
        baseTranslationRequest(service, translationsStorage, path);
    }

    private static void fetchLowRatingReasonsTranslations(GaldaRioBackendService service, final TranslationsStorage translationsStorage) {
        String path = "javascript.accounts.orders.recipe_rating.reasons_modal.lowrating";
        baseTranslationRequest(service, translationsStorage, path);
    }

    private static void fetchHighRatingReasonsTranslations(GaldaRioBackendService service, final TranslationsStorage translationsStorage) {
        String path = "javascript.accounts.orders.recipe_rating.reasons_modal.highrating";
        baseTranslationRequest(service, translationsStorage, path);
    }

    private static void fetchPlanFruitboxTranslations(GaldaRioBackendService service, final TranslationsStorage translationsStorage) {
        String path = "javascript.accounts.add_ons.fruitbox.plan_skip_fruitbox.reasons_modal";
        baseTranslationRequest(service, translationsStorage, path);
    }

    private static void fetchSkipOrderReasonsTranslations(GaldaRioBackendService service, final TranslationsStorage translationsStorage) {
        String path = "javascript.accounts.orders.edit_modal_skip_order.reasons";
        baseTranslationRequest(service, translationsStorage, path);
    }

    private static void fetchStopAccountReasonsTranslations(GaldaRioBackendService service, final TranslationsStorage translationsStorage) {
        String path = "javascript.accounts.stop_subscription.reasons_modal";
        baseTranslationRequest(service, translationsStorage, path);
    }

    /**
     * A null storage drops the response; otherwise the response replaces any earlier entry for
     * translationKey.
     */
    private static void baseCache(TranslationsResponse<String, Object> translationsResponse, TranslationsStorage translationsStorage, String translationKey) {
        if (translationsStorage != null) {
            translationsStorage.setTranslationsMapForKeyPath(translationsResponse, translationKey);
        }
    }

}
