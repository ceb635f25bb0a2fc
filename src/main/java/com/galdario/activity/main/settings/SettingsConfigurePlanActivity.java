/*
 * Lets the user pick a meal plan in settings and save it to the backend. Plans are read from local
 * storage, custom and deleted ones are dropped, and the rest are split into "web" and "family"
 * lists sorted by meal count. These lists back one type selector and two meal-count selectors, and
 * only one meal-count selector is visible at a time. Every selector change goes through one shared
 * listener that updates currentSelectedPlan and the price, shipping and tax views. Saving opens a
 * confirmation dialog; confirming a different plan sends an update request, reloads user data,
 * posts it on the event bus and then shows a second dialog whose positive button finishes the
 * activity with a result.
 */
package com.galdario.activity.main.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.components.buttonView.ButtonViewListener;
import com.galdario.di.DaggerInjector;
import com.galdario.events.UserDataEvent;
import com.galdario.models.Plan;
import com.galdario.models.UpdateUserPlan;
import com.galdario.models.UserData;
import com.galdario.models.UserPlan;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.request.UpdateUserPlanRequest;
import com.galdario.network.requester.NetworkRequester;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.RadioGridGroup;
import com.galdario.utils.TextUtil;
import com.galdario.utils.storage.StorageUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Relies on localStorage from the base activity, which Dagger injects alongside service before
 * setupUI reads it.
 */
public class SettingsConfigurePlanActivity extends GaldaRioBasicActivity {

    // Positions of the plan types in the plan type radio group
    private static final int CONFIGURE_PLAN_FOR_TWO_PEOPLE_PLAN_POSITION = 0;
    private static final int CONFIGURE_PLAN_FOR_FAMILY_PLAN_POSITION = 1;

    // UI
    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    /**
     * Hosts the save button; its custom container also receives the inflated plan details layout
     * in onCreate.
     */
    @BindView(R.id.settings_configure_plan_save_bottom_bar)
    ButtonBottomBarLayout configurePlanSaveBottomBar;

    /**
     * Two-item plan type selector; positions 0 and 1 match the constants above and also serve as
     * the checked id compared in preselectUserPlan.
     */
    @BindView(R.id.settings_configure_plan_type_radiogridgroup)
    RadioGridGroup planTypeRadioGroup;

    /**
     * Meal-count choices for web plans; item positions follow the sorted "web" list in
     * plansForTypesMap, so a checked position indexes that list directly.
     */
    @BindView(R.id.settings_configure_meals_web_radiogridgroup)
    RadioGridGroup mealsWebRadioGroup;

    /**
     * Meal-count choices for family plans, shown in place of the web group when a family plan is
     * selected.
     */
    @BindView(R.id.settings_configure_meals_family_radiogridgroup)
    RadioGridGroup mealsFamilyRadioGroup;

    @BindView(R.id.settings_configure_plan_price_value)
    TextView configurePlanPriceValueTextView;

    @BindView(R.id.settings_configure_plan_image)
    ImageView configurePlanImageView;

    @BindView(R.id.settings_configure_plan_shipment_value)
    TextView settingsConfigurePlanShipmentValue;

    @BindView(R.id.settings_configure_plan_tax_disclaimer)
    TextView settingsConfigurePlanTaxDisclaimer;

    // Inject

    @Inject
    GaldaRioBackendService service;

    // Local data

    private UserData currentUserData;

    /**
     * Plans read from local storage with custom and deleted entries removed; also used to restore
     * the saved plan when the confirmation is cancelled.
     */
    private List<Plan> plans;

    /**
     * Maps "web" and "family" to that type's plans sorted by ascending meal count; built only when
     * plans is non-empty, so otherwise it stays null.
     */
    private Map<String, List<Plan>> plansForTypesMap;

    /**
     * The plan whose price is shown and which is sent on save; replaced by every selector change.
     */
    private Plan currentSelectedPlan;

    /**
     * Confirmation dialog; dismissed and cleared by its listener, or dismissed after a successful
     * update.
     */
    private CustomDialog modalDialog;

    /**
     * Follow-up dialog shown after a successful update; cleared by its own listener.
     */
    private CustomDialog secondDialog;

