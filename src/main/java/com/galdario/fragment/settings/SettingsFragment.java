/*
 * Drives a settings screen that shows either an active-membership layout (plan details, box
 * configuration and an optional fruitbox switch) or an inactive layout with a reactivation widget,
 * and also handles logout and the contact link. Views are bound in onCreateView, and dependencies
 * are injected in onActivityCreated before setUI first runs. setUI runs again when the fragment is
 * shown, when the account is stopped and when it is reactivated. Turning the fruitbox switch off
 * runs a chain: reason dialog, an optional fetch of translations and reasons, a comment dialog,
 * then a removal request. Each add or remove reloads user data on success, and each failure or
 * cancel flips the switch back.
 */
package com.galdario.fragment.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.activity.WebViewActivity;
import com.galdario.activity.main.MainActivity;
import com.galdario.activity.onboarding.OnboardingActivity;
import com.galdario.adapters.DialogListAdapter;
import com.galdario.di.DaggerInjector;
import com.galdario.di.modules.GaldaRioModule;
import com.galdario.events.AddonsEvent;
import com.galdario.events.UserDataEvent;
import com.galdario.listeners.OnUserDataEventListener;
import com.galdario.models.Addon;
import com.galdario.models.Reason;
import com.galdario.models.UserData;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.apollo.MSApolloClient;
import com.galdario.network.requester.NetworkRequester;
import com.galdario.network.requester.TranslationRequester;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.ReactivationWidget;
import com.galdario.utils.IterableUtils;
import com.galdario.utils.SharedManager;
import com.galdario.utils.ThreadUtil;
import com.galdario.utils.TrackEvents;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.utils.storage.TranslationsUtils;
import com.galdario.utils.tracking.SettingsTracking;
import com.galdario.views.fruitbox.FruitboxView;
import com.galdario.views.settings.SettingsBoxConfiguration;
import com.galdario.views.settings.SettingsContactView;
import com.galdario.views.settings.SettingsDetailsConfigurationView;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Serves as the reactivation widget's result listener, the user-data event listener and the
 * contact view's click listener, so those views call back into this fragment.
 */
