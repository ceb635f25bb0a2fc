/*
 * Shows one recipe's details. The recipe id comes from the launching Intent, either as a plain id
 * extra or inside a JSON Recipe that may travel with a JSON Order. Details are read from local
 * storage or fetched through NetworkRequester, then used to fill a title fragment and several
 * detail views. Allergen translations are fetched after that, and only a successful fetch fills
 * the ingredients view. For orders with status "at_home" or "past" a rating view appears; its
 * events go through an anonymous RecipeRatingManager subclass that opens dialogs, creates or
 * updates the rating on the backend, then refreshes the cached order and sets an activity result.
 */
package com.galdario.activity.main.recipes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.activity.main.orders.OrdersDetailsActivity;
import com.galdario.components.RecipeRatingManager;
import com.galdario.di.DaggerInjector;
import com.galdario.events.OrdersEvent;
import com.galdario.fragment.recipes.details.RecipesDetailsChefBiographyFragment;
import com.galdario.fragment.recipes.details.RecipesDetailsTitleFragment;
import com.galdario.fragment.recipes.details.RecipesStepsFragment;
import com.galdario.listeners.OnBackPressedListener;
import com.galdario.models.Order;
import com.galdario.models.Rating;
import com.galdario.models.Reason;
import com.galdario.models.Recipe;
import com.galdario.models.RecipeDetails;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.requester.NetworkRequester;
import com.galdario.network.requester.RatingNetworkRequester;
import com.galdario.network.requester.TranslationRequester;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.NoInternetConnectionLayout;
import com.galdario.utils.FragmentDisplayUtil;
import com.galdario.utils.ThreadUtil;
import com.galdario.utils.TrackEvents;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.views.recipes.details.RecipeDetailsRequiredItemsView;
import com.galdario.views.recipes.details.RecipesDetailsChefView;
import com.galdario.views.recipes.details.RecipesDetailsDescriptionView;
import com.galdario.views.recipes.details.RecipesDetailsIngredientsView;
import com.galdario.views.recipes.details.RecipesDetailsRatingView;
import com.galdario.views.recipes.details.RecipesDetailsStepsView;

import java.io.IOException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import timber.log.Timber;