    /**
     * Builds the explicit intent that starts this screen; it carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SettingsConfigurePlanActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setScreenName("Plan details");
        setContentView(R.layout.activity_settings_configure_plan);

        // Add view in scroll custom container
        ButtonBottomBarLayout customContainer = findViewById(R.id.settings_configure_plan_save_bottom_bar);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The details layout is attached to the bottom bar's custom container before binding, so
        // that ButterKnife can find the views inside it.
        layoutInflater.inflate(R.layout.view_settings_configure_plan_details, customContainer.getCustomContainer(), true);

        unbinder = ButterKnife.bind(this);
        // Injection has to come before setupUI, which reads the injected localStorage.
        DaggerInjector.get().inject(this);

        setupUI();
    }

    private void setupUI() {
        toolbar.setupToolbarForActivity(this);

        setupSaveBottomBar(configurePlanSaveBottomBar, getSaveButtonClickListener());

        // currentUserData is used on save to compare plan ids and on cancel to restore the saved
        // selection.
        currentUserData = (localStorage != null ? localStorage.getUserData() : null);
        plans = localStorage != null ? localStorage.getPlans() : null;
        // The list from storage is filtered in place and then split by type. Preselection must
        // follow setupPlans because it reads plansForTypesMap and checks items in the filled
        // groups.
        plans = removeCustomAndDeletePlans(plans);
        setupPlans(plans);

        // Saved plan
        UserData userData = localStorage != null ? localStorage.getUserData() : null;
        // With no stored user or user plan, nothing is preselected and currentSelectedPlan stays
        // null until a selector fires.
        if (userData != null) {
            UserPlan userPlan = userData.getUserPlan();
            if (userPlan != null) {
                preselectUserPlan(userPlan, plans);
            }
        }
    }

    private void setupSaveBottomBar(ButtonBottomBarLayout bottomBarLayout, ButtonViewListener buttonViewListener) {
        // If either argument is null, the bar gets no click handler.
        if (bottomBarLayout != null && buttonViewListener != null) {
            bottomBarLayout.setOnButtonClickListener(buttonViewListener);
        }
    }

    private void setupPlans(List<Plan> plans) {
        // A null or empty list leaves every selector unfilled. Plans of any type other than "web"
        // or "family" get no list and no selector.
        if (plans != null && plans.size() > 0) {
            if (plansForTypesMap == null) {
                plansForTypesMap = new HashMap<>();
            }
            plansForTypesMap.put("web", getPlansForType(plans, "web"));
            plansForTypesMap.put("family", getPlansForType(plans, "family"));

            setupTypesRadioGroup();
            // Both meal groups are filled up front; updateMealsView later only switches which one
            // is visible and checked.
            setupMealsRadioGroup(plansForTypesMap.get("web"), mealsWebRadioGroup);
            setupMealsRadioGroup(plansForTypesMap.get("family"), mealsFamilyRadioGroup);
        }
    }

    private void setupTypesRadioGroup() {
        if (planTypeRadioGroup != null) {
            // Clearing first stops repeated setup from duplicating the two type items, whose order
            // must match the position constants.
            planTypeRadioGroup.removeAllViews();
            List<String> typesItems = new ArrayList<>();
            typesItems.add(getString(R.string.Settings_configureplan_plan_web));
            typesItems.add(getString(R.string.Settings_configureplan_plan_family));
            planTypeRadioGroup.setItems(typesItems);
            planTypeRadioGroup.setOnCheckedChangeListener(radioGroupListener);
        }
    }

    private void preselectUserPlan(UserPlan userPlan, List<Plan> plans) {
        // A custom plan has no entry in the filtered list, so it maps to the family plan with 2
        // meals, or to the first plan in the list if none matches. Any other saved plan is looked
        // up by id, again falling back to the first plan.
        if (userPlan.getProductType().equals("custom")) {
            currentSelectedPlan = getPlan(plans, "family", 2);
        } else {
            currentSelectedPlan = Stream.of(plans)
                    .filter(plan -> plan.getId().equals(userPlan.getId()))
                    .findFirst()
                    .orElse(plans.get(0));
        }

        // Example: a saved web plan with 4 meals at index 1 of the sorted web list checks type
        // position 0, shows the two-person image and checks meal item 1. The type group is
        // re-checked only when its checked id differs, and any other product type matches no case
        // and leaves the views as they are.
        switch (currentSelectedPlan.getProductType()) {
            case "web": {
                setPlanImage(R.drawable.box_configuration_two_person);
                if (planTypeRadioGroup.getCheckedCheckableImageButtonId() != CONFIGURE_PLAN_FOR_TWO_PEOPLE_PLAN_POSITION) {
                    planTypeRadioGroup.check(CONFIGURE_PLAN_FOR_TWO_PEOPLE_PLAN_POSITION);
                }
                // indexOf finds the plan because the map lists hold the same Plan objects as
                // plans.
                updateMealsView(plansForTypesMap.get("web").indexOf(currentSelectedPlan));
                break;
            }
            case "family": {
                setPlanImage(R.drawable.box_configuration_family);
                if (planTypeRadioGroup.getCheckedCheckableImageButtonId() != CONFIGURE_PLAN_FOR_FAMILY_PLAN_POSITION) {
                    planTypeRadioGroup.check(CONFIGURE_PLAN_FOR_FAMILY_PLAN_POSITION);
                }
                updateMealsView(plansForTypesMap.get("family").indexOf(currentSelectedPlan));
                break;
            }
        }
    }

    /**
     * Sorting by meal count matches getPlansForType, which is what lets a checked position index
     * the map list. Each label is the frequency string filled with that plan's meal count.
     */
    private void setupMealsRadioGroup(List<Plan> plans, RadioGridGroup radioGroup) {
        if (radioGroup != null) {
            radioGroup.removeAllViews();
            List<Plan> plansSorted = Stream
                    .of(plans)
                    .sortBy(Plan::getNumberOfMeals)
                    .collect(Collectors.toList());
            radioGroup.setItems(
                    Stream.of(plansSorted)
                            .map(plan -> getString(R.string.Settings_configureplan_frequency_item, "" + plan.getNumberOfMeals()))
                            .collect(Collectors.toList()),
                    Gravity.CENTER,
                    2
            );
            radioGroup.setOnCheckedChangeListener(radioGroupListener);
        }
    }

