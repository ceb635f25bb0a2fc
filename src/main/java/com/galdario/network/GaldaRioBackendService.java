/*
 * Declares the backend's HTTP API for Retrofit: each method pairs a path constant from
 * GaldaRioEndpoints with the way its arguments fill the request. @Path values replace the matching
 * braces in the path, @QueryMap entries become query parameters, and @Body objects are serialized
 * as the request body. Each call comes back as a GaldaRioServiceCall typed with the response
 * model, or with ResponseBody where the raw body is handed back unparsed. @Path names must match
 * the braces exactly, because Retrofit rejects a method whose @Path name is not in its URL.
 */
package com.galdario.network;

import com.galdario.models.Addon;
import com.galdario.models.BookmarkResponse;
import com.galdario.models.Country;
import com.galdario.models.FoodPreference;
import com.galdario.models.NextDelivery;
import com.galdario.models.Order;
import com.galdario.models.OrderAddonsRequest;
import com.galdario.models.Orders;
import com.galdario.models.Plan;
import com.galdario.models.Rating;
import com.galdario.models.Reason;
import com.galdario.models.RecipeDetails;
import com.galdario.models.Recipes;
import com.galdario.models.Settings;
import com.galdario.models.TranslationsResponse;
import com.galdario.models.UserData;
import com.galdario.models.UserSession;
import com.galdario.network.request.NextDeliveriesRequest;
import com.galdario.network.request.UpdateOrderRequest;
import com.galdario.network.request.UpdateUserDataRequest;
import com.galdario.network.request.UpdateUserPlanRequest;
import com.galdario.network.request.UserSessionRequest;
import com.galdario.network.retrofit.GaldaRioServiceCall;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import static com.galdario.network.GaldaRioEndpoints.*;

public interface GaldaRioBackendService {

    @GET(RECIPES_SUMMARY_ENDPOINT)
    GaldaRioServiceCall<Recipes> fetchRecipes(@QueryMap Map<String, String> data);

    /**
     * The recipe id is an int here, unlike the String ids used by the user endpoints; Retrofit
     * turns it into text for the path.
     */
    @GET(RECIPES_DETAILS_ENDPOINT)
    GaldaRioServiceCall<RecipeDetails> fetchRecipeDetails(@Path(value = "recipe_id") int id, @QueryMap Map<String, String> data);

    /**
     * Current orders come back as a bare JSON list, while past orders also take query parameters
     * and map to the Orders wrapper.
     */
    @GET(ORDERS_CURRENT_ENDPOINT)
    GaldaRioServiceCall<List<Order>> fetchCurrentOrders(@Path("id") String id);

    @GET(ORDERS_PAST_ENDPOINT)
    GaldaRioServiceCall<Orders> fetchPastOrders(@Path("id") String id, @QueryMap Map<String, String> data);

    /**
     * Skip and apply-voucher both PUT an UpdateOrderRequest to the order; unskip sends no body.
     */
    @PUT(ORDERS_SKIP_ENDPOINT)
    GaldaRioServiceCall<Order> skipOrder(@Path("number") String orderNumber, @Body UpdateOrderRequest updateOrderRequest);

    @PUT(ORDERS_APPLY_VOUCHER_ENDPOINT)
    GaldaRioServiceCall<Order> applyVoucher(@Path("number") String orderNumber, @Body UpdateOrderRequest updateOrderRequest);

    @PUT(ORDERS_UNSKIP_ENDPOINT)
    GaldaRioServiceCall<Order> unskipOrder(@Path("number") String orderNumber);

    /**
     * Adding and removing a fruit box both use the order's add_ons path. Removal names the add-on
     * in the path and returns the raw body.
     */
    @POST(ORDER_ADD_FRUITBOX_ENDPOINT)
    GaldaRioServiceCall<ResponseBody> addOrderFruitbox(@Path("number") String orderNumber,
                                                          @Body OrderAddonsRequest orderAddonRequest,
                                                          @QueryMap Map<String, String> data);

