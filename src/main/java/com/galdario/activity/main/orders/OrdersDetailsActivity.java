/*
 * Shows an order passed as JSON in the launching intent and lets the user rate its recipes.
 * onCreate injects, builds the rating manager and parses the order, then fills the status,
 * summary, required-items and bottom-bar views from that one order object. Each rating path runs
 * through the anonymous RecipeRatingManager, whose create and update calls go to
 * RatingNetworkRequester. A success reaches onRatingSaved, which changes the order in place,
 * stores it and sets the activity result. Ratings made on the recipe details screen come back
 * through onActivityResult, which changes the same order and result.
 */
package com.galdario.activity.main.orders;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.activity.WebViewActivity;
import com.galdario.activity.main.recipes.RecipesDetailsActivity;
import com.galdario.components.RecipeRatingManager;
import com.galdario.di.DaggerInjector;
import com.galdario.events.OrdersEvent;
import com.galdario.models.Delivery;
import com.galdario.models.Order;
import com.galdario.models.Rating;
import com.galdario.models.Reason;
import com.galdario.models.Recipe;
import com.galdario.models.RecipeDetails;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.GaldaRioEndpoints;
import com.galdario.network.requester.NetworkRequester;
import com.galdario.network.requester.RatingNetworkRequester;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.NoInternetConnectionLayout;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.IntentUtils;
import com.galdario.utils.ThreadUtil;
import com.galdario.utils.TrackEvents;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.utils.tracking.OrdersTracking;
import com.galdario.views.orders.OrdersDetailsBottomBar;
import com.galdario.views.orders.OrdersDetailsRecipeRatingView;
import com.galdario.views.orders.OrdersDetailsRequiredItemsView;
import com.galdario.views.orders.OrdersDetailsStatusView;
import com.galdario.views.orders.OrdersDetailsSummaryItemView;
import com.galdario.views.orders.OrdersDetailsSummaryView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Read-only view of an order that is no longer editable: status, recipes, the items needed to cook
 * them, and the price. Recipes of a delivered or past order can be rated here. Every rating change
 * is handed back to the caller as result code 400 with the updated order.
 */