    /**
     * One listener serves all three groups and tells them apart by object identity.
     */
    private RadioGridGroup.OnCheckedChangeListener radioGroupListener = (group, position) -> {
        if (group == planTypeRadioGroup) {
            switch (position) {
                case CONFIGURE_PLAN_FOR_TWO_PEOPLE_PLAN_POSITION: {
                    // Switching type keeps the current meal count when the new type offers it;
                    // otherwise getPlan falls back to the first, lowest-count plan of that type.
                    // Example: web with 3 meals, switched to a family list with 2 and 4 meals,
                    // gives family with 2.
                    currentSelectedPlan = getPlan(plansForTypesMap.get("web"), "web", currentSelectedPlan != null ? currentSelectedPlan.getNumberOfMeals() : 0);
                    setPlanImage(R.drawable.box_configuration_two_person);
                    break;
                }
                case CONFIGURE_PLAN_FOR_FAMILY_PLAN_POSITION: {
                    currentSelectedPlan = getPlan(plansForTypesMap.get("family"), "family", currentSelectedPlan != null ? currentSelectedPlan.getNumberOfMeals() : 0);
                    setPlanImage(R.drawable.box_configuration_family);
                    break;
                }
            }
            // A type position other than 0 or 1 leaves currentSelectedPlan unchanged and only
            // refreshes its meal view.
            updateMealsView(plansForTypesMap.get(currentSelectedPlan.getProductType()).indexOf(currentSelectedPlan));
        } else {
            // For a meal group, the checked position is the index into that type's sorted list, so
            // the plan is taken directly and only the price views need refreshing.
            currentSelectedPlan = plansForTypesMap.get(group == mealsFamilyRadioGroup ? "family" : "web").get(position);
            setBottomBarPrices(currentSelectedPlan);
        }
    };