    @DELETE(ORDER_SKIP_FRUITBOX_ENDPOINT)
    GaldaRioServiceCall<ResponseBody> skipOrderFruitbox(@Path("number") String orderNumber,
                                                           @Path("addon_id") String id,
                                                           @QueryMap Map<String, String> data);

    @POST(ORDERS_NOTIFICATION_ENDPOINT)
    GaldaRioServiceCall<ResponseBody> notifyOrderUpdate(@Path("number") String orderNumber);

    /**
     * Creating a rating POSTs to the collection, and updating one PUTs to the recipe's own path.
     * Both reuse UpdateUserDataRequest as the body.
     */
    @POST(RATING_ENDPOINT)
    GaldaRioServiceCall<Rating> createRating(@Path("id") String id, @Body UpdateUserDataRequest updateUserDataRequest);

    @PUT(SINGLE_RATING_ENDPOINT)
    GaldaRioServiceCall<Rating> updateRating(@Path("id") String id,
                                                @Path("recipe_id") String recipeId,
                                                @Body UpdateUserDataRequest updateUserDataRequest);

    /**
     * Unbookmarking DELETEs by recipe id, bookmarking POSTs a body to the collection, and the
     * bookmark list is read from the .json path as strings.
     */
    @DELETE(USER_DELETE_BOOKMARKED_RECIPE_ENDPOINT)
    GaldaRioServiceCall<ResponseBody> unFavoriteRecipe(@Path("id") String id,
                                                          @Path("recipe_id") String recipeId,
                                                          @QueryMap Map<String, String> data);

    @POST(USER_CREATE_BOOKMARKED_RECIPE_ENDPOINT)
    GaldaRioServiceCall<BookmarkResponse> favoriteRecipe(@Path("id") String id,
                                                            @Body UpdateUserDataRequest updateUserDataRequest);

    @GET(USER_BOOK_MARKED_RECIPES_ENDPOINT)
    GaldaRioServiceCall<List<String>> fetchFavoriteRecipes(@Path("id") String id, @QueryMap Map<String, String> data);

    @GET(USER_RECIPES_ENDPOINT)
    GaldaRioServiceCall<List<String>> fetchUserRecipes(@Path("id") String id, @QueryMap Map<String, String> data);

    /**
     * Values are typed Object, so each one is whatever Jackson builds from the JSON, such as a
     * String or a nested Map.
     */
    @GET(TRANSLATIONS_ENDPOINT)
    GaldaRioServiceCall<TranslationsResponse<String, Object>> fetchTranslations(@QueryMap Map<String, String> data);

    /**
     * Starting a membership needs only the user id; stopping one also sends a body.
     */
    @POST(START_MEMBERSHIP_ENDPOINT)
    GaldaRioServiceCall<ResponseBody> startAccount(@Path("id") String id);

    @POST(STOP_MEMBERSHIP_ENDPOINT)
    GaldaRioServiceCall<ResponseBody> stopAccount(@Path("id") String id, @Body UpdateUserDataRequest updateUserDataRequest);

    /**
     * reasonKey is expected to be one of the GaldaRioEndpoints.ReasonKey values.
     */
    @GET(REASONS_ENDPOINT)
    GaldaRioServiceCall<List<Reason>> fetchReason(@Path("reason_key") String reasonKey, @QueryMap Map<String, String> data);

    /**
     * Login is the only call here with a body and no path or query parameters.
     */
    @POST(LOGIN_ENDPOINT)
    GaldaRioServiceCall<UserSession> signInUser(@Body UserSessionRequest data);

    /**
     * Reading and updating food preferences share one path and differ only by GET and PUT.
     */
    @GET(FOOD_PREFERENCES_ENDPOINT)
    GaldaRioServiceCall<List<FoodPreference>> fetchFoodPreferences(@Path("id") String id, @QueryMap Map<String, String> data);

