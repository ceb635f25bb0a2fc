/*
 * A settings card that inflates its own layout and shows the user's current plan from
 * LocalStorage: an icon, the plan name, the portion count and the meal count. Its two buttons
 * start the delivery-settings or plan-configuration activity, both with request code 100. The
 * constructors only inflate and bind the views. setup must run before the card is filled in or
 * clicked, because the click handlers and setupUI dereference localStorage and activity, and those
 * are null until setup assigns them. Changing a custom plan goes through a confirmation dialog
 * first.
 */
package com.galdario.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.activity.main.settings.SettingsConfigurePlanActivity;
import com.galdario.activity.main.settings.SettingsDeliverySettingsActivity;
import com.galdario.models.UserData;
import com.galdario.models.UserPlan;
import com.galdario.storage.LocalStorage;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.PlanDetailsLayout;

public class SettingsBoxConfiguration extends CardView {

    @Bind(R.id.settings_box_configuration_plan_image)
    ImageView planImageView;

    @Bind(R.id.settings_box_configuration_plan)
    PlanDetailsLayout boxPlanDetailsLayout;

    @Bind(R.id.settings_box_configuration_meals)
    PlanDetailsLayout mealsPlanDetailsLayout;

    @Bind(R.id.settings_box_configuration_people)
    PlanDetailsLayout peoplePlanDetailsLayout;

    /**
     * Assigned only by setup and read on every click.
     */
    LocalStorage localStorage;

    /**
     * The host activity: it starts the child activities and supplies the fragment manager for the
     * dialog.
     */
    private GaldaRioBasicActivity activity;

    /**
     * Replaced by a new dialog on each custom-plan click.
     */
    private CustomDialog dialog;

    /**
     * The constructor's context, used for inflation and for the dialog strings.
     */
    private Context context;

    @OnClick(R.id.settings_box_configuration_delivery)
    public void onDeliveryChangeClick() {
        Intent intent = SettingsDeliverySettingsActivity.getIntent(activity);
        // Both buttons use request code 100, so the host receives the same code whichever activity
        // returns.
        activity.startActivityForResult(intent, 100);
    }

    @OnClick(R.id.settings_box_configuration_change_plan)
    public void onChangePlanClick() {
        // Each link of the chain is checked before the next is read, and the literal comes first
        // in equals, so a missing user, plan or product type falls through to opening the activity
        // directly.
        if (localStorage.getUserData() != null && localStorage.getUserData().getUserPlan() != null
                && "custom".equals(localStorage.getUserData().getUserPlan().getProductType())) {
            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder.setTitle(context.getString(R.string.Settings_customplan_title));
            builder.setMessage(context.getString(R.string.Settings_customplan_body));
            builder.setButton(context.getString(R.string.Settings_customplan_cta));
            // Confirming in the dialog leads to the same activity that non-custom plans open
            // straight away.
            builder.setButtonClickListener(view -> openSettingsConfActivity());
            builder.setShowClose(true);
            dialog = builder.create();
            // The dialog is shown as a fragment on the host's support fragment manager under the
            // tag "dialog".
            dialog.show(activity.getSupportFragmentManager(), "dialog");
        } else {
            openSettingsConfActivity();
        }
    }

    private void openSettingsConfActivity() {
        Intent intent = SettingsConfigurePlanActivity.getIntent(activity);
        activity.startActivityForResult(intent, 100);
    }


    public SettingsBoxConfiguration(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public SettingsBoxConfiguration(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SettingsBoxConfiguration(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true, the layout becomes this card's children and inflate returns the
        // card itself, so the binding below searches within the card.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_settings_box_configuration, this, true);
        ButterKnife.bind(this, view);
    }

    public void setup(LocalStorage localStorage, GaldaRioBasicActivity activity) {
        this.localStorage = localStorage;
        this.activity = activity;
        setupUI();
    }

    private void setupUI() {

        // Corner radius and elevation are applied in setup rather than in the constructors.
        this.setRadius(getContext().getResources().getDimension(R.dimen.MS_card_corner_radius));
        this.setCardElevation(getContext().getResources().getDimension(R.dimen.MS_card_elevation));

        UserData userData = localStorage.getUserData();

        // With no user data or no plan, nothing is changed, and the views keep their layout
        // defaults.
        if (userData != null) {
            UserPlan userPlan = userData.getUserPlan();
            if (userPlan != null) {
                // Each section is set visible before it may be hidden, so calling setup again
                // after a plan change restores rows hidden on the earlier call.
                if (planImageView != null) {
                    planImageView.setVisibility(VISIBLE);
                    if (userPlan.getProductType() != null) {
                        // Any non-null type other than "custom" or "family" falls to the
                        // two-person icon.
                        if (userPlan.getProductType().equals("custom")) {
                            planImageView.setImageResource(R.drawable.box_configuration_custom);
                        } else if (userPlan.getProductType().equals("family")) {
                            planImageView.setImageResource(R.drawable.box_configuration_family);
                        } else {
                            // Currently 2 person and web have the same icon
                            planImageView.setImageResource(R.drawable.box_configuration_two_person);
                        }
                    } else {
                        planImageView.setVisibility(GONE);
                    }
                }

                if (boxPlanDetailsLayout != null) {
                    boxPlanDetailsLayout.setVisibility(VISIBLE);
                    if (userPlan.getProductType() != null) {
                        // The null check above is required because a switch on a null String
                        // throws; any value other than the three listed hides the row.
                        switch (userPlan.getProductType()) {
                            case "custom":
                                boxPlanDetailsLayout.setPlanDetails(getResources().
                                        getString(R.string.Settings_configureplan_plan_other));
                                break;
                            case "family":
                                boxPlanDetailsLayout.setPlanDetails(getResources().
                                        getString(R.string.Settings_configureplan_plan_family));
                                break;
                            case "web":
                                boxPlanDetailsLayout.setPlanDetails(getResources().
                                        getString(R.string.Settings_configureplan_plan_web));
                                break;
                            default:
                                boxPlanDetailsLayout.setVisibility(GONE);
                                break;
                        }
                    } else {
                        boxPlanDetailsLayout.setVisibility(GONE);
                    }
                }

                if (peoplePlanDetailsLayout != null) {
                    peoplePlanDetailsLayout.setVisibility(VISIBLE);
                    if (userPlan.getProductType() != null) {
                        if (userPlan.getProductType().equals("custom")) {
                            // Only custom plans show the portion count, for example 4 portions
                            // becomes "4".
                            peoplePlanDetailsLayout.setPlanDetails(String.valueOf(userPlan.getNumberOfPortions()));
                        } else {
                            peoplePlanDetailsLayout.setVisibility(GONE);
                        }
                    } else {
                        peoplePlanDetailsLayout.setVisibility(GONE);
                    }
                }

                if (mealsPlanDetailsLayout != null) {
                    // The meals row is never hidden; the meal count is placed into a format string
                    // through the activity supplied by setup.
                    mealsPlanDetailsLayout.setPlanDetails(activity.getString(R.string.Settings_changeplan_label_content2, userPlan.getNumberOfMeals()));
                }
            }
        }
    }
}