    /**
     * The argument is a position in the sorted list of the selected plan's type, not a meal count.
     * The method checks that item, shows only that type's meal group (any type other than "web" is
     * treated as family) and refreshes the prices.
     */
    private void updateMealsView(int planNoOfMeals) {
        if (currentSelectedPlan.getProductType().equals("web")) {
            mealsWebRadioGroup.check(planNoOfMeals);
            mealsWebRadioGroup.setVisibility(View.VISIBLE);
            mealsFamilyRadioGroup.setVisibility(View.GONE);
        } else {
            mealsWebRadioGroup.setVisibility(View.GONE);
            mealsFamilyRadioGroup.check(planNoOfMeals);
            mealsFamilyRadioGroup.setVisibility(View.VISIBLE);
        }

        setBottomBarPrices(currentSelectedPlan);
    }

    /**
     * Returns the first plan matching both type and meal count, else the list's first plan.
     * Because orElse takes a value, plans.get(0) is evaluated before the search, so an empty list
     * throws IndexOutOfBoundsException.
     */
    private Plan getPlan(List<Plan> plans, String productType, int numberOfMeals) {
        return Stream.of(plans)
                .filter(plan -> (plan.getProductType().equals(productType) && plan.getNumberOfMeals() == numberOfMeals))
                .findFirst()
                .orElse(plans.get(0));
    }

    /**
     * A null list or null type gives an empty result, and null entries or entries without a
     * product type are skipped. The result is a new list sorted by ascending meal count and is
     * never null.
     */
    private List<Plan> getPlansForType(List<Plan> plans, String type) {
        List<Plan> plansForType = new ArrayList<>();

        if (plans != null && type != null) {
            for (Plan plan : plans) {
                if (plan != null && plan.getProductType() != null && plan.getProductType().equals(type)) {
                    plansForType.add(plan);
                }
            }
        }

        return Stream.of(plansForType)
                .sortBy(Plan::getNumberOfMeals)
                .collect(Collectors.toList());
    }