    @PUT(FOOD_PREFERENCES_ENDPOINT)
    GaldaRioServiceCall<List<FoodPreference>> updateFoodPreferences(@Path("id") String id, @Body UpdateUserDataRequest updateUserDataRequest);

    @GET(FEATURES_ENDPOINT)
    GaldaRioServiceCall<Map<String, List<String>>> fetchFeatures(@Path("id") String id, @QueryMap Map<String, String> data);

    @GET(PLAN_ENDPOINT)
    GaldaRioServiceCall<List<Plan>> fetchPlans(@QueryMap Map<String, String> data);

    /**
     * The response maps to Settings, whose isValidVersion checks the app version against the
     * minimum in this reply.
     */
    @GET(SETTING_SEND_POINT)
    GaldaRioServiceCall<Settings> fetchSettings(@QueryMap Map<String, String> data);

    /**
     * User data is read and written at the same path. updateUserPlan PUTs to the plan sub-path but
     * also returns UserData.
     */
    @GET(USER_DATA_ENDPOINT)
    GaldaRioServiceCall<UserData> fetchUserData(@Path("id") String id, @QueryMap Map<String, String> data);

    @PUT(USER_DATA_ENDPOINT)
    GaldaRioServiceCall<UserData> updateUserData(@Path("id") String id, @Body UpdateUserDataRequest updateUserDataRequest);

    /**
     * The password body is a plain string map, not a model class.
     */
    @PUT(USER_PASSWORD_ENDPOINT)
    GaldaRioServiceCall<ResponseBody> updatePassword(
            @Path("id") String id,
            @Body Map<String, String> data);

    @PUT(USER_PLAN_ENDPOINT)
    GaldaRioServiceCall<UserData> updateUserPlan(@Path("id") String id,
                                                    @Body UpdateUserPlanRequest updateUserPlanRequest);

    @GET(COUNTRIES_ENDPOINT)
    GaldaRioServiceCall<Country> fetchCountryInfo(@Path("iso") String countryISO, @QueryMap Map<String, String> data);

    @GET(NEXT_DELIVERIES_ENDPOINT)
    GaldaRioServiceCall<List<NextDelivery>> fetchNextDeliveries(@QueryMap Map<String, String> data);

    /**
     * Posting skipped dates returns the updated next-delivery list. The notification call takes a
     * free-form map and returns the raw body.
     */
    @POST(SKIPPED_DATES_ENDPOINT)
    GaldaRioServiceCall<List<NextDelivery>> updateNextDeliveries(@Path("id") String id,
                                                                    @Body NextDeliveriesRequest nextDeliveriesRequest);

    @POST(SKIPPED_DATES_NOTIFICATION_ENDPOINT)
    GaldaRioServiceCall<ResponseBody> notifyNextDeliveries(@Path("id") String id,
                                                              @Body Map<String, Object> data);
    /**
     * A POST whose parameters travel in the query string instead of a body; the reply is read as a
     * string map.
     */
    @POST(TOKEN_ENDPOINT)
    GaldaRioServiceCall<Map<String, String>> fetchToken(@QueryMap Map<String, String> data);

    @GET(USER_ADDRESSES_ENDPOINT)
    GaldaRioServiceCall<ResponseBody> getUserAddressId(
            @Path("id") String id);

    @GET(ADDONS_ENDPOINT)
    GaldaRioServiceCall<List<Addon>> fetchAddons(@QueryMap Map<String, String> data);

    /**
     * Adding a plan add-on sends both a body map and query parameters.
     */
    @POST(ADD_ADDONS_USER_PLAN)
    GaldaRioServiceCall<Map<String, String>> addUserPlanAddon(@Path("id") String id,
                            @Body Map<String, Object> data, @QueryMap Map<String, String> query);

    @DELETE(DELETE_ADDONS_USER_PLAN)
    GaldaRioServiceCall<List<String>> deleteUserPlanAddon(@Path("id") String id,
                            @Path("addon_Id") String orderNumber,
                            @QueryMap Map<String, String> data);

}