public class SettingsFragment extends GaldaRioBasicFragment
        implements ReactivationWidget.OnReactiveAccountListener, OnUserDataEventListener, SettingsContactView.ContactViewListener {

    /**
     * Set by SettingsFragment_MembersInjector when DaggerInjector injects in onActivityCreated,
     * and null before that, which is why some helpers check localStorage for null.
     */
    @Inject LocalStorage localStorage;
    @Inject TranslationsStorage translationsStorage;
    @Inject GaldaRioBackendService service;
    @Inject SharedManager sharedManager;
    @Inject IterableUtils iterableUtils;

    /**
     * Bound by ButterKnife in onCreateView and released through the unbinder in onDestroyView.
     */
    @BindView(R.id.settings_contact_container) SettingsContactView settingsContactView;
    @BindView(R.id.settings_box_configuration) SettingsBoxConfiguration detailsBoxConfiguration;
    @BindView(R.id.settings_configuration_details_container) SettingsDetailsConfigurationView detailsConfigurationView;
    @BindView(R.id.settings_fruitbox_container) FruitboxView fruitboxSettingsView;
    @BindView(R.id.settings_activation_widget) ReactivationWidget reactivationWidget;

    /**
     * Stays null until fetchFruitboxPlanReasons succeeds; a row position in the reasons dialog
     * indexes into this list.
     */
    private List<Reason> skipPlanReasons;
    /**
     * Cleared as soon as one of its buttons is handled, so a second click finds null and does
     * nothing.
     */
    private CustomDialog skipPlanCommentDialog;
    /**
     * Built in openSkipReasonDialog; the fetch callbacks fill or dismiss it, and it is set to null
     * once a reason is picked.
     */
    private CustomDialog skipPlanReasonsDialog;
    /**
     * Reset to null each time the comment dialog opens, updated on every keystroke, and sent as
     * the removal comment, or as an empty string if nothing was typed.
     */
    private String comment;

    public static SettingsFragment getInstance() {
        return new SettingsFragment();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come first, because the lines below read localStorage and setUI depends
        // on every injected field.
        DaggerInjector.get().inject(this);

        // The cast requires the host activity to be a GaldaRioBasicActivity; the view receives the
        // stored plan together with that activity.
        detailsBoxConfiguration
                .setViewData(new Pair<>(localStorage.getUserData().getUserPlan(), (GaldaRioBasicActivity) getActivity()));
        // Stopping the account from the details view rebuilds the layout, which then switches to
        // the inactive view with the reactivation widget.
        detailsConfigurationView.setOnStopAccountListener(getOnStopAccountListener());
        setUI();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Tracks the tap and only asks for confirmation; logout itself happens through the positive
     * button in getLogoutButtonsClickListener.
     */
    @OnClick(R.id.logout_button) public void onLogoutButtonClick() {
        TrackEvents.setEvent(SettingsTracking.Interactions.Logout.INSTANCE, getActivity());

        CustomDialog.Builder builder = new CustomDialog.Builder();
        builder.setTitle(getString(R.string.Settings_logout_confirmationModal_title));
        builder.setMessage(getString(R.string.Settings_logout_confirmationModal_body));
        builder.setPositiveButton(getString(R.string.Settings_logout_cta1));
        builder.setNegativeButton(getString(R.string.Settings_logout_cta2));
        builder.setButtonsClickListener(getLogoutButtonsClickListener());
        builder.setShowClose(false);
        builder.setDialogName("Logout");
        CustomDialog dialog = builder.create();
        dialog.show(getChildFragmentManager(), "logout_dialog");
    }

    /**
     * EventBus delivers this on the main thread; when addons arrive after the screen was drawn,
     * the fruitbox section is rebuilt from storage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonsEvent(AddonsEvent event) {
        if (event != null && event.isAddonsReceived()) {
            setupFruitboxView(getFeatures(localStorage), getAddons(localStorage));
        }
    }

    /**
     * The box configuration is refreshed from stored user data rather than from the event's
     * payload, so the event only signals that a reload happened, as posted by fetchUserData. The
     * null check covers delivery after the views were unbound.
     */
    @Override
    public void onUserDataEvent(UserDataEvent event) {
        if (event != null && event.getUserData() != null) {
            if (detailsBoxConfiguration != null) {
                detailsBoxConfiguration
                        .setViewData(new Pair<>(localStorage.getUserData().getUserPlan(), (GaldaRioBasicActivity) getActivity()));
            }
        }
    }

    /**
     * Clears stored user data and translations, resets the injected module and the client's
     * caches, and unregisters through iterableUtils before opening onboarding.
     */
    private void logoutUser() {
        TrackEvents.setEvent(SettingsTracking.Interactions.ConfirmLogout.INSTANCE, getActivity());

        if (localStorage != null) {
            localStorage.clearLocalStorage();
        }
        if (translationsStorage != null) {
            translationsStorage.clearTranslations();
        }
        GaldaRioModule.invalidateAll();
        MSApolloClient.getInstance().invalidateAll();
        MSApolloClient.getInstance().clearCache();
        iterableUtils.unregister();

        Intent logoutIntent = OnboardingActivity.getIntent(getActivity());
        // CLEAR_TOP with NEW_TASK, followed by finish(), keeps the settings activity out of the
        // back stack after logout.
        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(logoutIntent);
        getActivity().finish();
    }

    /**
     * The positive button dismisses the dialog and logs out, the negative button only dismisses
     * it, and any other button value has no effect.
     */
    private DialogInterface.OnClickListener getLogoutButtonsClickListener() {
        return (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    logoutUser();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        };
    }

    /**
     * setUI touches views, so it is posted to the UI thread; when getActivity() is null the
     * fragment is detached and nothing is redrawn.
     */
    private SettingsDetailsConfigurationView.OnStopAccountListener getOnStopAccountListener() {
        return () -> {
            if (getActivity() != null) {
                ThreadUtil.runOnUiThread(this::setUI);
            }
        };
    }

    /**
     * Both helpers return null before injection, so callers must handle a null map or list.
     */
    private Map<String, List<String>> getFeatures(LocalStorage localStorage) {
        return localStorage != null ? localStorage.getFeatures() : null;
    }

    private List<Addon> getAddons(LocalStorage localStorage) {
        return localStorage != null ? localStorage.getAddons() : null;
    }

    @Override public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Runs on first display, on show, on account stop and on reactivation; each call re-registers
     * the listeners and picks the layout from the stored membership state.
     */
    private void setUI() {
        reactivationWidget.setup((GaldaRioBasicActivity) getActivity());
        settingsContactView.setContactViewListener(this);
        reactivationWidget.onReactiveAccountListener = this;

        if (StorageUtil.isMembershipActive(localStorage)) {
            setupActiveView();

            // The fruitbox section is set up only when addons are already stored; otherwise
            // onAddonsEvent sets it up once they arrive.
            List<Addon> addons = getAddons(localStorage);

            if (addons != null) {
                setupFruitboxView(getFeatures(localStorage), addons);
            }
        } else {
            setupInactiveView();
        }
    }

    /**
     * Only this method hides the fruitbox view; setupActiveView leaves its visibility to
     * setupFruitboxView.
     */
    private void setupInactiveView() {
        reactivationWidget.setVisibility(View.VISIBLE);

        if (detailsConfigurationView != null) {
            detailsConfigurationView.setVisibility(View.GONE);
        }

        if (detailsBoxConfiguration != null) {
            detailsBoxConfiguration.setVisibility(View.GONE);
        }

        if (fruitboxSettingsView != null) {
            fruitboxSettingsView.setVisibility(View.GONE);
        }
    }

    private void setupActiveView() {
        reactivationWidget.setVisibility(View.GONE);

        if (detailsConfigurationView != null) {
            detailsConfigurationView.setVisibility(View.VISIBLE);
        }

        if (detailsBoxConfiguration != null) {
            detailsBoxConfiguration.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the switch only when the "enabled" feature list contains "fruitbox" and an offered
     * addon is named "fruitbox". Example: features {enabled: [x, fruitbox]} with such an addon
     * shows it, while a missing "enabled" key or no matching addon hides it.
     */
    private void setupFruitboxView(Map<String, List<String>> features, List<Addon> addons) {
        if (fruitboxSettingsView == null) {
            return;
        }

        final boolean isFruitboxEnabled =
                features != null && features.get("enabled") != null
                        && Stream.of(features.get("enabled")).anyMatch(enabled -> enabled.equals("fruitbox"));

        // findFirst takes the first matching addon; its id is used for adding, and its price,
        // formatted for the stored country, fills the body text.
        final Addon fruitboxAddon = Stream.of(addons).filter(addon -> addon.getName().equals("fruitbox")).findFirst()
                .orElse(null);

        if (isFruitboxEnabled && fruitboxAddon != null) {
            fruitboxSettingsView.setVisibility(View.VISIBLE);
            fruitboxSettingsView
                    .setup(localStorage, fruitboxAddon, getActivity().getSupportFragmentManager(), (buttonView, isChecked) -> {
                                // Switching on adds the fruitbox straight away. Switching off only
                                // opens the reason dialog, using the user's own fruitbox addon;
                                // if the plan has none, the switch is reverted. Removal is requested
                                // only after a reason and a comment are chosen.
                                if (isChecked) {
                                    addFruitboxToPlan(fruitboxAddon);
                                } else {
                                    UserData userData = localStorage.getUserData();
                                    // A null addon list in the user data counts as having no
                                    // fruitbox.
                                    Addon myFruitbox = userData.getAddons() != null ? Stream.of(userData.getAddons())
                                            .filter(addon -> addon.getName().equals("fruitbox")).findFirst().orElse(null)
                                            : null;
                                    if (myFruitbox != null) {
                                        openSkipReasonDialog(myFruitbox);
                                    } else {
                                        fruitboxSettingsView.silentToggle();
                                    }
                                }
                            },
                            getString(R.string.Settings_home_fruitbox_title),
                            getString(R.string.Settings_home_fruitbox_body, fruitboxAddon.getFormattedPricePerUnit(StorageUtil.getCountry(localStorage))),
                            getString(R.string.Settings_home_fruitbox_yes),
                            getString(R.string.Settings_home_fruitbox_no));
        } else {
            fruitboxSettingsView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the reasons are not yet available; translations are loaded first, and only on
     * success are the reasons fetched, because reason titles are built from those translations.
     */
    private void fetchFruitboxPlanTranslations(GaldaRioBackendService service, Addon addon) {
        TranslationRequester.fetchPlanFruitboxTranslations(service, translationsStorage, new ServiceCallbackListener() {
            @Override public void onSuccess(Response<?> response) {
                fetchFruitboxPlanReasons(service, addon);
            }

            // On failure the progress dialog is closed and the switch is flipped back on, matching
            // the plan that still has the fruitbox.
            @Override public void onFailure(Response<?> response) {
                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);

                if (skipPlanReasonsDialog != null) {
                    skipPlanReasonsDialog.dismiss();
                }
                if (fruitboxSettingsView != null) {
                    fruitboxSettingsView.silentToggle();
                }
            }
        });
    }

    private void fetchFruitboxPlanReasons(GaldaRioBackendService service, Addon addon) {
        String productType = StorageUtil.getPlanProductType(localStorage);
        if (service == null || productType == null) {
            return;
        }
        NetworkRequester.fetchReasons(service, "plan_skip_fruitbox", productType, localStorage,
                new ServiceCallbackListener() {
                    @Override public void onSuccess(Response<?> response) {
                        // Stored in the field, so later openings of the reasons dialog build the
                        // list at once without another fetch.
                        skipPlanReasons = (List<Reason>) response.body();
                        String productType = StorageUtil.getPlanProductType(localStorage);
                        Map<String, Reason> reasonsMap = TranslationsUtils
                                .getReasonsTranslationMap(skipPlanReasons,
                                        "javascript.accounts.add_ons.fruitbox.plan_skip_fruitbox.reasons_modal",
                                        productType, translationsStorage);
                        // The adapter goes onto the dialog that is already showing in progress
                        // mode, and setupList is posted to the UI thread to redraw it as a list.
                        skipPlanReasonsDialog.setAdapter(getSkipFruitboxPlanReasonsAdapter(reasonsMap, addon));

                        ThreadUtil.runOnUiThread(() -> skipPlanReasonsDialog.setupList());
                    }

                    @Override public void onFailure(Response<?> response) {
                        showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);

                        if (skipPlanReasonsDialog != null) {
                            skipPlanReasonsDialog.dismiss();
                        }
                        if (fruitboxSettingsView != null) {
                            fruitboxSettingsView.silentToggle();
                        }
                    }
                });
    }

    /**
     * On success the user data is reloaded so other views see the new addon; on failure the switch
     * is flipped back to off.
     */
    private void addFruitboxToPlan(Addon addon) {
        NetworkRequester.addFruitboxPlan(service, localStorage, addon.getId(), new GaldaRioCallListener() {
            @Override public void onEnqueue() {
                Timber.d("Processing Request");
            }

            @Override public void onResponse() {
                showMessage(R.string.Generic_flashmessage_success, R.string.Settings_home_fruitbox_flashmessage_added);
                fetchUserData();
            }

            @Override public void onFailure() {
                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                if (fruitboxSettingsView != null) {
                    fruitboxSettingsView.silentToggle();
                }
            }
        });
    }

    /**
     * Sends the addon id, the reason id and the comment, which is an empty string when nothing was
     * typed.
     */
    private void removeFruitboxFromPlan(Addon addon, Reason reason, String comment) {
        NetworkRequester.deleteFruitboxPlan(service, localStorage, addon.getId(), reason.getId(), comment,
                new GaldaRioCallListener() {
                    @Override
                    public void onEnqueue() {
                        Timber.d("Processing Request");
                    }

                    @Override
                    public void onResponse() {
                        showMessage(R.string.Generic_flashmessage_success, R.string.Settings_home_fruitbox_flashmessage_removed);
                        fetchUserData();
                    }

                    @Override
                    public void onFailure() {
                        showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                        if (fruitboxSettingsView != null) {
                            fruitboxSettingsView.silentToggle();
                        }
                    }
                });
    }

    /**
     * On success a sticky UserDataEvent is posted, so subscribers that register later still
     * receive the latest data; on failure the no-connection message offers this same method as its
     * retry.
     */
    private void fetchUserData() {
        NetworkRequester.reloadUserData(service, localStorage, new ServiceCallbackListener() {
            @Override
            public void onSuccess(Response<?> response) {
                EventBus.getDefault().postSticky(new UserDataEvent(localStorage.getUserData()));
            }

            @Override
            public void onFailure(Response<?> response) {
                showNoInternetConnectionMessage(SettingsFragment.this::fetchUserData);
            }
        });
    }

    /**
     * With a non-null translated reasons map, the dialog opens with the list at once; otherwise it
     * opens in progress mode while translations and reasons are fetched.
     */
    private void openSkipReasonDialog(Addon addon) {
        String productType = StorageUtil.getPlanProductType(localStorage);
        Map<String, Reason> reasonsMap = TranslationsUtils
                .getReasonsTranslationMap(skipPlanReasons,
                        "javascript.accounts.add_ons.fruitbox.plan_skip_fruitbox.reasons_modal",
                        productType, translationsStorage);

        CustomDialog.Builder builder = new CustomDialog.Builder().setTitle(getString(R.string.Settings_home_fruitbox_remove_selectReason_title))
                .setMessage(getString(R.string.Settings_home_fruitbox_remove_selectReason_body)).setShowClose(true)
                .setButtonsClickListener((dialog, which) -> fruitboxSettingsView.silentToggle());
        if (reasonsMap != null) {
            skipPlanReasonsDialog = builder.setAdapter(getSkipFruitboxPlanReasonsAdapter(reasonsMap, addon)).create();
        } else {
            // Reasons not available yet: show progress and load translations first
            skipPlanReasonsDialog = builder.showProgressLayout(true).create();

            fetchFruitboxPlanTranslations(service, addon);
        }
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        skipPlanReasonsDialog.show(getChildFragmentManager(), "skip_order_reasons_dialog");
    }

    /**
     * Row titles are the map keys in iteration order. A click uses the same position to pick both
     * the Reason from skipPlanReasons and its title, so the map is expected to keep the list's
     * order.
     */
    private DialogListAdapter getSkipFruitboxPlanReasonsAdapter(Map<String, Reason> reasonsMap, Addon addon) {
        List<String> reasons = Stream.of(reasonsMap).map(Map.Entry::getKey).collect(Collectors.toList());

        return new DialogListAdapter(getContext(), reasons, (parent, view, position, id) -> {
            Reason reason = skipPlanReasons.get(position);
            String customReasonTitle = reasons.get(position);
            if (reason != null && reason.getKey() != null) {
                showSkipCommentDialog(reason, customReasonTitle, addon);
            }
            // Closed after any pick; clearing the field lets the null checks in the fetch failure
            // callbacks skip it.
            if (skipPlanReasonsDialog != null) {
                skipPlanReasonsDialog.dismiss();
                skipPlanReasonsDialog = null;
            }
        });
    }

    /**
     * Resets comment before building the dialog. The positive button starts enabled for any reason
     * whose key is not "other"; for "other" it starts disabled until text is typed.
     */
    private void showSkipCommentDialog(Reason reason, String title, Addon addon) {
        comment = null;
        skipPlanCommentDialog = new CustomDialog.Builder()
                .setTitle(getString(R.string.Orders_editdetails_fruitbox_skip_leaveComment_title))
                .setMessage(getString(R.string.Orders_editdetails_fruitbox_skip_leaveComment_body))
                .setPositiveButton(getString(R.string.Orders_editdetails_fruitbox_skip_leaveComment_cta2))
                .setNegativeButton(getString(R.string.Orders_editdetails_fruitbox_skip_leaveComment_cta1))
                .setCustomTitle(title).setShowClose(true).setShowMultiLineInput(true)
                .setInputHint(getString(R.string.Recipe_lowratingmodal_addcomment_inputplaceholder)).setInputTextWatcher(getTextWatcher())
                .setButtonsClickListener(getSkipFruitboxCommentButtonsOnClickListener(reason, addon))
                .create();
        skipPlanCommentDialog.show(getActivity().getSupportFragmentManager(), "recipe_rating_reason_comments");
        skipPlanCommentDialog
                .setPositiveButtonState(reason != null && reason.getKey() != null && !reason.getKey().equals("other"));
    }

    /**
     * The dialog field is cleared before anything else, so each dialog acts once. The positive
     * button sends the removal, and every other button, including close, flips the switch back.
     */
    private DialogInterface.OnClickListener getSkipFruitboxCommentButtonsOnClickListener(Reason reason, Addon addon) {
        return (dialog, which) -> {
            if (skipPlanCommentDialog != null) {
                skipPlanCommentDialog.dismiss();
                skipPlanCommentDialog = null;

                // A null comment means nothing was typed, and it is sent as an empty string.
                if (comment == null) {
                    comment = "";
                }

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        removeFruitboxFromPlan(addon, reason, comment);
                        break;
                    default:
                        fruitboxSettingsView.silentToggle();
                        break;
                }
            }
        };
    }

    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On each change, comment is updated and the positive button is enabled only while
                // the text is non-empty; clearing the text disables it again, even for a reason
                // that started enabled.
                comment = s != null ? s.toString() : "";
                if (skipPlanCommentDialog != null) {
                    if (s != null && s.length() > 0) {
                        skipPlanCommentDialog.setPositiveButtonState(true);
                    } else {
                        skipPlanCommentDialog.setPositiveButtonState(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * The cast requires the host activity to be MainActivity.
     */
    private void trackSettings() {
        TrackEvents.setEvent(SettingsTracking.SettingsScreen.INSTANCE, getActivity());
        TrackEvents.trackScreenName("Settings", getActivity());
        ((MainActivity) getActivity()).setScreenName("Settings");
    }

    /*
     Reactivation Widget callbacks
     */
    @Override public void onReactiveFailed() {
        showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
    }

    /**
     * The layout is redrawn before the message, so the active view replaces the reactivation
     * widget.
     */
    @Override public void onReactiveSuccess() {
        setUI();
        showMessage(R.string.Generic_flashmessage_success, R.string.Generic_reactivateaccount_flashmessage_body);
    }

    /**
     * A fragment shown again through hide and show does not pass through onResume, so the layout
     * is refreshed and the screen tracked here.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setUI();
            trackSettings();
        }
    }

    @Override public void onResume() {
        super.onResume();
        trackSettings();
    }

    /**
     * Opens a web view with the contact path, and does nothing when the fragment is detached.
     */
    @Override
    public void onContactButtonClick() {
        final Activity activity = getActivity();
        if (activity != null) {
            TrackEvents.setEvent(SettingsTracking.Interactions.GetInTouch.INSTANCE, activity);
            activity.startActivity(WebViewActivity.getIntent(activity,
                    getContext().getString(R.string.Settings_getintouch_header_title), "/ios/contact"));
        }
    }
}