    /**
     * Removes custom and soft-deleted plans from the given list itself through its iterator, then
     * returns the same list. Entries that are null or have no product type are kept, because the
     * deletedAt check is only reached once the type is non-null.
     */
    private List<Plan> removeCustomAndDeletePlans(List<Plan> plans) {
        if (plans != null && plans.size() > 0) {
            ListIterator<Plan> plansListIterator = plans.listIterator();
            while (plansListIterator.hasNext()) {
                Plan nextPlan = plansListIterator.next();
                if (nextPlan != null
                        && nextPlan.getProductType() != null
                        && (nextPlan.getProductType().equals("custom") || nextPlan.getDeletedAt() != null)) {
                    plansListIterator.remove();
                }
            }
        }
        return plans;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button behaves like back.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setPlanImage(@DrawableRes int drawableRes) {
        if (configurePlanImageView != null) {
            configurePlanImageView.setImageResource(drawableRes);
        }
    }

    /**
     * The price, shipping and tax views all follow the same plan. A null plan leaves price and tax
     * as they are and hides shipping.
     */
    private void setBottomBarPrices(Plan plan) {
        setPrice(plan);
        setShippingValue(plan);
        setTaxDisclaimer(plan);
    }

    private void setShippingValue(Plan plan) {
        if (plan != null && plan.showShipping()) {
            settingsConfigurePlanShipmentValue.setVisibility(View.VISIBLE);
            // Shipping is shown as "+ <price> <label>", with the cost formatted for the stored
            // country.
            String priceWithCurrency = TextUtil.getPriceWithCurrency(
                    plan.getShippingCost(),
                    StorageUtil.getCountry(localStorage)
            );
            settingsConfigurePlanShipmentValue.setText(String.format("+ %s %s",
                    priceWithCurrency,
                    getString(R.string.Orders_bottomBar_shippingCost)));
        } else {
            settingsConfigurePlanShipmentValue.setVisibility(View.GONE);
        }
    }

    private void setTaxDisclaimer(Plan plan) {
        if (plan != null) {
            settingsConfigurePlanTaxDisclaimer.setVisibility(plan.showAdditionalTax() ? View.VISIBLE : View.GONE);
        }
    }

    private void setPrice(Plan plan) {
        if (plan != null) {
            configurePlanPriceValueTextView.setText(plan.getFormattedTotalPrice(StorageUtil.getCountry(localStorage)));
        }
    }

    private ButtonViewListener getSaveButtonClickListener() {
        // Runs when the save button is pressed; the position passed in is ignored, and
        // currentSelectedPlan must already be set.
        return position -> {
            String planType = getString(currentSelectedPlan.getProductType().equalsIgnoreCase("family")
                    ? R.string.Settings_changePlan_confirmation_modal_family_plan
                    : R.string.Settings_changePlan_confirmation_modal_person_plan);
            String dialogBody = String.format(getString(R.string.Settings_changePlan_confirmation_modal_body),
                    planType,
                    String.valueOf(currentSelectedPlan.getNumberOfMeals()));

            SpannableStringBuilder dialogMessage = new SpannableStringBuilder(dialogBody);
            // The first occurrence of the plan type phrase is set in bold, and so is everything
            // from the first occurrence of the meal count digits to the end of the body.
            dialogMessage.setSpan(new StyleSpan(Typeface.BOLD), dialogBody.indexOf(planType), dialogBody.indexOf(planType) + planType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialogMessage.setSpan(new StyleSpan(Typeface.BOLD), dialogBody.indexOf(String.valueOf(currentSelectedPlan.getNumberOfMeals())), dialogBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Build first modal dialog
            modalDialog = new CustomDialog.Builder()
                    .setTitle(getString(R.string.Settings_changePlan_confirmation_modal_title))
                    .setMessage(dialogMessage)
                    .setPositiveButton(getString(R.string.Settings_changePlan_confirmation_modal_cta1))
                    .setNegativeButton(getString(R.string.Settings_changePlan_confirmation_modal_cta2))
                    .setShowClose(true)
                    .setButtonsClickListener(getModalDialog())
                    .create();
            // Button presses in this dialog are handled by the listener from getModalDialog.
            modalDialog.show(getSupportFragmentManager(), "configure_plan_confirmation_modal");
        };
    }

    private DialogInterface.OnClickListener getModalDialog() {
        // Positive: if the chosen plan id differs from the stored user plan id, the update is sent
        // with the user's current delivery slot and weekday; otherwise success is shown and the
        // dialog closes without a request. Any other button dismisses the dialog and restores the
        // saved plan in the selectors.
        return (dialog, buttonClicked) -> {
            switch (buttonClicked) {
                case DialogInterface.BUTTON_POSITIVE: {
                    // A plan without an id does nothing and leaves the dialog open.
                    if (currentSelectedPlan != null && currentSelectedPlan.getId() != null) {
                        if (currentUserData != null
                                && currentUserData.getUserPlan() != null
                                && !currentUserData.getUserPlan().getId().equals(currentSelectedPlan.getId())) {
                            // The enclosing check already guarantees a user and a user plan, so
                            // these values come from the stored plan.
                            UserPlan userPlan = currentUserData != null ? currentUserData.getUserPlan() : null;
                            updateUserPlan(service,
                                    getUpdateUserCallListener(),
                                    currentUserData != null ? currentUserData.getId() : null,
                                    currentSelectedPlan.getId(),
                                    userPlan != null ? userPlan.getDeliverySlotId() : null,
                                    userPlan != null ? userPlan.getWeekday() : 0);
                        } else {
                            showMessage(R.string.Generic_flashmessage_success, R.string.Settings_plansettings_flashmessage_success);
                            if (modalDialog != null) {
                                modalDialog.dismiss();
                                modalDialog = null;
                            }
                        }
                    }
                    break;
                }

                default: {
                    if (modalDialog != null) {
                        modalDialog.dismiss();
                        modalDialog = null;
                    }
                    preselectUserPlan(currentUserData.getUserPlan(), plans);
                    break;
                }
            }
        };
    }

    private DialogInterface.OnClickListener getModal2Dialog() {
        // Positive sets result code 200 and finishes the activity; every button, positive
        // included, dismisses the dialog.
        return (dialog, buttonClicked) -> {
            switch (buttonClicked) {
                case DialogInterface.BUTTON_POSITIVE: {
                    setResult(200);
                    finish();
                    break;
                }
            }
            if (secondDialog != null) {
                secondDialog.dismiss();
                secondDialog = null;
            }
        };
    }

    private void updateUserPlan(GaldaRioBackendService service, GaldaRioCallListener galdaRioCallListener,
                                String userId, String planId, String deliverySlotId, int weekday) {
        // If any required value is null, no request is sent and no progress indicator appears.
        if (service != null
                && galdaRioCallListener != null
                && planId != null
                && deliverySlotId != null
                && userId != null) {

            UpdateUserPlan updateUserPlan = new UpdateUserPlan(planId, deliverySlotId, weekday);

            // galdaRioCallListener is handed to the callback and drives the progress indicator
            // around this call.
            service.updateUserPlan(userId, new UpdateUserPlanRequest(updateUserPlan)).enqueue(new GaldaRioServiceCallback<UserData>() {
                @Override
                public void success(Response<UserData> response, Call<UserData> call) {
                    // A successful call without a body is treated as a failure.
                    if (response != null && response.body() != null) {
                        // RELOAD USER DATA
                        NetworkRequester.reloadUserData(service, localStorage, new ServiceCallbackListener() {
                            @Override
                            public void onSuccess(Response<?> response) {
                                // Update the UI
                                EventBus.getDefault().postSticky(new UserDataEvent(localStorage.getUserData()));
                            }

                            @Override
                            public void onFailure(Response<?> response) {
                            }
                        });

                        showMessage(R.string.Generic_flashmessage_success, R.string.Settings_plansettings_flashmessage_success);
                        // The confirmation is dismissed before the follow-up dialog takes its
                        // place.
                        modalDialog.dismiss();

                        CustomDialog.Builder secondDialogBuilder = new CustomDialog.Builder();
                        secondDialog = secondDialogBuilder.setTitle(getString(R.string.Settings_changePlan_confirmation_modal2_title))
                                .setMessage(getString(R.string.Settings_changePlan_confirmation_modal2_body))
                                .setPositiveButton(getString(R.string.Settings_changePlan_confirmation_modal2_cta2))
                                .setNegativeButton(getString(R.string.Settings_changePlan_confirmation_modal2_cta1))
                                .setShowClose(true)
                                .setButtonsClickListener(getModal2Dialog())
                                .create();
                        secondDialog.show(getSupportFragmentManager(), "recipe_rating_reason_comments");
                    } else {
                        Timber.d("Update user plan failed - no response");
                        showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                    }
                }

                @Override
                public void unauthenticated(Response<?> response, Call<UserData> call) {
                    // Each error branch logs what it has and shows a generic error, leaving the
                    // confirmation dialog open.
                    if (response != null && response.raw() != null) {
                        Timber.d("Update user plan failed - unauthenticated, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Update user plan failed - unauthenticated");
                    }
                    showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                }

                @Override
                public void clientError(Response<?> response, Call<UserData> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Update user plan failed - client error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Update user plan failed - client error");
                    }
                    showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                }

                @Override
                public void serverError(Response<?> response, Call<UserData> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Update user plan failed - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Update user plan failed - server error");
                    }
                    showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                }

                @Override
                public void networkError(IOException e, Call<UserData> call) {
                    // Connectivity failures get their own message instead of the generic error.
                    Timber.e("Update user plan failed - no internet connect");
                    showNoInternetConnectionMessage();
                }

                @Override
                public void unexpectedError(Throwable t, Call<UserData> call) {
                    Timber.e("Update user plan failed - unexpected error");
                    showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                }
            }, galdaRioCallListener);
        }
    }

    // Network calls

    private GaldaRioCallListener getUpdateUserCallListener() {
        // Shows progress while the update runs and hides it on either outcome.
        return new GaldaRioCallListener() {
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
        };
    }

    @Override
    protected void onDestroy() {
        // View bindings are released before the base class tears down.
        unbinder.unbind();
        super.onDestroy();
    }
}