public class OrdersDetailsActivity extends GaldaRioBasicActivity implements
        OrdersDetailsSummaryItemView.OnOrderDetailsSummaryItemClickListener,
        OrdersDetailsRecipeRatingView.OnRateChangedListener {

    /**
     * Result code that carries the updated order, as JSON under IntentUtils.ORDER_DETAILS_KEY.
     */
    public static final int ORDER_UPDATED_RESULT_CODE = 400;

    /**
     * Result code of the high-rating dialog's positive button, passed on to the main screen.
     */
    private static final int HIGH_RATING_RESULT_CODE = 300;

    /**
     * Request code for the recipe details screen. onActivityResult ignores results for any other
     * request.
     */
    private static final int RECIPE_DETAILS_REQUEST_CODE = 100;

    /**
     * Extra key for the recipe JSON. The three-argument getIntent writes it, and onActivityResult
     * reads it from the details screen's result.
     */
    private static final String ORDER_DETAILS_RECIPE_KEY = "order_details_recipe";

    @BindView(R.id.orders_details_status)
    OrdersDetailsStatusView ordersDetailsStatusView;

    @BindView(R.id.orders_details_summary)
    OrdersDetailsSummaryView ordersDetailsSummaryView;

    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.orders_details_required_items)
    OrdersDetailsRequiredItemsView ordersDetailsRequiredItemsView;

    @BindView(R.id.orders_details_bottom_bar)
    ButtonBottomBarLayout ordersDetailsBottomBar;

    @Inject
    ObjectMapper objectMapper;

    @Inject
    GaldaRioBackendService service;

    @Inject
    TranslationsStorage translationsStorage;

    @Inject
    FlavorConfiguration flavorConfiguration;

    /**
     * Parsed once in onCreate and null when the extra is missing or unreadable. Rating callbacks
     * change its recipes in place, and it is serialized again for every result.
     */
    private Order order;
    private RecipeRatingManager recipeRatingManager;
    /**
     * Created on first use in setupBottomBar and released in onDestroy.
     */
    private OrdersDetailsBottomBar bottomBar;

    public static Intent getIntent(Context context, String orderJson) {
        Intent intent = new Intent(context, OrdersDetailsActivity.class);
        intent.putExtra(IntentUtils.ORDER_DETAILS_KEY, orderJson);
        return intent;
    }

    /**
     * Also used as result data: the updated order and the recipe whose rating changed.
     */
    public static Intent getIntent(Context context, String orderJson, String recipeJson) {
        // Reuses the two-argument builder so the order sits under the same key for every caller.
        Intent intent = getIntent(context, orderJson);
        intent.putExtra(ORDER_DETAILS_RECIPE_KEY, recipeJson);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenName("Order details");
        setContentView(R.layout.activity_orders_details);
        // Injection comes before the rating manager, which captures service and
        // translationsStorage, and before parsing, which needs objectMapper.
        DaggerInjector.get().inject(this);
        // The binding handle is kept so onDestroy can unbind the views.
        unbinder = ButterKnife.bind(this);

        recipeRatingManager = getRecipeRatingManager();
        // getIntent() with no arguments is the Activity's own launch intent, not one of the static
        // builders above.
        order = parse(getIntent(), IntentUtils.ORDER_DETAILS_KEY, Order.class);

        setupToolbar();
        setupUI();
    }

    /**
     * Returns null, and never throws, when the intent, the mapper or the extra is missing or the
     * JSON cannot be read. A read failure is only logged with the target type's name.
     */
    @Nullable
    private <T> T parse(@Nullable Intent intent, String key, Class<T> type) {
        if (intent != null && objectMapper != null) {
            String json = intent.getStringExtra(key);
            if (json != null) {
                try {
                    return objectMapper.readValue(json, type);
                } catch (IOException e) {
                    Timber.e(e, "Parse %s failed", type.getSimpleName());
                }
            }
        }
        return null;
    }

    private void setupToolbar() {
        // Without an order or a delivery date, the title is left as it is, but the toolbar is
        // still wired to this activity.
        if (order != null && order.getDeliveryDate() != null) {
            toolbar.setTitle(DateTimeFormatterUtil.getMediumDateFormatter(order.getCountry(), flavorConfiguration)
                    .format(order.getDeliveryDate()));
        }
        toolbar.setupToolbarForActivity(this);
    }

    private void setupUI() {
        // With no parsed order, every section keeps its layout defaults, and no views depend on
        // the order.
        if (order == null) {
            return;
        }

        ordersDetailsStatusView.setupStatus(order);
        setupSummaryView();
        setupRequiredItemsView();
        setupBottomBar();
    }

    /**
     * Rating is offered only for regular orders that have been delivered.
     */
    private boolean isRatingEnabled() {
        // Callers reach this only with a non-null order. For example, a regular order with status
        // "past" allows rating, while a special order with the same status does not.
        return !order.isSpecialOrder()
                && ("at_home".equals(order.getStatus()) || "past".equals(order.getStatus()));
    }

    // === Summary ===

    private void setupSummaryView() {
        // Special orders hide the date entirely. Other orders show the long date only when one
        // exists; otherwise the view keeps its default.
        if (order.isSpecialOrder()) {
            ordersDetailsSummaryView.hideDeliveryDate();
        } else if (order.getDeliveryDate() != null) {
            ordersDetailsSummaryView.setDeliveryDate(order.getLongDeliveryDateString(order.getCountry(), flavorConfiguration));
        }

        if (order.getRecipes() == null) {
            return;
        }

        if (isRatingEnabled()) {
            // This activity is passed twice: once as the row click listener and once as the
            // rate-changed listener.
            ordersDetailsSummaryView.setupForRatings(order.getRecipes(),
                    getString(R.string.Orders_pastorders_ratedishes_newRating),
                    getString(R.string.Orders_pastorders_ratedishes_editRating),
                    getString(R.string.Orders_pastorders_ratedishes_emptyRating),
                    this,
                    this);
        } else {
            ordersDetailsSummaryView.setup(order.getRecipes(), this);
        }
    }

    /**
     * A tap on a recipe row opens its details together with this order, so the recipe can also be
     * rated there.
     */
    @Override
    public void onClick(String id) {
        // An id that matches no recipe of the order opens nothing.
        Recipe recipe = findRecipe(id);
        if (recipe == null) {
            return;
        }

        // Both the recipe and the order must serialize. If either fails, no screen opens and the
        // error is logged.
        try {
            startActivityForResult(RecipesDetailsActivity.getIntent(this,
                    objectMapper.writeValueAsString(recipe),
                    objectMapper.writeValueAsString(order)),
                    RECIPE_DETAILS_REQUEST_CODE);
        } catch (JsonProcessingException e) {
            Timber.e(e, "Serialize recipe failed");
        }
    }

    @Nullable
    private Recipe findRecipe(@Nullable String id) {
        if (id == null || order == null || order.getRecipes() == null) {
            return null;
        }
        // Returns the first recipe with that id. A recipe whose own id is null never matches,
        // because id.equals(null) is false.
        return Stream.of(order.getRecipes())
                .filter(recipe -> id.equals(recipe.getId()))
                .findFirst()
                .orElse(null);
    }

    // === Required items ===

    /**
     * Collects the cooking utilities and ingredients of all recipes from the stored recipe details.
     * Recipes whose details are not stored yet are fetched first.
     */
    private void setupRequiredItemsView() {
        // Hidden first; only showRequiredItems makes it visible, and only when it found at least
        // one item.
        ordersDetailsRequiredItemsView.setVisibility(View.GONE);

        if (order.getRecipes() == null || order.getRecipes().isEmpty()) {
            return;
        }

        // Only recipes with an id and no stored details are fetched. For example, with three
        // recipes of which one is already stored, two requests are made.
        List<String> missingRecipeIds = new ArrayList<>();
        for (Recipe recipe : order.getRecipes()) {
            if (recipe.getId() != null && localStorage.getRecipe(recipe.getId()) == null) {
                missingRecipeIds.add(recipe.getId());
            }
        }

        if (missingRecipeIds.isEmpty()) {
            // Everything is already stored, so the items are shown at once without a request.
            showRequiredItems();
        } else {
            fetchRecipeDetails(missingRecipeIds);
        }
    }

    /**
     * The items are shown once every request has answered. A failed request only leaves that
     * recipe's items out.
     */
    private void fetchRecipeDetails(List<String> recipeIds) {
        // A one-element array lets the anonymous listener decrement the count. It starts at the
        // number of requests, so with two ids the items appear after the second answer.
        int[] pendingRequests = {recipeIds.size()};
        GaldaRioCallListener listener = new GaldaRioCallListener() {
            @Override
            public void onEnqueue() {
                // Nothing to do here
            }

            @Override
            public void onResponse() {
                onRequestFinished();
            }

            @Override
            public void onFailure() {
                onRequestFinished();
            }

            private void onRequestFinished() {
                // Counting and the view update happen on the UI thread, so answers arriving on
                // other threads cannot race on the counter.
                ThreadUtil.runOnUiThread(() -> {
                    pendingRequests[0]--;
                    if (pendingRequests[0] == 0) {
                        showRequiredItems();
                    }
                });
            }
        };

        for (String recipeId : recipeIds) {
            try {
                // Ids are kept as strings, but the request takes an int; for example, "123"
                // becomes 123.
                NetworkRequester.getRecipeDetails(Integer.parseInt(recipeId), service, localStorage, listener);
            } catch (NumberFormatException e) {
                Timber.e(e, "Invalid recipe id %s", recipeId);
                // A non-numeric id counts as a finished request, so the counter still reaches zero
                // and the items still appear.
                listener.onFailure();
            }
        }
    }

    private void showRequiredItems() {
        // This can run after asynchronous answers, by which time the views may have been unbound
        // in onDestroy.
        if (ordersDetailsRequiredItemsView == null || order == null || order.getRecipes() == null) {
            return;
        }

        // Insertion-ordered sets drop duplicates across recipes but keep first-seen order. For
        // example, "salt" needed by two recipes is listed once, where it first appeared.
        Set<String> cookingUtilities = new LinkedHashSet<>();
        Set<String> ingredients = new LinkedHashSet<>();
        for (Recipe recipe : order.getRecipes()) {
            // Reads the details that fetchRecipeDetails stored. A recipe whose request failed has
            // none and adds nothing.
            RecipeDetails recipeDetails = recipe.getId() != null ? localStorage.getRecipe(recipe.getId()) : null;
            if (recipeDetails != null) {
                if (recipeDetails.getAssumedCookingUtilitiesStrings() != null) {
                    cookingUtilities.addAll(recipeDetails.getAssumedCookingUtilitiesStrings());
                }
                if (recipeDetails.getAssumedIngredientsStrings() != null) {
                    ingredients.addAll(recipeDetails.getAssumedIngredientsStrings());
                }
            }
        }

        if (cookingUtilities.isEmpty() && ingredients.isEmpty()) {
            ordersDetailsRequiredItemsView.setVisibility(View.GONE);
        } else {
            ordersDetailsRequiredItemsView.setup(new ArrayList<>(cookingUtilities), new ArrayList<>(ingredients));
            ordersDetailsRequiredItemsView.setVisibility(View.VISIBLE);
        }
    }

    // === Bottom bar ===

    /**
     * Shows the price, portions and fruit box. The button tracks the delivery and is shown only
     * when the order has a tracking link.
     */
    private void setupBottomBar() {
        if (bottomBar == null) {
            bottomBar = new OrdersDetailsBottomBar(this);
        }

        boolean showShipping = order.showShipping();
        // Free only when shipping is shown and its total is at most zero. When shipping is not
        // shown, this is false and 0 is passed as shipping.
        boolean freeShipping = showShipping && order.getShipmentTotal() <= 0;
        // The order total fills both price arguments, and the shipping value fills both shipping
        // arguments.
        bottomBar.setBottomBarPrices(order.getTotalPrice(), order.getTotalPrice(),
                showShipping ? order.getShipmentTotal() : 0, showShipping ? order.getShipmentTotal() : 0,
                showShipping, freeShipping, order.getCountry(), order.showAdditionalTax());

        if (order.isSpecialOrder() || order.getRecipes() == null) {
            bottomBar.hidePortions();
        } else {
            // Portions in the order and the number of recipes, both taken from the order itself.
            bottomBar.setPortions(order.portionsInOrder(), order.getRecipes().size());
        }

        // True when any add-on is named exactly "fruitbox". It is displayed only for non-special
        // orders where the stored user has fruit box available.
        boolean hasFruitbox = order.getAddons() != null
                && Stream.of(order.getAddons()).anyMatch(addon -> "fruitbox".equals(addon.getName()));
        bottomBar.setFruitbox(!order.isSpecialOrder() && StorageUtil.isFruitBoxAvailableForUser(localStorage), hasFruitbox);

        ordersDetailsBottomBar.setBackgroundResource(R.color.tonal10);
        ordersDetailsBottomBar.setCustomContainer(bottomBar);

        // A tracking link alone is not enough: openTrackDelivery reads the link from the first
        // delivery, so at least one delivery must exist.
        boolean canTrackDelivery = order.hasTrackingLink()
                && order.getDeliveries() != null && !order.getDeliveries().isEmpty();
        ordersDetailsBottomBar.setSaveButtonVisibility(canTrackDelivery);
        if (canTrackDelivery) {
            // The button category is ignored; the button always opens tracking.
            ordersDetailsBottomBar.setOnButtonClickListener(category -> openTrackDelivery());
        }
    }

    private void openTrackDelivery() {
        TrackEvents.setEvent(OrdersTracking.Interactions.TrackDelivery.INSTANCE, this);
        // Only the first delivery's tracking link is opened, even when the order has several
        // deliveries.
        startActivity(WebViewActivity.getIntent(this,
                getString(R.string.Orders_myorders_tracking_cta),
                ((Delivery) order.getDeliveries().get(0)).getTrackingLink(),
                "Track Delivery"));
    }

    // === Rating ===

    /**
     * Low ratings ask for a reason first. High ratings offer referrals when the user has any left.
     * Every other rating is saved at once.
     */
    @Override
    public void onRateChanged(@NonNull Recipe recipe, int rating) {
        // Tracked before any branch, so every rating change is counted even if its dialog is later
        // dismissed.
        TrackEvents.setEvent(OrdersTracking.Interactions.RateRecipes.INSTANCE, this);
        TrackEvents.trackRating("OrderDetail");
        // RatingType.getRatingType decides whether a score counts as low, high or neither.
        RecipeRatingManager.RatingType ratingType = RecipeRatingManager.RatingType.getRatingType(rating);

        if (ratingType == RecipeRatingManager.RatingType.LOW) {
            // Reasons and translations are loaded first. The low-rating dialog is built in the
            // callback, only once they are available.
            recipeRatingManager.fetchRatingReasonsAndTranslations(recipe, rating, order.getProductType(),
                    GaldaRioEndpoints.ReasonKey.LOW_RATING_KEY,
                    () -> recipeRatingManager.showRatingReasonDialog(recipe, rating,
                            getString(R.string.Recipe_lowratingmodal_title),
                            getString(R.string.Recipe_lowratingmodal_body)));
        } else if (ratingType == RecipeRatingManager.RatingType.HIGH
                && localStorage.getUserData() != null
                && localStorage.getUserData().getAvailableReferrals() > 0) {
            // Reached only with a high rating and at least one available referral. A high rating
            // without referrals is saved directly below.
            recipeRatingManager.showHighRatingDialog(recipe, rating);
        } else {
            // A null reason means the rating is saved without a reason.
            recipeRatingManager.updateCreateRating(null, recipe, rating);
        }
    }

    /**
     * The row is updated before the recipe itself, so the summary finds the row under the recipe
     * as it was set up.
     */
    private void onRatingSaved(Recipe recipe, Rating rating) {
        // Posted to the UI thread because the rating callback may arrive on a network thread.
        ThreadUtil.runOnUiThread(() -> {
            if (order == null || order.getRecipes() == null) {
                return;
            }

            if (ordersDetailsSummaryView != null) {
                ordersDetailsSummaryView.updateRecipeRatingView(recipe, rating);
            }

            // The index is looked up before the rating changes. When it is -1, the list is left
            // alone, but the order is still stored and the result still set.
            int indexOfRecipe = order.getRecipes().indexOf(recipe);
            recipe.setRating(rating);
            if (indexOfRecipe >= 0) {
                order.getRecipes().set(indexOfRecipe, recipe);
            }
            // The stored order is replaced, and a sticky event is posted so that subscribers
            // registering later still receive it.
            StorageUtil.updateLocalStorageWithOrder(localStorage, order);
            EventBus.getDefault().postSticky(new OrdersEvent());

            // Set after every save, so the result always carries the latest order.
            setOrderUpdatedResult();
        });
    }

    private void setOrderUpdatedResult() {
        try {
            // Uses the two-argument builder, so this result carries no recipe extra, only the
            // order.
            setResult(ORDER_UPDATED_RESULT_CODE, getIntent(this, objectMapper.writeValueAsString(order)));
        } catch (JsonProcessingException e) {
            Timber.e(e, "Serialize order failed");
        }
    }

    /**
     * A rating saved on the recipe details screen arrives with result code 400. The stored order
     * and the orders list were already updated there, so only this screen and its result change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the recipe details screen are handled here.
        if (requestCode != RECIPE_DETAILS_REQUEST_CODE) {
            return;
        }

        if (resultCode == ORDER_UPDATED_RESULT_CODE) {
            // The returned recipe is matched by id against this order. A recipe that is not in the
            // order, or unreadable JSON, changes nothing.
            Recipe updatedRecipe = parse(data, ORDER_DETAILS_RECIPE_KEY, Recipe.class);
            Recipe recipe = updatedRecipe != null ? findRecipe(updatedRecipe.getId()) : null;
            if (recipe != null) {
                // Rating rows exist only when rating is enabled; otherwise only the recipe and the
                // result change.
                if (isRatingEnabled()) {
                    ordersDetailsSummaryView.updateRecipeRatingView(recipe, updatedRecipe.getRating());
                }
                recipe.setRating(updatedRecipe.getRating());
                setOrderUpdatedResult();
            }
        } else if (resultCode == HIGH_RATING_RESULT_CODE) {
            // The high-rating result is passed on unchanged and this screen closes, so the main
            // screen receives it too.
            setResult(HIGH_RATING_RESULT_CODE);
            finish();
        }
    }

    private RecipeRatingManager getRecipeRatingManager() {
        // The anonymous subclass ties the manager's dialogs and save calls to this screen and to
        // this order's id.
        return new RecipeRatingManager(translationsStorage, service, localStorage, OrdersDetailsActivity.this) {

            /**
             * Both buttons save the rating. The positive one also closes this screen with result
             * code 300.
             */
            @Override
            public DialogInterface.OnClickListener getHighRatingDialogButtonsOnClickListener(Recipe recipe, int rating) {
                // The dialog is dismissed before saving. Either button saves the rating.
                return (dialog, which) -> {
                    dialog.dismiss();
                    updateCreateRating(null, recipe, rating);
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        OrdersDetailsActivity.this.setResult(HIGH_RATING_RESULT_CODE);
                        OrdersDetailsActivity.this.finish();
                    }
                };
            }

            @Override
            public DialogInterface.OnClickListener reasonsButtonsOnClickListener(Recipe recipe, int rating) {
                return (dialog, which) -> {
                    // Only the neutral button saves, without a reason; any other button saves
                    // nothing here.
                    if (which == DialogInterface.BUTTON_NEUTRAL) {
                        updateCreateRating(null, recipe, rating);
                    }
                };
            }

            @Override
            public DialogInterface.OnClickListener getRecipeRatingCommentButtonsOnClickListener(Reason reason, Recipe recipe, int rating) {
                return (dialog, which) -> {
                    dialog.dismiss();
                    // The reason the user picked is saved along with the rating.
                    updateCreateRating(reason, recipe, rating);
                };
            }

            @Override
            public void createRecipeRating(GaldaRioBackendService service, Recipe recipe, int rating,
                                           String reasonId, String comment) {
                String userId = StorageUtil.getUserId(OrdersDetailsActivity.this.localStorage);
                // Without a service, user id or recipe, nothing is sent and no message appears.
                if (service == null || userId == null || recipe == null) {
                    return;
                }
                // The order id must parse as an int, while the recipe id stays a string. A null
                // comment is sent as "".
                Rating newRating = new Rating(userId, recipe.getId(), Integer.parseInt(order.getId()),
                        comment == null ? "" : comment, reasonId, rating);
                RatingNetworkRequester.createRecipeRating(service, OrdersDetailsActivity.this.localStorage, newRating,
                        getRatingCallbackListener(recipe,
                                getCreateRatingTryAgainLaterClickListener(service, recipe, rating, reasonId)));
            }

            @Override
            public void updateRecipeRating(GaldaRioBackendService service, Recipe recipe, int rating,
                                           String reasonId, String comment) {
                String userId = StorageUtil.getUserId(OrdersDetailsActivity.this.localStorage);
                if (service == null || userId == null || recipe == null) {
                    return;
                }
                // The recipe must already carry a rating; a null one would throw here. Edits go to
                // a clone, and the recipe's own rating changes only in onRatingSaved, with the
                // server's answer.
                Rating newRating = recipe.getRating().clone();
                newRating.setEventReasonId(reasonId);
                newRating.setComment(comment == null ? "" : comment);
                newRating.setRating(rating);
                newRating.setOrderID(Integer.parseInt(order.getId()));
                RatingNetworkRequester.updateRecipeRating(service, OrdersDetailsActivity.this.localStorage, newRating,
                        getRatingCallbackListener(recipe,
                                getUpdateRatingTryAgainLaterClickListener(service, recipe, rating, reasonId)));
            }
        };
    }

    /**
     * A server error shows a message. A missing response is a lost connection and offers the given
     * retry.
     */
    private ServiceCallbackListener getRatingCallbackListener(Recipe recipe,
                                                              NoInternetConnectionLayout.OnTryAgainButtonClickListener retry) {
        return new ServiceCallbackListener() {
            @Override
            public void onSuccess(Response<?> response) {
                // The response body is taken to be the saved Rating, and that is what the order
                // stores.
                onRatingSaved(recipe, (Rating) response.body());
                showMessage(R.string.Generic_flashmessage_success, R.string.Orders_pastorders_ratedishes_SuccessFlashMessage);
            }

            @Override
            public void onFailure(Response<?> response) {
                // A non-null response means the server answered with an error. A null response
                // means no connection, and the user is offered the retry for this same rating.
                if (response != null) {
                    showError(R.string.Generic_flashmessage_error, R.string.Orders_pastorders_ratedishes_FailureFlashMessage);
                } else {
                    showNoInternetConnectionMessage(retry);
                }
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back, so any result set earlier reaches the caller.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Clears references held by this screen. Late callbacks then meet the null checks on the
        // views and the order.
        bottomBar = null;
        recipeRatingManager = null;
        unbinder.unbind();
        super.onDestroy();
    }
}
