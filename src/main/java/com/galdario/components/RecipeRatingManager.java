/*
 * Drives the recipe rating flow: it loads rating reasons and their translations, shows the reason,
 * high-rating and comment dialogs, and submits the rating through subclass hooks.
 * fetchRatingReasonsAndTranslations first tries the reasons cached in local storage. When none are
 * cached, it fetches reasons and then translations. On success it builds an ordered map from
 * translated label to Reason and runs the completion on the UI thread. showRatingReasonDialog
 * should follow that completion, because its list reads the prepared labels. Picking a reason
 * opens a comment dialog whose text watcher records the comment, and updateCreateRating sends that
 * comment and keeps it for retries.
 */
package com.galdario.components;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.adapters.DialogListAdapter;
import com.galdario.models.Reason;
import com.galdario.models.Recipe;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.requester.NetworkRequester;
import com.galdario.network.requester.TranslationRequester;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.NoInternetConnectionLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Provides ability to create or update recipe rating and track recipe rating reasons.
 */
public abstract class RecipeRatingManager {

    private TranslationsStorage translationsStorage;
    private GaldaRioBackendService service;
    private LocalStorage localStorage;
    private GaldaRioBasicActivity activity;

    /**
     * Maps each translated reason label to its Reason, in display order. It is null until
     * prepareReasons runs and is rebuilt on every call.
     */
    private Map<String, Reason> recipeRatingReasonsMap;
    /**
     * Holds the labels in the same order as the map, so a list position in the reason dialog
     * indexes both structures.
     */
    private List<String> recipeRatingReasonsStrings;

    private CustomDialog reasonDialog;
    private CustomDialog commentDialog;
    public CustomDialog highRatingDialog;
    /**
     * Holds the text currently typed in the comment dialog. updateCreateRating sends it and then
     * resets it to null.
     */
    private String comment;
    /**
     * Holds the comment sent by the last submit, so the retry listeners can resend it after
     * comment has been cleared.
     */
    private String submittedComment;

    @SuppressWarnings("WeakerAccess")
    public RecipeRatingManager(TranslationsStorage translationsStorage,
                               GaldaRioBackendService service, LocalStorage localStorage,
                               GaldaRioBasicActivity activity) {
        this.translationsStorage = translationsStorage;
        this.service = service;
        this.localStorage = localStorage;
        this.activity = activity;
    }

