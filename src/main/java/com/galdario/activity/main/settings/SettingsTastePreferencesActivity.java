/*
 * Lets the user pick a vegetarian or meat diet and tick food preferences, then saves both to the
 * backend. Startup runs in a fixed order: load translations, then build the toolbar, save button
 * and two-item radio group, then read the stored user and fetch that user's food preferences. The
 * fetched list is drawn as checkboxes and redrawn whenever the radio choice changes, filtered to
 * the one "spicy" entry in vegetarian mode. On save, the checkbox states are written back into the
 * shared preference objects. If the diet changed, the user is updated first and then the
 * preferences; otherwise only the preferences are updated. Success closes the screen after a short
 * delay.
 */
package com.galdario.activity.main.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.components.buttonView.ButtonViewListener;
import com.galdario.di.DaggerInjector;
import com.galdario.models.FoodPreference;
import com.galdario.models.UpdateUserData;
import com.galdario.models.UserData;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.request.UpdateUserDataRequest;
import com.galdario.network.requester.TranslationRequester;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCall;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomCheckBox;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.DividerTitleLayout;
import com.galdario.ui.NoInternetConnectionLayout;
import com.galdario.ui.RadioGridGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class SettingsTastePreferencesActivity extends GaldaRioBasicActivity {

    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.settings_taste_preferences_title)
    DividerTitleLayout tastePreferencesTitle;

    @BindView(R.id.settings_taste_preferences_container)
    View tastePreferencesContainer;

    @BindView(R.id.settings_taste_preferences_option_container)
    LinearLayout tastePreferencesOptionContainer;

    @BindView(R.id.settings_taste_preferences_footer_container)
    LinearLayout tastePreferencesFooterContainer;

    @BindView(R.id.settings_taste_preferences_save_bottom_bar)
    ButtonBottomBarLayout tastePreferencesSaveButton;

    /**
     * Item 0 is the vegetarian option and item 1 the meat option, following the order strings are
     * added in setupVeggieMeatButtons; setupUI and the change listener both rely on that order.
     */
    @BindView(R.id.settings_preferences_radiogridgroup)
    RadioGridGroup veggieMeatRadioGroup;

    @Inject
    GaldaRioBackendService backendService;

    @Inject
    TranslationsStorage translationsStorage;

    /**
     * Last list received from the server, by fetch or by a successful update.
     * getSelectedFoodPreferences overwrites the enabled flag of these same objects before they are
     * sent.
     */
    private List<FoodPreference> userFoodPreferences;
    /**
     * Maps a preference id to its checkbox. It is cleared and refilled on every redraw, so it
     * holds only the boxes currently on screen.
     */
    private Map<String, View> userFoodPreferencesViews;

    /**
     * Read from local storage in setupUI and replaced by the server response after a successful
     * user update; supplies the user id and the plan's product type for labels.
     */
    private UserData userData;

    /**
     * Follows the radio group and picks the list filter; on save it is compared with
     * userIsVegetarian.
     */
    private boolean currentIsVegetarian; //UI
    /**
     * Set only once, from the stored user in setupUI; a mismatch with currentIsVegetarian on save
     * triggers the user update.
     */
    private boolean userIsVegetarian; //Storage

    /**
     * Builds an explicit intent for this screen; it carries no extras.
     */
    public static Intent getIntent(@NonNull Context context) {
        return new Intent(context, SettingsTastePreferencesActivity.class);
    }

    /**
     * Records the radio choice and redraws the list. Before the preferences fetch returns,
     * userFoodPreferences is null, so the redraw does nothing.
     */
    public void setCurrentIsVegetarian(boolean currentIsVegetarian) {
        this.currentIsVegetarian = currentIsVegetarian;
        setupOptionContainer(this, tastePreferencesOptionContainer, userFoodPreferences, currentIsVegetarian);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setScreenName("Taste preferences");
        setContentView(R.layout.activity_settings_taste_preferences);
        // Views are bound and then dependencies injected before the translation fetch, which needs
        // backendService and translationsStorage.
        unbinder = ButterKnife.bind(this);
        DaggerInjector.get().inject(this);

        fetchTranslationAndSetupUI();
    }

    /**
     * Translations load before any UI is built because checkbox labels are read from
     * translationsStorage. A failure leaves only the retry message, whose button runs this whole
     * method again.
     */
    private void fetchTranslationAndSetupUI() {
        showProgress();
        TranslationRequester.fetchFoodPreferencesTranslation(backendService, translationsStorage, new ServiceCallbackListener() {
            @Override
            public void onSuccess(@NonNull Response<?> response) {
                // setupUI touches views, so both it and hiding progress are posted to the UI
                // thread.
                runOnUiThread(() -> {
                    hideProgress();
                    setupUI();
                });
            }

            @Override
            public void onFailure(@NonNull Response<?> response) {
                runOnUiThread(() -> {
                    hideProgress();
                });
                showNoInternetConnectionMessage(fetchTranslationTryAgainClickListener());
            }
        });
    }

    private void setupUI() {
        toolbar.setupToolbarForActivity(this);
        setupSaveButton(tastePreferencesSaveButton, getSaveOnClickListener());
        setupVeggieMeatButtons();

        // Without stored user data the toolbar and buttons are still set up, but the diet is not
        // preselected and the preference list is never fetched.
        userData = getUserData(localStorage);
        if (userData != null) {
            userIsVegetarian = userData.isVegetarian();
            // This runs while userFoodPreferences is still null, so no list is drawn yet; the
            // fetch below draws it with the flag set here.
            setCurrentIsVegetarian(userData.isVegetarian());

            // If check fires the change listener, it sets the same flag again, which is harmless.
            if (userData.isVegetarian()) {
                veggieMeatRadioGroup.check(0);
            } else {
                veggieMeatRadioGroup.check(1);
            }

            fetchFoodPreferences(backendService, userData.getId());
        }
    }

    /**
     * Either argument null means no click listener is attached.
     */
    private void setupSaveButton(ButtonBottomBarLayout tastePreferencesSaveButton, ButtonViewListener onClickListener) {
        if (tastePreferencesSaveButton != null && onClickListener != null) {
            tastePreferencesSaveButton.setOnButtonClickListener(onClickListener);
        }
    }

    /**
     * Index order here defines the diet mapping in the listener: 0 means vegetarian, and any other
     * index means meat.
     */
    private void setupVeggieMeatButtons() {
        List<String> radioGroupItems = new ArrayList<>();
        radioGroupItems.add(getString(R.string.Settings_tastepreferences_switch_item1));
        radioGroupItems.add(getString(R.string.Settings_tastepreferences_switch_item2));
        if (veggieMeatRadioGroup != null) {
            veggieMeatRadioGroup.setItems(radioGroupItems);
            veggieMeatRadioGroup.setOnCheckedChangeListener((radioGroup, radioGroupItemIndex) -> {
                if (radioGroupItemIndex == 0) { //Veggie selected
                    setCurrentIsVegetarian(true);
                } else { //Meat selected
                    setCurrentIsVegetarian(false);
                }
            });
        }
    }

    /**
     * Returns quietly when the service or user id is null; the retry listener depends on this when
     * userData is null.
     */
    private void fetchFoodPreferences(@Nullable GaldaRioBackendService backendService, @Nullable String userId) {

        if (backendService == null || userId == null)
            return;

        GaldaRioServiceCall<List<FoodPreference>> currentCall = backendService.fetchFoodPreferences(userId, new TreeMap<>());
        // The first callback handles the outcome; the second only drives progress: shown on
        // enqueue, hidden on response or failure.
        currentCall.enqueue(
                new GaldaRioServiceCallback<List<FoodPreference>>() {

                    @Override
                    public void success(Response<List<FoodPreference>> response, @NonNull Call<List<FoodPreference>> call) {
                        if (response != null && response.body() != null) {
                            // Stored before the redraw so later toggles and the save button work
                            // from this list.
                            userFoodPreferences = response.body();
                            // The list is built with the radio selection, so a toggle made while
                            // this fetch is running is reflected.
                            setupOptionContainer(SettingsTastePreferencesActivity.this, tastePreferencesOptionContainer, response.body(), currentIsVegetarian);
                        } else {
                            // A missing body counts as a failure; the retry button fetches again
                            // with the current userData id.
                            Timber.d("Fetch food preferences failed - no response");
                            showNoInternetConnectionMessage(getFetchFoodPrefTryAgainClickListener());
                        }
                    }

                    @Override
                    public void unauthenticated(Response<?> response, Call<List<FoodPreference>> call) {
                        // The raw response is added to the log only when one exists.
                        if (response != null && response.raw() != null) {
                            Timber.d("Fetch food preferences failed - unauthenticated, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Fetch food preferences failed - unauthenticated");
                        }
                        showNoInternetConnectionMessage(getFetchFoodPrefTryAgainClickListener());
                    }

                    @Override
                    public void clientError(Response<?> response, Call<List<FoodPreference>> call) {
                        if (response != null && response.raw() != null) {
                            Timber.d("Fetch food preferences failed - client error, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Fetch food preferences failed - client error");
                        }
                        showNoInternetConnectionMessage(getFetchFoodPrefTryAgainClickListener());
                    }

                    @Override
                    public void serverError(Response<?> response, Call<List<FoodPreference>> call) {
                        if (response != null && response.raw() != null) {
                            Timber.d("Fetch food preferences failed - server error, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Fetch food preferences failed - server error");
                        }
                        showNoInternetConnectionMessage(getFetchFoodPrefTryAgainClickListener());
                    }

                    @Override
                    public void networkError(IOException e, Call<List<FoodPreference>> call) {
                        // Network and unexpected errors are logged with their throwable and offer
                        // the same retry as the other failures.
                        Timber.e(e, "Fetch food preferences failed - network error");
                        showNoInternetConnectionMessage(getFetchFoodPrefTryAgainClickListener());
                    }

                    @Override
                    public void unexpectedError(Throwable t, Call<List<FoodPreference>> call) {
                        Timber.e(t, "Fetch food preferences failed - unexpected error");
                        showNoInternetConnectionMessage(getFetchFoodPrefTryAgainClickListener());
                    }

                }, new GaldaRioCallListener() {
                    @Override
                    public void onEnqueue() {
                        showProgress();
                    }

                    @Override
                    public void onResponse() {
                        hideProgress();
                    }

                    @Override
                    public void onFailure() {
                        hideProgress();
                    }
                });

    }

    /**
     * Redraws the checkbox list on the UI thread from the given list and diet flag. Each run
     * removes all old views and map entries, then adds one box per shown preference, with dividers
     * between them, and reveals the footer.
     */
    private void setupOptionContainer(@NonNull Context context, @NonNull LinearLayout optionsContainerLayout,
                                      @Nullable List<FoodPreference> foodPreferences, boolean isVegetarian) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null container, null list or empty list leaves the current views, map and
                // footer as they are; after onDestroy the container field is null, so late
                // callbacks skip the redraw.
                if (optionsContainerLayout != null && foodPreferences != null && foodPreferences.size() > 0) {
                    optionsContainerLayout.removeAllViews();
                    if (userFoodPreferencesViews == null) {
                        userFoodPreferencesViews = new TreeMap<>();
                    }
                    userFoodPreferencesViews.clear();

                    int index = 0;
                    for (FoodPreference foodPreference : foodPreferences) {
                        if (foodPreference != null && foodPreference.getName() != null) {

                            // Meat mode shows every named entry; vegetarian mode shows only the
                            // entry named exactly "spicy". For example, [beef, spicy, fish] in
                            // vegetarian mode shows one box for spicy.
                            if (!isVegetarian || foodPreference.getName().equals("spicy")) { //Only spicy for veggies!

                                // Add box
                                CustomCheckBox binaryOptionCheckBox = new CustomCheckBox(context);
                                // The label is looked up by preference name under a fixed group
                                // key, with the plan's product type as the third argument.
                                binaryOptionCheckBox.setText(translationsStorage.getTranslationForKey(
                                        "javascript.accounts.taste.food_preferences",
                                        foodPreference.getName(),
                                        userData.getUserPlan().getProductType()
                                ));
                                binaryOptionCheckBox.setChecked(foodPreference.isEnabled());
                                // The tag holds the preference id; getSelectedFoodPreferences
                                // checks it against the id before trusting the box.
                                binaryOptionCheckBox.setTag(foodPreference.getId());
                                optionsContainerLayout.addView(binaryOptionCheckBox);

                                userFoodPreferencesViews.put(foodPreference.getId(), binaryOptionCheckBox);

                                // A divider follows a shown box unless it is the last entry of the
                                // whole list. With [beef, spicy, fish] in vegetarian mode, spicy
                                // is at index 1 of 3, so a divider is still added after it.
                                if (index < foodPreferences.size() - 1)
                                    optionsContainerLayout.addView(getOptionDivider(context));
                            }
                        }

                        // The index counts every entry, including null or hidden ones, so it is a
                        // position in the full list.
                        index++;
                    }
                    // The footer stays hidden until the first non-empty list is drawn and is never
                    // hidden again here.
                    tastePreferencesFooterContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The divider spans the full width, takes its height from a dimension resource and has a solid
     * color background.
     */
    private View getOptionDivider(@NonNull Context context) {
        View divider = new View(context);
        int dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.settings_taste_preferences_option_divider_height);
        divider.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight));
        divider.setBackgroundResource(R.color.tonal50);
        return divider;
    }

    /**
     * Returns null when no storage is available.
     */
    private UserData getUserData(@Nullable LocalStorage localStorage) {
        return localStorage != null ? localStorage.getUserData() : null;
    }

    @NonNull
    private NoInternetConnectionLayout.OnTryAgainButtonClickListener getFetchFoodPrefTryAgainClickListener() {
        return new NoInternetConnectionLayout.OnTryAgainButtonClickListener() {
            @Override
            public void onClick() {
                // With no user data a null id is passed, and fetchFoodPreferences then returns
                // without a request.
                if (userData != null) {
                    fetchFoodPreferences(backendService, userData.getId());
                } else {
                    fetchFoodPreferences(backendService, null);
                }
            }
        };
    }

    @NonNull
    private NoInternetConnectionLayout.OnTryAgainButtonClickListener fetchTranslationTryAgainClickListener() {
        // Retries the translation fetch, which then rebuilds the whole UI on success.
        return new NoInternetConnectionLayout.OnTryAgainButtonClickListener() {
            @Override
            public void onClick() {
                fetchTranslationAndSetupUI();
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home or up button behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Save handler. It validates the meat-mode selection, then either chains a user update into a
     * preference update or updates preferences alone.
     */
    @NonNull
    private ButtonViewListener getSaveOnClickListener() {
        return buttonType -> {

            // Progress is shown before validation, so the validation error path below hides it
            // itself.
            showProgress();

            // Nothing is sent until a list has been fetched and drawn.
            if (userFoodPreferences != null && userFoodPreferencesViews != null) {

                // Meat mode needs at least one ticked box; vegetarian mode may save with none
                // ticked.
                if (!currentIsVegetarian && !hasAtLeastOneFoodPrefSelected(getSelectedFoodPreferences())) {
                    hideProgress();
                    showError(R.string.Generic_flashmessage_error, R.string.Settings_tastepreferences_flashmessage_noitemsselected);
                    return;
                }

                // A changed diet means the user record is updated first, and its success callback
                // then sends the preferences.
                if (currentIsVegetarian != userIsVegetarian) {
                    //Update user first -> then food preferences
                    updateUserData(backendService, userData != null ? userData.getId() : null, currentIsVegetarian);
                } else {
                    //Simply update food preferences
                    updateFoodPreferences(backendService,
                            userData != null ? userData.getId() : null, getSelectedFoodPreferences());
                }
            }
        };
    }

    /**
     * True only if some non-null entry is enabled; an empty list gives false.
     */
    private boolean hasAtLeastOneFoodPrefSelected(@Nullable List<FoodPreference> foodPreferences) {
        return Stream.of(foodPreferences).anyMatch(foodPreference -> foodPreference != null && foodPreference.isEnabled());
    }

    /**
     * Sends the new vegetarian flag. On success it caches the returned user and continues to
     * updateFoodPreferences, leaving progress shown through the chain; every failure hides
     * progress and offers a retry with the same arguments.
     */
    private void updateUserData(@Nullable GaldaRioBackendService backendService, @Nullable String userId, boolean isVegetarian) {

        if (backendService == null || userId == null)
            return;

        // Network call
        GaldaRioServiceCall<UserData> currentCall = backendService.updateUserData(userId, new UpdateUserDataRequest(new UpdateUserData(isVegetarian)));
        currentCall.enqueue(new GaldaRioServiceCallback<UserData>() {
            @Override
            public void success(Response<UserData> response, @NonNull Call<UserData> call) {
                if (response != null && response.body() != null) {
                    // Both the field and local storage get the server's copy before the
                    // preferences request, which reuses the same user id.
                    userData = response.body();
                    cacheUserData(localStorage, response.body());
                    // Checkbox states are read again at this point, so the list sent matches the
                    // screen after the user call returns.
                    updateFoodPreferences(backendService, userId, getSelectedFoodPreferences());
                } else {
                    Timber.d("Update user data failed - no response");
                    hideProgress();
                    // The retry repeats only the user update with the same flag; its success
                    // continues the chain as before.
                    showNoInternetConnectionMessage(getUpdateUserDataTryAgainClickListener(backendService, userId, isVegetarian));
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<UserData> call) {
                if (response != null && response.raw() != null) {
                    Timber.d("Update user data failed - unauthenticated, body: %s", response.raw().toString());
                } else {
                    Timber.d("Update user data failed - unauthenticated");
                }
                hideProgress();
                showNoInternetConnectionMessage(getUpdateUserDataTryAgainClickListener(backendService, userId, isVegetarian));
            }

            @Override
            public void clientError(Response<?> response, Call<UserData> call) {
                if (response != null && response.raw() != null) {
                    Timber.d("Update user data failed - client error, body: %s", response.raw().toString());
                } else {
                    Timber.d("Update user data failed - client error");
                }
                hideProgress();
                showNoInternetConnectionMessage(getUpdateUserDataTryAgainClickListener(backendService, userId, isVegetarian));
            }

            @Override
            public void serverError(Response<?> response, Call<UserData> call) {
                if (response != null && response.raw() != null) {
                    Timber.d("Update user data failed - server error, body: %s", response.raw().toString());
                } else {
                    Timber.d("Update user data failed - server error");
                }
                hideProgress();
                showNoInternetConnectionMessage(getUpdateUserDataTryAgainClickListener(backendService, userId, isVegetarian));
            }

            @Override
            public void networkError(IOException e, Call<UserData> call) {
                Timber.e(e, "Update user data failed - network error");
                hideProgress();
                showNoInternetConnectionMessage(getUpdateUserDataTryAgainClickListener(backendService, userId, isVegetarian));
            }

            @Override
            public void unexpectedError(Throwable t, Call<UserData> call) {
                Timber.e(t, "Update user data failed - unexpected error");
                hideProgress();
                showNoInternetConnectionMessage(getUpdateUserDataTryAgainClickListener(backendService, userId, isVegetarian));
            }

        });
    }

    @NonNull
    private NoInternetConnectionLayout.OnTryAgainButtonClickListener getUpdateUserDataTryAgainClickListener(@Nullable GaldaRioBackendService backendService, @Nullable String userId, boolean isVegetarian) {
        return new NoInternetConnectionLayout.OnTryAgainButtonClickListener() {
            @Override
            public void onClick() {
                updateUserData(backendService, userId, isVegetarian);
            }
        };
    }

    /**
     * Skips the write when storage or data is null.
     */
    private void cacheUserData(@Nullable LocalStorage localStorage, @Nullable UserData userData) {
        if (localStorage != null && userData != null) {
            localStorage.setUserData(userData);
        }
    }

    /**
     * Returns quietly on any null argument. On success it stores the returned list, shows a
     * success message, hides progress and closes the screen; every failure hides progress and
     * offers a retry.
     */
    private void updateFoodPreferences(@Nullable GaldaRioBackendService backendService, @Nullable String userId, @Nullable List<FoodPreference> currentFoodPreferences) {

        if (backendService == null || userId == null || currentFoodPreferences == null)
            return;

        GaldaRioServiceCall<List<FoodPreference>> currentCall = backendService.updateFoodPreferences(
                userId,
                new UpdateUserDataRequest(currentFoodPreferences));
        currentCall.enqueue(new GaldaRioServiceCallback<List<FoodPreference>>() {

            @Override
            public void success(Response<List<FoodPreference>> response, @NonNull Call<List<FoodPreference>> call) {
                if (response != null && response.body() != null) {
                    userFoodPreferences = response.body();
                    showMessage(R.string.Generic_flashmessage_success, R.string.Settings_tastepreferences_flashmessage_success);
                    hideProgress();
                    // Closing only after a confirmed save means failures keep the user on this
                    // screen.
                    closeActivityWithDelay();
                } else {
                    Timber.d("Update food preferences failed - no response");
                    hideProgress();
                    showNoInternetConnectionMessage(getUpdateTastePreferencesTryAgainClickListener(backendService, userId, currentFoodPreferences));
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<List<FoodPreference>> call) {
                if (response != null && response.raw() != null) {
                    // Unauthenticated responses are logged with the same text as client errors,
                    // with the raw response when present.
                    Timber.d("Update taste preferences failed - client error, body %s", response.raw().toString());
                } else {
                    Timber.d("Update taste preferences failed - client error");
                }

                hideProgress();
                showNoInternetConnectionMessage(getUpdateTastePreferencesTryAgainClickListener(backendService, userId, currentFoodPreferences));
            }

            @Override
            public void clientError(Response<?> response, Call<List<FoodPreference>> call) {
                if (response != null && response.raw() != null) {
                    Timber.d("Update taste preferences failed - client error, body: %s", response.raw().toString());
                } else {
                    Timber.d("Update taste preferences failed - client error");
                }

                hideProgress();
                showNoInternetConnectionMessage(getUpdateTastePreferencesTryAgainClickListener(backendService, userId, currentFoodPreferences));
            }

            @Override
            public void serverError(Response<?> response, Call<List<FoodPreference>> call) {
                if (response != null && response.raw() != null) {
                    Timber.d("Update taste preferences failed - server error, body: %s", response.raw().toString());
                } else {
                    Timber.d("Update taste preferences failed - server error");
                }
                hideProgress();
                showNoInternetConnectionMessage(getUpdateTastePreferencesTryAgainClickListener(backendService, userId, currentFoodPreferences));
            }

            @Override
            public void networkError(IOException e, Call<List<FoodPreference>> call) {
                Timber.e(e, "Update taste preferences failed - network error");
                hideProgress();
                showNoInternetConnectionMessage(getUpdateTastePreferencesTryAgainClickListener(backendService, userId, currentFoodPreferences));
            }

            @Override
            public void unexpectedError(Throwable t, Call<List<FoodPreference>> call) {
                Timber.e(t, "Update taste preferences failed - unexpected error");
                hideProgress();
                showNoInternetConnectionMessage(getUpdateTastePreferencesTryAgainClickListener(backendService, userId, currentFoodPreferences));
            }

        });
    }

    @NonNull
    private NoInternetConnectionLayout.OnTryAgainButtonClickListener getUpdateTastePreferencesTryAgainClickListener(@Nullable GaldaRioBackendService backendService, @Nullable String userId, @Nullable List<FoodPreference> currentFoodPreferences) {
        return new NoInternetConnectionLayout.OnTryAgainButtonClickListener() {
            @Override
            public void onClick() {
                updateFoodPreferences(backendService, userId, currentFoodPreferences);
            }
        };
    }

    /**
     * Posts finish to the main looper to run 1500 ms later, after the success message is shown.
     */
    private void closeActivityWithDelay() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    /**
     * Copies the checkbox states into the enabled flags of the userFoodPreferences objects and
     * returns them in the same order and count. The objects are changed in place, not copied.
     */
    @Nullable
    private List<FoodPreference> getSelectedFoodPreferences() {

        List<FoodPreference> selectedFoodPrefs = new ArrayList<>();
        Stream.of(userFoodPreferences).forEach(foodPreference -> {
            View foodPreferenceView = userFoodPreferencesViews.get(foodPreference.getId());
            // The box is used only if its tag is a String equal to the preference's non-null id.
            if (foodPreferenceView != null && (foodPreferenceView.getTag() instanceof String) && foodPreference.getId() != null && foodPreferenceView.getTag().equals(foodPreference.getId())) {
                foodPreference.setEnabled(((CustomCheckBox) foodPreferenceView).isChecked());
            } else {
                // Entries with no box on screen are sent disabled. In vegetarian mode that means
                // every entry other than spicy, such as beef and fish in [beef, spicy, fish].
                foodPreference.setEnabled(false);
            }
            // Every entry is added, enabled or not, so the server receives the full list.
            selectedFoodPrefs.add(foodPreference);
        });

        return selectedFoodPrefs;
    }

    /**
     * References to views and state are cleared before unbinding so that network callbacks
     * arriving after destruction see null values; setupOptionContainer then skips its redraw.
     */
    @Override
    protected void onDestroy() {

        veggieMeatRadioGroup = null;
        tastePreferencesOptionContainer = null;
        toolbar = null;
        tastePreferencesContainer = null;
        tastePreferencesSaveButton = null;
        userData = null;
        userFoodPreferences = null;
        userFoodPreferencesViews = null;

        unbinder.unbind();

        super.onDestroy();
    }
}