public class RecipesDetailsActivity extends GaldaRioBasicActivity implements RecipesDetailsStepsView.OnAllStepsClickListener,
        RecipesDetailsRatingView.OnRecipesDetailsRatingViewListener {

    /**
     * Intent extra keys: RECIPE_ID_KEY holds a plain id string, while RECIPE_KEY and
     * RECIPE_ORDER_KEY hold JSON strings parsed by getRecipe and getOrder.
     */
    private static final String RECIPE_ORDER_KEY = "recipe_order";
    private static final String RECIPE_KEY = "recipe";
    private static final String RECIPE_ID_KEY = "recipe_id";

    /**
     * Bound by ButterKnife in onCreate; the returned unbinder is released in onDestroy.
     */
    @BindView(R.id.custom_galdario_toolbar) CustomToolbar toolbar;
    @BindView(R.id.recipes_details_fragments_container) FrameLayout fragmentsContainer;
    @BindView(R.id.recipes_details_chef_biography_container) FrameLayout chefBiographyContainerView;

    @BindView(R.id.recipes_steps_fragment_container) FrameLayout stepsFragmentContainer;
    @BindView(R.id.recipes_details_chef_container) RecipesDetailsChefView recipesDetailsChefView;
    @BindView(R.id.recipe_details_required_items) RecipeDetailsRequiredItemsView detailsRequiredItemsView;
    @BindView(R.id.recipes_details_description_view) RecipesDetailsDescriptionView recipesDetailsDescriptionView;
    @BindView(R.id.recipes_details_ingredients_view) RecipesDetailsIngredientsView recipesDetailsIngredientsView;
    @BindView(R.id.recipes_details_cookingtip_view) RecipesDetailsDescriptionView recipesDetailsCookingTipView;
    @BindView(R.id.recipes_details_steps_view) RecipesDetailsStepsView recipesDetailsStepsView;
    @BindView(R.id.recipes_details_rating_view) RecipesDetailsRatingView recipesDetailsRatingView;

    /**
     * Filled by DaggerInjector in onCreate, after view binding and before the rating manager and
     * setupUI use them.
     */
    @Inject GaldaRioBackendService service;
    @Inject TranslationsStorage translationsStorage;
    @Inject ObjectMapper objectMapper;

    /**
     * Created in onCreate only after injection, so its constructor receives the injected service
     * and translationsStorage rather than nulls.
     */
    private RecipeRatingManager recipeRatingManager;
    /**
     * Set from local storage in setupUI or after a successful fetch; most show methods dereference
     * it, so they must run only once it is non-null.
     */
    private RecipeDetails recipeDetails;
    private OnBackPressedListener onBackPressedListener;
    /**
     * Null when the Intent carries no order JSON or it fails to parse; the rating view is then
     * never shown, and the rating callbacks that read order cannot fire.
     */
    private Order order;
    /**
     * Only set when launched with RECIPE_KEY; getIntentWithRecipeID leaves it null.
     */
    private Recipe recipe;
    /**
     * Last known score: seeded from the existing rating in showRecipeRating, replaced on every
     * onRatingChanged, and read by onTellUsMoreClicked.
     */
    private int newRating;

    /**
     * Carries only the id, so setupUI takes the id branch and finds no order extra, which keeps
     * the rating view hidden.
     */
    public static Intent getIntentWithRecipeID(Context context, String recipeId) {
        Intent result = new Intent(context, RecipesDetailsActivity.class);
        result.putExtra(RECIPE_ID_KEY, recipeId);

        return result;
    }

    /**
     * Passes a null order, so getStringExtra returns null for the order key and getOrder returns
     * null.
     */
    public static Intent getIntent(Context context, String recipeObject) {
        return getIntent(context, recipeObject, null);
    }

    public static Intent getIntent(Context context, String recipeObject, String orderObject) {
        Intent result = new Intent(context, RecipesDetailsActivity.class);
        result.putExtra(RECIPE_KEY, recipeObject);
        result.putExtra(RECIPE_ORDER_KEY, orderObject);

        return result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order here matters: views are bound before injection, and injection comes before the
        // rating manager and setupUI, which both need service, storage and objectMapper.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes_details);

        unbinder = ButterKnife.bind(this);
        DaggerInjector.get().inject(this);
        recipeRatingManager = getRecipeRatingManager();
        setupUI();

        setScreenName("Recipe details");
    }

    private void setupUI() {
        toolbar.setupToolbarForActivity(this);
        Recipe recipe;
        String recipeId;
        Intent intent = getIntent();

        // The id extra wins when present, even if RECIPE_KEY is also set.
        if (intent.hasExtra(RECIPE_ID_KEY)) {
            //if get Intent with RECIPE_ID_KEY
            recipeId = intent.getStringExtra(RECIPE_ID_KEY);

        } else {
            //if get Intent with RECIPE_KEY
            recipe = getRecipe(getIntent());
            // Kept for the rating flow; getRecipe returns null on bad JSON, and recipe.getId()
            // would then throw.
            this.recipe = recipe;
            recipeId = recipe.getId();
        }

        // Cache lookup in the base class's localStorage by the id string; a hit shows everything
        // without a network call.
        RecipeDetails recipeDetails = localStorage.getRecipe(recipeId);
        this.order = getOrder(getIntent());

        if (recipeDetails != null) {
            this.recipeDetails = recipeDetails;
            showRecipeDetails();
            fetchAllergensTranslations();

        } else {
            // recipeId must be numeric text, since parseInt throws NumberFormatException
            // otherwise; "0" parses to 0, and fetchRecipeDetails then returns without loading
            // anything.
            fetchRecipeDetails(service, Integer.parseInt(recipeId));
        }
    }

    @Nullable
    private Recipe getRecipe(Intent intent) {
        // Returns null when the Intent or mapper is missing, the extra is absent, or Jackson
        // throws an IOException; a parse error is only logged.
        if (intent != null && objectMapper != null) {
            String recipeString = intent.getStringExtra(RECIPE_KEY);

            if (recipeString != null) {
                try {
                    return objectMapper.readValue(recipeString, Recipe.class);
                } catch (IOException e) {
                    Timber.e(e, "Parse order failed");
                }
            }
        }

        return null;
    }

    private void showRecipeRating() {
        // Only "at_home" and "past" statuses show rating; with no order the method returns at once
        // and the view keeps its layout visibility.
        boolean isOrderAtHome = order != null && (order.getStatus().equals("at_home") || order.getStatus().equals("past"));

        if (!isOrderAtHome) {
            return;
        }

        Rating rating = recipe.getRating();
        int ratingValue = 0;

        // With an existing rating, the view is preset and newRating seeded, so "tell us more" can
        // reuse it; that button is shown unless getRatingType classifies the score as LOW.
        if (rating != null) {
            ratingValue = rating.getRating();
            newRating = ratingValue;
            recipesDetailsRatingView.setRating(ratingValue);
            RecipeRatingManager.RatingType ratingType = RecipeRatingManager.RatingType.getRatingType(rating.getRating());
            if (ratingType != RecipeRatingManager.RatingType.LOW) {
                recipesDetailsRatingView.showTellusMoreButton(View.VISIBLE);
            }
        }

        // runOnUiThread runs the update immediately on the main thread and posts it from any other
        // thread; the listener is attached directly afterwards.
        runOnUiThread(() -> recipesDetailsRatingView.setVisibility(View.VISIBLE));
        recipesDetailsRatingView.setViewListener(this);
    }

    @Nullable
    private Order getOrder(Intent intent) {
        if (intent != null && objectMapper != null) {
            String orderString = intent.getStringExtra(RECIPE_ORDER_KEY);

            if (orderString != null) {
                try {
                    return objectMapper.readValue(orderString, Order.class);
                } catch (IOException e) {
                    Timber.e(e, "Parse order failed");
                }
            }
        }

        return null;
    }

    /**
     * On success the ingredients view is filled now that translations are stored; on failure the
     * no-internet layout's try-again button reruns this same fetch.
     */
    private void fetchAllergensTranslations() {
        TranslationRequester.fetchAllergensTranslations(service, translationsStorage,
                new ServiceCallbackListener() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        showRecipeIngredientsView();
                    }

                    @Override
                    public void onFailure(Response<?> response) {
                        showNoInternetConnectionMessage(reFetchAllergensTranslation());
                    }
                });

    }

    /**
     * Wraps the retry so each try-again press starts a fresh translations request.
     */
    private NoInternetConnectionLayout.OnTryAgainButtonClickListener reFetchAllergensTranslation() {
        return () -> fetchAllergensTranslations();
    }

    /**
     * Builds every section except ingredients, which waits for translations; rating comes before
     * the cooking tip, and each helper checks its own view for null.
     */
    private void showRecipeDetails() {
        addRecipeTitleFragment();
        showRecipeDescriptionFragment();
        showRecipesStepsView();
        showRecipesRequiredItemsView();
        showRecipesChefView();
        showRecipeRating();
        showCookingTipView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar home: with no stored user data the screen just closes. Otherwise, if the oldest
        // back-stack entry is the steps fragment, false leaves the event unhandled here, and any
        // other case goes through onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            if (localStorage.getUserData() == null) {
                finish();
            } else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                int stackCount = fragmentManager.getBackStackEntryCount();

                // getBackStackEntryAt(0) is the oldest entry, which is the one the slide-in
                // fragments are compared against here and in onBackPressed.
                if (stackCount > 0 && fragmentManager.getBackStackEntryAt(0).getName().equals(RecipesStepsFragment.TAG)) {
                    return false;
                }
                onBackPressed();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press with no stored user data finishes the activity and returns false;
        // otherwise default key handling applies.
        if (localStorage.getUserData() == null) {
            finish();

            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void fetchRecipeDetails(GaldaRioBackendService service, int recipeId) {
        // A null service or id 0 returns quietly, with no progress indicator and no result set.
        if (service == null || recipeId == 0) {
            return;
        }
        showProgress();
        // NetworkRequester is handed localStorage and the listener re-reads the details from there
        // by id, so onResponse relies on the requester having stored them.
        NetworkRequester.getRecipeDetails(recipeId, service, localStorage, new GaldaRioCallListener() {
                    @Override
                    public void onResponse() {
                        hideProgress();
                        recipeDetails = localStorage.getRecipe(String.valueOf(recipeId));
                        showRecipeDetails();
                        fetchAllergensTranslations();
                    }

                    @Override
                    public void onFailure() {
                        hideProgress();
                        // On failure the progress indicator is hidden and the activity closes with
                        // result code -999 for the caller.
                        setResult(-999);
                        finish();
                    }

                    @Override
                    public void onEnqueue() {
                        // Nothing to do here
                    }
                });
    }

    /**
     * replace keeps a single title fragment in the container even if details are shown again, and
     * the TAG lets it be found later.
     */
    private void addRecipeTitleFragment() {
        if (getSupportFragmentManager() != null && recipeDetails != null) {
            RecipesDetailsTitleFragment fragment = RecipesDetailsTitleFragment.getInstance(recipeDetails);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.replace(R.id.recipes_details_title_container, fragment, RecipesDetailsTitleFragment.TAG);
            fragmentTransaction.commit();
        }
    }

    private void showRecipeDescriptionFragment() {
        if (recipesDetailsDescriptionView != null) {
            runOnUiThread(() -> {
                // recipeDetails is dereferenced inside the posted block, so it must still be
                // non-null when the block runs.
                recipesDetailsDescriptionView.setData(R.string.Recipes_recipe_whatscooking_title, recipeDetails.getDescription());
                recipesDetailsDescriptionView.setVisibility(View.VISIBLE);
            });
        }
    }

    private void showRecipeIngredientsView() {
        if (recipesDetailsIngredientsView != null) {
            runOnUiThread(() -> {
                recipesDetailsIngredientsView.setupUI(recipeDetails);
                recipesDetailsIngredientsView.setVisibility(View.VISIBLE);
            });
        }
    }

    private void showRecipesStepsView() {
        // The steps view is only filled when at least one step exists; with an empty or null list
        // it keeps its layout visibility and cannot open the steps fragment.
        if (recipeDetails != null && recipeDetails.getSteps() != null &&
                recipeDetails.getSteps().size() > 0 && recipesDetailsStepsView != null) {
            runOnUiThread(() -> {
                recipesDetailsStepsView.setupUI(recipeDetails);
                recipesDetailsStepsView.setVisibility(View.VISIBLE);
            });
        }
    }

    private void showCookingTipView() {
        if (recipesDetailsCookingTipView != null) {
            runOnUiThread(() -> {
                // TextUtils.isEmpty is true for both null and "", so either case hides the view
                // instead of showing an empty tip.
                if (TextUtils.isEmpty(recipeDetails.getCookingTip())) {
                    recipesDetailsCookingTipView.setVisibility(View.GONE);
                } else {
                    recipesDetailsCookingTipView.setData(R.string.Recipes_recipe_cookingtip_title, recipeDetails.getCookingTip());
                    recipesDetailsCookingTipView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void showRecipesChefView() {
        if (recipesDetailsChefView != null) {
            // Unlike its siblings this runs directly, not via runOnUiThread; a tap on the chef
            // opens the biography overlay with the current details.
            recipesDetailsChefView.setup(recipeDetails.getChef(), v ->
                    showRecipesChefBiographyFragment(getSupportFragmentManager(), recipeDetails));
        }
    }

    private void showRecipesRequiredItemsView() {
        if (detailsRequiredItemsView != null) {
            runOnUiThread(() -> {
                detailsRequiredItemsView.setup(
                        recipeDetails.getAssumedCookingUtilitiesStrings(),
                        recipeDetails.getAssumedIngredientsStrings());
                detailsRequiredItemsView.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Nothing happens without a manager and details. The container is made visible but moved down
     * by the full display height, e.g. 1920 on a 1920-pixel-tall display, so it starts off screen
     * before FragmentDisplayUtil.showFragment presents the fragment; the close button hides it
     * again through the same utility.
     */
    private void showRecipesChefBiographyFragment(FragmentManager manager, @Nullable RecipeDetails recipeDetails) {
        if (manager != null && recipeDetails != null) {
            RecipesDetailsChefBiographyFragment recipesChefBiographyFragment =
                    RecipesDetailsChefBiographyFragment.getInstance(recipeDetails.getChef());
            recipesChefBiographyFragment.setOnCloseClickListener(view ->
                    FragmentDisplayUtil.hideFragment(manager, RecipesDetailsChefBiographyFragment.TAG, chefBiographyContainerView));
            chefBiographyContainerView.setVisibility(View.VISIBLE);
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            chefBiographyContainerView.setTranslationY(size.y);
            FragmentDisplayUtil.showFragment(manager, RecipesDetailsChefBiographyFragment.TAG, recipesChefBiographyFragment, chefBiographyContainerView);
        }
    }

    /**
     * Same slide-in pattern as the chef biography, using the steps container and
     * RecipesStepsFragment.TAG, which onBackPressed and the home button check.
     */
    private void showRecipesStepsFragment(FragmentManager manager, @Nullable RecipeDetails recipeDetails) {
        if (manager != null && recipeDetails != null) {
            RecipesStepsFragment recipesStepsFragment = RecipesStepsFragment.getInstance(recipeDetails);
            recipesStepsFragment.setOnCloseClickListener(view ->
                    FragmentDisplayUtil.hideFragment(manager, RecipesStepsFragment.TAG, stepsFragmentContainer));
            stepsFragmentContainer.setVisibility(View.VISIBLE);
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            stepsFragmentContainer.setTranslationY(size.y);
            FragmentDisplayUtil.showFragment(manager, RecipesStepsFragment.TAG, recipesStepsFragment, stepsFragmentContainer);
        }
    }

    /**
     * An external hook consulted by onBackPressed when no slide-in fragment is at the bottom of
     * the back stack; returning true consumes the press.
     */
    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    public void removeOnBackPressedListener() {
        this.onBackPressedListener = null;
    }

    @Override
    protected void onDestroy() {
        // Drops view and data references before unbinding, so nothing keeps them after
        // destruction.
        onBackPressedListener = null;
        toolbar = null;
        fragmentsContainer = null;
        chefBiographyContainerView = null;
        recipeDetails = null;
        unbinder.unbind();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        String fragmentKey = null;

        // Back order: a chef biography or steps fragment at the oldest back-stack position is
        // hidden first; otherwise the registered listener may consume the press, and only then
        // does the default behaviour run.
        if (manager != null && manager.getBackStackEntryCount() != 0) {

            if (manager.getBackStackEntryAt(0).getName().equals(RecipesDetailsChefBiographyFragment.TAG)) {
                fragmentKey = RecipesDetailsChefBiographyFragment.TAG;
                FragmentDisplayUtil.hideFragment(manager, fragmentKey, chefBiographyContainerView);

            } else if (manager.getBackStackEntryAt(0).getName().equals(RecipesStepsFragment.TAG)) {
                fragmentKey = RecipesStepsFragment.TAG;
                FragmentDisplayUtil.hideFragment(manager, fragmentKey, stepsFragmentContainer);

            } else if (!(onBackPressedListener != null && onBackPressedListener.onBackPressed())) {
                super.onBackPressed();
            }
        } else {

            if (!(onBackPressedListener != null && onBackPressedListener.onBackPressed())) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick() {
        showRecipesStepsFragment(getSupportFragmentManager(), recipeDetails);
    }

    @Override
    public void onRatingChanged(int rating) {
        newRating = rating;
        TrackEvents.trackRating("RecipeDetail");
        RecipeRatingManager.RatingType ratingType = RecipeRatingManager.RatingType.getRatingType(rating);

        if (ratingType == RecipeRatingManager.RatingType.LOW) {
            recipeRatingManager.fetchRatingReasonsAndTranslations(recipe, rating, order.getProductType(),
                    "recipe_given_low_rating",
                    () -> recipeRatingManager.showRatingReasonDialog(recipe, rating,
                            getString(R.string.Recipe_lowratingmodal_title),
                            getString(R.string.Recipe_lowratingmodal_body)));

        } else if (ratingType == RecipeRatingManager.RatingType.HIGH && localStorage.getUserData().getAvailableReferrals() > 0) {
            recipeRatingManager.showHighRatingDialog(recipe, rating);

        } else {
            recipeRatingManager.updateCreateRating(null, recipe, rating);
        }
    }

    @Override
    public void onTellUsMoreClicked() {
        // Uses newRating, the existing score or the value stored by the last onRatingChanged call.
        recipeRatingManager.fetchRatingReasonsAndTranslations(recipe, newRating, order.getProductType(), "recipe_given_high_rating",
                () -> recipeRatingManager.showRatingReasonDialog(recipe, newRating,
                        getString(R.string.Recipes_recipe_highratingmodal_title),
                        getString(R.string.Recipes_recipe_highratingmodal_body)));
    }

    /**
     * Runs on the UI thread. It finds the recipe in the order's list with indexOf, which relies on
     * Recipe equality, and the recipe must be present there. It attaches the server's rating,
     * stores the order, posts a sticky OrdersEvent, and sets result 400 with the updated JSON for
     * the caller.
     */
    private void updateCachedOrder(Order order, Recipe recipe, Rating rating) {
        ThreadUtil.runOnUiThread(() -> {
            int indexOfRecipe = order.getRecipes().indexOf(recipe);
            recipe.setRating(rating);
            order.getRecipes().set(indexOfRecipe, recipe);
            StorageUtil.updateLocalStorageWithOrder(localStorage, order);
            // update pastOrders
            EventBus.getDefault().postSticky(new OrdersEvent());

            // If serialization fails the stack trace is printed and no result intent is set,
            // though storage and the event are already updated.
            try {
                String updatedOrderString = objectMapper.writeValueAsString(order);
                String updatedRecipeString = objectMapper.writeValueAsString(recipe);
                setResult(400,
                        OrdersDetailsActivity.getIntent(this, updatedOrderString, updatedRecipeString));

            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The anonymous subclass ties the manager's dialog and network steps to this activity's order,
     * messages and activity result.
     */
    private RecipeRatingManager getRecipeRatingManager() {
        return new RecipeRatingManager(translationsStorage, service, localStorage, RecipesDetailsActivity.this) {

            @Override
            public DialogInterface.OnClickListener getHighRatingDialogButtonsOnClickListener(Recipe recipe, int rating) {
                // Any button other than positive dismisses the dialog and saves the rating while
                // staying on screen; positive sets result 300, saves, then finishes.
                return (dialog, which) -> {
                    dialog.dismiss();
                    if (which != DialogInterface.BUTTON_POSITIVE) {
                        updateCreateRating(null, recipe, rating);

                    } else {
                        RecipesDetailsActivity.this.setResult(300);
                        updateCreateRating(null, recipe, rating);
                        RecipesDetailsActivity.this.finish();
                    }
                };
            }

            @Override
            public DialogInterface.OnClickListener reasonsButtonsOnClickListener(Recipe recipe, int rating) {
                // Only the neutral button saves the rating, without a reason; other buttons do
                // nothing in this listener.
                return (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEUTRAL) {
                        updateCreateRating(null, recipe, rating);
                    }
                };
            }

            @Override
            public DialogInterface.OnClickListener getRecipeRatingCommentButtonsOnClickListener(Reason reason, Recipe recipe, int rating) {
                // Dismisses the comment dialog, then saves the rating with the chosen reason.
                return (dialog, which) -> {
                    dialog.dismiss();
                    updateCreateRating(reason, recipe, rating);
                };
            }

            @Override
            public void createRecipeRating(GaldaRioBackendService service, Recipe recipe, int rating,
                                           String reasonId, String comment) {
                // Returns without a request or message if the service, stored user id or recipe is
                // missing.
                if (service == null || StorageUtil.getUserId(RecipesDetailsActivity.this.localStorage) == null || recipe == null) {
                    return;
                }
                // New rating built from the user id, recipe id, numeric order id, comment ("" when
                // null), reason id and score; order.getId() must parse as an integer.
                Rating newRating = new Rating(StorageUtil.getUserId(RecipesDetailsActivity.this.localStorage), recipe.getId(),
                        Integer.parseInt(order.getId()), comment == null ? "" : comment, reasonId, rating);
                RatingNetworkRequester.createRecipeRating(service, RecipesDetailsActivity.this.localStorage, newRating, new ServiceCallbackListener() {
                            @Override
                            public void onSuccess(Response<?> response) {
                                // The response body is cast to Rating and becomes the recipe's
                                // rating in the cached order.
                                updateCachedOrder(order, recipe, (Rating) response.body());
                                showMessage(R.string.Generic_flashmessage_success, R.string.Orders_pastorders_ratedishes_SuccessFlashMessage);
                            }

                            @Override
                            public void onFailure(Response<?> response) {
                                // A non-null response means the server answered with an error,
                                // which shows an error message; a null response shows the
                                // no-internet layout with the manager's retry.
                                if (response != null) {
                                    showError(R.string.Generic_flashmessage_error, R.string.Orders_pastorders_ratedishes_FailureFlashMessage);

                                } else {
                                    showNoInternetConnectionMessage(
                                            recipeRatingManager.getCreateRatingTryAgainLaterClickListener(service, recipe, rating, reasonId));
                                }
                            }
                        });
            }

            @Override
            public void updateRecipeRating(GaldaRioBackendService service, Recipe recipe, int rating,
                                           String reasonId, String comment) {
                if (service == null || StorageUtil.getUserId(RecipesDetailsActivity.this.localStorage) == null || recipe == null) {
                    return;
                }
                // Starts from a clone of the recipe's current rating, so recipe.getRating() must
                // be non-null, then overwrites reason, comment, score and order id before sending.
                Rating newRating = recipe.getRating().clone();
                newRating.setEventReasonId(reasonId);
                newRating.setComment(comment == null ? "" : comment);
                newRating.setRating(rating);
                newRating.setOrderID(Integer.parseInt(order.getId()));
                RatingNetworkRequester.updateRecipeRating(service, RecipesDetailsActivity.this.localStorage, newRating, new ServiceCallbackListener() {
                            @Override
                            public void onSuccess(Response<?> response) {
                                updateCachedOrder(order, recipe, (Rating) response.body());
                                showMessage(R.string.Generic_flashmessage_success, R.string.Orders_pastorders_ratedishes_SuccessFlashMessage);
                            }

                            @Override
                            public void onFailure(Response<?> response) {
                                // Same failure split as createRecipeRating, but the retry listener
                                // repeats the update request instead of the create.
                                if (response != null) {
                                    showError(R.string.Generic_flashmessage_error, R.string.Orders_pastorders_ratedishes_FailureFlashMessage);

                                } else {
                                    showNoInternetConnectionMessage(
                                            recipeRatingManager.getUpdateRatingTryAgainLaterClickListener(service, recipe, rating, reasonId));
                                }
                            }
                        });
            }

            @Override
            public void showHighRatingDialog(Recipe recipe, int rating) {
                // Stored in the inherited highRatingDialog field; its buttons use
                // getHighRatingDialogButtonsOnClickListener above, so the positive button ends
                // with result 300 and finish.
                highRatingDialog = new CustomDialog.Builder()
                        .setTitle(RecipesDetailsActivity.this.getString(R.string.Recipe_highratingmodal_title))
                        .setMessage(RecipesDetailsActivity.this.getString(R.string.Recipe_highratingmodal_body))
                        .setPositiveButton(RecipesDetailsActivity.this.getString(R.string.Recipe_highratingmodal_cta1))
                        .setNegativeButton(RecipesDetailsActivity.this.getString(R.string.Recipe_highratingmodal_cta2))
                        .setShowClose(true)
                        .setButtonsClickListener(getHighRatingDialogButtonsOnClickListener(recipe, rating))
                        .create();

                highRatingDialog.show(RecipesDetailsActivity.this.getSupportFragmentManager(), "recipe_rating_reason_comments");
            }
        };
    }
}