    /**
     * The comparator returns 1 when the first reason is keyed "other" and -1 when the second is,
     * and 0 otherwise. That pushes "other" after the rest. LinkedHashMap then keeps this sorted
     * order for the labels.
     */
    @SuppressWarnings("WeakerAccess")
    public void prepareReasons(List<Reason> reasons, String translationKey) {
        // The "other" reason is moved to the end; entries keyed by their translated text
        recipeRatingReasonsMap = Stream.of(reasons)
            .sorted((reason1, reason2) -> reason1 != null
                    && reason1.getKey().equals("other") ? 1
                    : reason2 != null && reason2.getKey().equals("other") ? -1 : 0)
            .collect(Collectors.toMap(reason ->
                            translationsStorage.getTranslationForKey(translationKey, reason.getKey(),
                                    reason.getProductType()),
                            reason -> reason,
                            LinkedHashMap::new));
        // The labels are read back from the map rather than from the input list, so their order
        // and count match the map entries exactly.
        recipeRatingReasonsStrings = Stream.of(recipeRatingReasonsMap)
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    public void fetchRatingReasonsAndTranslations(Recipe recipe, int recipeRating, String productType,
                                                  String ratingKey, Runnable successCompletion) {
        // Every branch below eventually calls hideProgress: the cached path at once, and the
        // network path on success or failure of its last request.
        activity.showProgress();
        List<Reason> reasons = localStorage.getReasonsForKey(ratingKey);
        // Only the exact key recipe_given_high_rating selects the high-rating translation
        // namespace. Any other key, including null, gets the low-rating one, since equals is
        // called on the literal.
        String translationKey = ("recipe_given_high_rating".equals(ratingKey))
                ? "javascript.accounts.orders.recipe_rating.reasons_modal.highrating"
                : "javascript.accounts.orders.recipe_rating.reasons_modal.lowrating";
        // A missing or empty cache takes the network path. A non-empty cache skips both network
        // calls.
        if (reasons == null || reasons.size() == 0) {
            NetworkRequester.fetchReasons(service, ratingKey, productType, localStorage,
                    new ServiceCallbackListener() {
                        @Override
                        public void onSuccess(Response<?> response) {
                            // The reasons passed on are re-read from local storage for ratingKey
                            // after the fetch succeeds, not taken from the response.
                            List<Reason> reasons = localStorage.getReasonsForKey(ratingKey);
                            fetchRatingTranslations(reasons, recipe, recipeRating, translationKey, successCompletion);
                        }

                        @Override
                        public void onFailure(Response<?> response) {
                            activity.hideProgress();
                            // Retry restarts the whole flow with the same arguments, including the
                            // cache check, so reasons stored by an earlier partial success are
                            // picked up.
                            activity.showNoInternetConnectionMessage(
                                    fetchRatingReasonsAndTranslationsTryAgainLaterClickListener(recipe,
                                            recipeRating, productType, ratingKey, successCompletion));
                        }
                    });
        } else {
            activity.hideProgress();
            // On the cached path, the labels come from whatever translations storage already holds
            // for translationKey, because no translation fetch runs.
            prepareReasons(reasons, translationKey);
            // runOnUiThread posts the completion to the main thread, or runs it immediately when
            // already on it, so callers can rely on it touching views.
            activity.runOnUiThread(successCompletion);
        }
    }

    /**
     * This is the second stage of the network path: it fetches translations for translationKey and
     * then labels the reasons already loaded. A failure retries only this stage and reuses the
     * same reasons list.
     */
    private void fetchRatingTranslations(List<Reason> reasons, Recipe recipe, int recipeRating,
                                         String translationKey, Runnable successCompletion) {
        TranslationRequester.fetchTranslationsByKey(translationKey, service, translationsStorage,
                new ServiceCallbackListener() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        activity.hideProgress();
                        prepareReasons(reasons, translationKey);
                        activity.runOnUiThread(successCompletion);
                    }

                    @Override
                    public void onFailure(Response<?> response) {
                        activity.hideProgress();
                        activity.showNoInternetConnectionMessage(
                                fetchRatingTranslationsTryAgainLaterClickListener(reasons, recipe,
                                        recipeRating, translationKey, successCompletion));
                    }
                });
    }

    /**
     * recipeRatingReasonsStrings must already be prepared. The adapter gets the list as it stands,
     * and taps on it are routed through getOnReasonClickListener.
     */
    public void showRatingReasonDialog(Recipe recipe, int recipeRating, String title, String message) {
        reasonDialog = new CustomDialog.Builder()
                .setDialogName("Recipe rating")
                .setTitle(title)
                .setMessage(message)
                .setAdapter(new DialogListAdapter(
                        activity, recipeRatingReasonsStrings, getOnReasonClickListener(recipe, recipeRating)))
                .setShowClose(true)
                .setButtonsClickListener(reasonsButtonsOnClickListener(recipe, recipeRating))
                .create();

        reasonDialog.show(activity.getSupportFragmentManager(), "rating_reason");
    }

    /**
     * All button handling comes from the subclass listener. The dialog is kept in the public field
     * so code outside this method can reach it after it is shown.
     */
    public void showHighRatingDialog(Recipe recipe, int recipeRating) {
        highRatingDialog = new CustomDialog.Builder()
                .setDialogName("Recipe rating")
                .setTitle(activity.getString(R.string.Recipe_highratingmodal_title))
                .setMessage(activity.getString(R.string.Recipe_highratingmodal_body))
                .setPositiveButton(activity.getString(R.string.Recipe_highratingmodal_cta1))
                .setNegativeButton(activity.getString(R.string.Recipes_recipe_highratingbutton_title))
                .setShowClose(true)
                .setButtonsClickListener(getHighRatingDialogButtonsOnClickListener(recipe, recipeRating))
                .create();

        highRatingDialog.show(activity.getSupportFragmentManager(), "recipe_rating_reason_comments");
    }

    private void openCommentDialog(String reasonTitle, Reason reason, Recipe recipe, int recipeRating) {
        String commentDialogTitle;
        String commentDialogText;
        // Only a rating of 5 maps to HIGH. Ratings 1 to 4, and values outside that range, all get
        // the low-rating title and body.
        if (RatingType.getRatingType(recipeRating) == RatingType.HIGH) {
            commentDialogTitle = activity.getString(R.string.Recipes_recipe_highrating_addcomment_title);
            commentDialogText = activity.getString(R.string.Recipes_recipe_highrating_addcomment_body);
        } else {
            commentDialogTitle = activity.getString(R.string.Recipe_lowratingmodal_addcomment_title);
            commentDialogText = activity.getString(R.string.Recipe_lowratingmodal_body);
        }

        commentDialog = new CustomDialog.Builder()
                .setTitle(commentDialogTitle)
                .setMessage(commentDialogText)
                .setPositiveButton(activity.getString(R.string.Recipe_lowratingmodal_addcomment_cta1))
                .setNegativeButton(activity.getString(R.string.Recipe_lowratingmodal_addcomment_cta2))
                .setCustomTitle(reasonTitle)
                .setShowClose(true)
                .setShowMultiLineInput(true)
                .setInputHint(activity.getString(R.string.Recipe_lowratingmodal_addcomment_inputplaceholder))
                .setInputTextWatcher(getTextWatcher())
                .setButtonsClickListener(getRecipeRatingCommentButtonsOnClickListener(reason, recipe, recipeRating))
                .create();

        commentDialog.show(activity.getSupportFragmentManager(), "recipe_rating_reason_comments");

        // The "other" reason requires a comment before it can be submitted
        commentDialog.setPositiveButtonState(reason != null &&
                reason.getKey() != null && !reason.getKey().equals("other"));
    }

    /**
     * The clicked position indexes the label list, which shares its order with the map. The label
     * found there becomes both the map key and the comment dialog's custom title. If the labels
     * were never prepared, nothing opens, but the reason dialog is still dismissed.
     */
    private AdapterView.OnItemClickListener getOnReasonClickListener(Recipe recipe, int recipeRating) {
        return (parent, view, position, id) -> {
            if (reasonDialog != null) reasonDialog.dismiss();
            String reasonStringKey = null;
            if (recipeRatingReasonsStrings != null) {
                reasonStringKey = recipeRatingReasonsStrings.get(position);
            }
            Reason reason = null;
            if (recipeRatingReasonsMap != null) {
                reason = recipeRatingReasonsMap.get(reasonStringKey);
            }
            if (reasonStringKey != null) openCommentDialog(reasonStringKey, reason, recipe, recipeRating);
        };
    }

    /**
     * A recipe with no rating yet gets a create call, and any other recipe gets an update; a null
     * reason sends a null reason id. The comment then moves to submittedComment for retries.
     * comment is reset, so a later submit without typing sends null.
     */
    public void updateCreateRating(Reason reason, Recipe recipe, int recipeRating) {
        if (recipe.getRating() == null) {
            createRecipeRating(service, recipe, recipeRating, reason != null ? reason.getId() : null, comment);
        } else {
            updateRecipeRating(service, recipe, recipeRating, reason != null ? reason.getId() : null, comment);
        }
        submittedComment = comment;
        comment = null;
    }

    private NoInternetConnectionLayout.OnTryAgainButtonClickListener fetchRatingReasonsAndTranslationsTryAgainLaterClickListener(Recipe recipe,
                                                                                                                                 int recipeRating,
                                                                                                                                 String productType,
                                                                                                                                 String reasonsKey,
                                                                                                                                 Runnable completion) {
        return () -> fetchRatingReasonsAndTranslations(recipe, recipeRating, productType, reasonsKey, completion);
    }

    private NoInternetConnectionLayout.OnTryAgainButtonClickListener fetchRatingTranslationsTryAgainLaterClickListener(List<Reason> reasons,
                                                                                                                       Recipe recipe,
                                                                                                                       int recipeRating,
                                                                                                                       String translationKey,
                                                                                                                       Runnable completion) {
        return () -> fetchRatingTranslations(reasons, recipe, recipeRating, translationKey, completion);
    }

    public  NoInternetConnectionLayout.OnTryAgainButtonClickListener getUpdateRatingTryAgainLaterClickListener(GaldaRioBackendService backendService,
                                                                                                               Recipe recipe,
                                                                                                               int recipeRating,
                                                                                                               String reasonId) {
        // The last submitted comment is read when the retry runs, not when this listener is built.
        return () -> updateRecipeRating(backendService, recipe, recipeRating, reasonId, submittedComment);
    }

    public NoInternetConnectionLayout.OnTryAgainButtonClickListener getCreateRatingTryAgainLaterClickListener(GaldaRioBackendService backendService,
                                                                                                              Recipe recipe,
                                                                                                              int recipeRating,
                                                                                                              String reasonId) {
        // Same as above: the comment sent is the last submitted one, read at retry time.
        return () -> createRecipeRating(backendService, recipe, recipeRating, reasonId, submittedComment);
    }

    /**
     * Only onTextChanged acts. It stores each edit in comment, or an empty string for a null
     * sequence, which also disables the positive button.
     */
    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                comment = s != null ? s.toString() : "";
                if (commentDialog != null) commentDialog.setPositiveButtonState(s != null && s.length() > 0);
            }

            @Override public void afterTextChanged(Editable s) {}
        };
    }

    /**
     * Subclasses supply the dialog button handling and the network calls. updateCreateRating and
     * the retry listeners call back into createRecipeRating and updateRecipeRating.
     */
    public abstract DialogInterface.OnClickListener reasonsButtonsOnClickListener(Recipe recipe, int recipeRating);
    public abstract DialogInterface.OnClickListener getHighRatingDialogButtonsOnClickListener(Recipe recipe, int recipeRating);
    public abstract DialogInterface.OnClickListener getRecipeRatingCommentButtonsOnClickListener(Reason reason, Recipe recipe, int recipeRating);
    public abstract void createRecipeRating(GaldaRioBackendService backendService, Recipe recipe, int recipeRating,
                                            String reasonId, String comment);
    public abstract void updateRecipeRating(GaldaRioBackendService backendService, Recipe recipe, int recipeRating,
                                            String reasonId, String comment);

    public enum RatingType {
        HIGH, MEDIUM, LOW;

        /**
         * The switch maps 1, 2 and 3 to LOW and 5 to HIGH. Both 4 and any value outside 1 to 5,
         * such as 0 or 6, fall to MEDIUM.
         */
        public static RatingType getRatingType(int rating) {
            switch (rating) {
                case 3:
                case 2:
                case 1: return LOW;
                case 5: return HIGH;
                default: return MEDIUM;
            }
        }
    }
}
