/*
 * Settings card whose buttons open the taste preference, password and shipping address screens and
 * run a three-step stop-subscription flow. Stop opens a reason dialog; if getReasonsTranslationMap
 * returns null, the dialog shows a progress layout while translations, then reasons, are fetched
 * and the list is filled in. Picking a reason opens a dialog of its shuffled child reasons, and
 * picking a child opens a comment dialog whose confirm button sends the child reason id and the
 * comment. On success the user data is reloaded and republished, a success message shows and the
 * OnStopAccountListener is told. Dialogs and choices live in fields shared across these steps.
 */
package com.galdario.views.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.galdario.GaldaRioBasicCardView;
import com.galdario.R;
import com.galdario.activity.main.settings.SettingsEditPasswordActivity;
import com.galdario.activity.main.settings.SettingsShippingAddressActivity;
import com.galdario.activity.main.settings.SettingsTastePreferencesActivity;
import com.galdario.adapters.DialogListAdapter;
import com.galdario.di.DaggerInjector;
import com.galdario.events.UserDataEvent;
import com.galdario.models.Reason;
import com.galdario.models.UserData;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.requester.AccountRequester;
import com.galdario.network.requester.NetworkRequester;
import com.galdario.network.requester.TranslationRequester;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.ui.CustomDialog;
import com.galdario.utils.TrackEvents;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.utils.storage.TranslationsUtils;
import com.galdario.utils.tracking.SettingsTracking;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class SettingsDetailsConfigurationView extends GaldaRioBasicCardView {

    @Inject
    TranslationsStorage translationsStorage;
    @Inject
    LocalStorage localStorage;
    @Inject
    GaldaRioBackendService service;

    /**
     * Notified only after the backend accepts a stop request.
     */
    private OnStopAccountListener onStopAccountListener;

    /**
     * One dialog per step of the stop flow; a field is set to null after its dialog is closed by a
     * list pick or by the negative button.
     */
    private CustomDialog stopAccountReasonDialog;
    private CustomDialog stopAccountReasonChildDialog;
    private CustomDialog stopAccountCommentDialog;

    /**
     * Reasons from the backend, shuffled in place; stays null until fetchStopAccountReasons
     * succeeds. The child step looks the picked reason up in this list by index, so the list must
     * not be replaced between the two picks.
     */
    private List<Reason> stopAccountReasons;
    /**
     * Parent reason picked in the first dialog; its key decides whether the comment dialog's
     * confirm button starts enabled.
     */
    private Reason selectedReason;
    /**
     * Child reason picked in the second dialog; its id is the value stopAccount sends.
     */
    private Reason selectedChildReason;
    private String selectedReasonTranslation;

    /**
     * Comment from the third dialog, kept current by the text watcher and sent with the stop
     * request.
     */
    private String comment = "";

    public SettingsDetailsConfigurationView(Context context) {
        super(context);
        initView();
    }

    public SettingsDetailsConfigurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SettingsDetailsConfigurationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Injection runs after inflation and before any click can occur, since the handlers read
     * localStorage, service and translationsStorage.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_settings_configuration_details, this, true);

        DaggerInjector.get().inject(this);

        ButterKnife.bind(this, view);
    }

    public void setOnStopAccountListener(OnStopAccountListener onStopAccountListener) {
        this.onStopAccountListener = onStopAccountListener;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.configuration_details_preferences_button)
    protected void openTastePreferencesView() {
        if (context != null) {
            TrackEvents.setEvent(SettingsTracking.Interactions.TastePreferences.INSTANCE, (FragmentActivity) context);
            context.startActivity(SettingsTastePreferencesActivity.getIntent(context));
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.configuration_details_password_button)
    protected void openEditPasswordView() {
        if (context != null) {
            TrackEvents.setEvent(SettingsTracking.Interactions.PersonalInformation.INSTANCE, (FragmentActivity) context);
            context.startActivity(SettingsEditPasswordActivity.getIntent(context));
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.configuration_details_shipping_address_button)
    protected void openShippingAddressView() {
        if (context != null) {
            FragmentActivity activity = (FragmentActivity) context;
            TrackEvents.setEvent(SettingsTracking.Interactions.ShippingAddress.INSTANCE, activity);
            // Started for a result with request code 800, so the hosting activity, not this view,
            // receives the shipping address result.
            activity.startActivityForResult(SettingsShippingAddressActivity.getIntent(getContext()), 800);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.configuration_details_stop_subscription_button)
    protected void openStopSubscriptionView() {
        TrackEvents.setEvent(SettingsTracking.Interactions.StopAccount.INSTANCE, (FragmentActivity) context);
        openReasonDialog();
    }

    private void openReasonDialog() {
        String planProductType = StorageUtil.getPlanProductType(localStorage);

        // The same translation prefix and plan type are used here, in the child dialog and after
        // the fetch, so all three maps are built the same way.
        Map<String, Reason> sortedTranslations = TranslationsUtils.getReasonsTranslationMap(
                stopAccountReasons,
                "javascript.accounts.stop_subscription.reasons_modal",
                planProductType,
                translationsStorage
        );

        CustomDialog.Builder builder = new CustomDialog.Builder()
                .setTitle(context.getString(R.string.Settings_stopaccount_modal2_title))
                .setMessage(context.getString(R.string.Settings_stopaccount_modal2_body))
                .setDialogName("Cancel subscription")
                .setShowClose(true);

        // A null map is treated as data not yet ready: the dialog opens with a progress layout,
        // and fetchStopAccountTranslations later attaches the list to this same dialog.
        if (sortedTranslations != null) {
            stopAccountReasonDialog = builder
                    .setAdapter(getStopAccountReasonsAdapter(sortedTranslations))
                    .create();
        } else {
            stopAccountReasonDialog = builder
                    .showProgressLayout(true)
                    .create();

            fetchStopAccountTranslations();
        }

        stopAccountReasonDialog.show(fragmentManager, "stop_account_reason");
    }

    private DialogListAdapter getStopAccountReasonsAdapter(Map<String, Reason> sortedTranslations) {
        // The rows are the map's keys, the translated labels, in the map's iteration order; the
        // click handler turns a row back into its Reason through the same list and map.
        List<String> values = Stream.of(sortedTranslations)
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());


        return new DialogListAdapter(getContext(), values, (parent, view, position, id) -> {

            // The map puts "other" last, so the reason is taken from the map, not from the
            // shuffled stopAccountReasons.
            selectedReason = sortedTranslations.get(values.get(position));
            selectedReasonTranslation = values.get(position);

            // Tracking receives the row position in the displayed order, which follows the
            // shuffle, not a fixed reason index.
            TrackEvents.trackReasons("stop_membership_screen_1", position);

            if (selectedReason != null && selectedReason.getKey() != null) {
                // The child dialog receives the reason's index in stopAccountReasons because it
                // reads and shuffles the children from that list. A reason without a key ends the
                // flow here.
                openReasonChildDialog(selectedReasonTranslation, stopAccountReasons.indexOf(selectedReason));
            }

            // The reason dialog is closed whatever row was picked, after the child dialog has been
            // opened.
            if (stopAccountReasonDialog != null) {
                stopAccountReasonDialog.dismiss();
                stopAccountReasonDialog = null;
            }
        });
    }

    private DialogListAdapter getStopAccountChildReasonsAdapter(Map<String, Reason> sortedTranslationsChildren) {

        List<String> values = Stream.of(sortedTranslationsChildren)
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());

        return new DialogListAdapter(getContext(), values, (parent, view, position, id) -> {

            // Taken from the map, whose order ("other" last) can differ from the shuffled children.
            selectedChildReason = sortedTranslationsChildren.get(values.get(position));
            String selectedReasonChildTranslation = values.get(position);

            TrackEvents.trackReasons("stop_membership_screen_2", position);

            if (selectedChildReason != null && selectedChildReason.getKey() != null) {
                // The last argument enables confirm at once for any parent reason other than
                // "other"; under "other" it starts disabled until the text watcher sees text. Both
                // labels are passed so the comment dialog can show the two choices.
                openCommentDialog(selectedReasonChildTranslation, selectedReasonTranslation, !selectedReason.getKey().equals("other"));
            }

            if (stopAccountReasonChildDialog != null) {
                stopAccountReasonChildDialog.dismiss();
                stopAccountReasonChildDialog = null;
            }
        });
    }

    private void openReasonChildDialog(String selectedReasonTranslation, int reasonPosition) {
        String planProductType = StorageUtil.getPlanProductType(localStorage);

        // Shuffling mutates the Reason's own child list, so each opening of this dialog can show a
        // new order.
        shuffleList(stopAccountReasons.get(reasonPosition).getChildren());

        Map<String, Reason> sortedTranslationsChildren = TranslationsUtils.getReasonsTranslationMap(
                stopAccountReasons.get(reasonPosition).getChildren(),
                "javascript.accounts.stop_subscription.reasons_modal",
                planProductType,
                translationsStorage
        );

        stopAccountReasonChildDialog = new CustomDialog.Builder()
                .setTitle(context.getString(R.string.Settings_stopaccount_modal2_title))
                .setMessage(context.getString(R.string.Settings_stopaccount_modal2_body))
                .setChosenReasonTitle(selectedReasonTranslation)
                .setCustomTVBackgroundHighlighted(true)
                .setShowClose(true)
                .setAdapter(getStopAccountChildReasonsAdapter(sortedTranslationsChildren))
                .create();

        stopAccountReasonChildDialog.setupList();
        stopAccountReasonChildDialog.show(fragmentManager, "stop_account_reason");
    }

    private void openCommentDialog(String selectedReasonChildTranslation, String selectedReasonTranslation, boolean positiveButtonEnabled) {
        stopAccountCommentDialog = new CustomDialog.Builder()
                .setTitle(context.getString(R.string.Settings_stopaccount_modal3_title))
                .setMessage(context.getString(R.string.Settings_stopaccount_modal3_body))
                .setPositiveButton(context.getString(R.string.Settings_stopaccount_modal3_cta1))
                .setNegativeButton(context.getString(R.string.Settings_stopaccount_modal3_cta2))
                .setCustomTitle(selectedReasonChildTranslation)
                .setChosenReasonTitle(selectedReasonTranslation)
                .setPrimaryButtonWithAlertStyle()
                .setShowClose(true)
                .setCustomTVBackgroundHighlighted(true)
                .setShowMultiLineInput(true)
                .setInputHint(context.getString(R.string.Settings_stopaccount_modal3_inputplaceholder))
                .setInputTextWatcher(getTextWatcher())
                .setButtonsClickListener(getStopAccountCommentButtonsOnClickListener())
                .create();

        stopAccountCommentDialog.show(fragmentManager, "stop_account_comments");
        // After this initial state, the text watcher overrides it on every edit, so clearing the
        // text disables confirm even under a reason other than "other".
        stopAccountCommentDialog.setPositiveButtonState(positiveButtonEnabled);
    }

    /**
     * Shuffles in place, so the caller sees the new order in the same list.
     */
    private void shuffleList(List<Reason> reasons) {
        if (reasons.size() > 1) {
            Collections.shuffle(reasons);
        }
    }

    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null sequence is stored as an empty comment; any text at all, even a single
                // space, enables confirm.
                comment = s != null ? s.toString() : "";

                if (stopAccountCommentDialog != null) {
                    if (s != null && s.length() > 0) {
                        stopAccountCommentDialog.setPositiveButtonState(true);
                    } else {
                        stopAccountCommentDialog.setPositiveButtonState(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    private DialogInterface.OnClickListener getStopAccountCommentButtonsOnClickListener() {
        return (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    // Cancel closes only the comment dialog; no request is sent and the chosen
                    // reasons stay in their fields.
                    stopAccountCommentDialog.dismiss();
                    stopAccountCommentDialog = null;
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    // Confirm sends the child reason, not the parent, with the current comment;
                    // the user data is read now and reused for the reload on success.
                    stopAccount(service, localStorage != null
                            ? localStorage.getUserData() : null, selectedChildReason, comment);
                    break;
            }
        };
    }

    private void stopAccount(GaldaRioBackendService service, UserData userData, Reason selectedReason, String comment) {
        // A child reason without an id sends nothing and leaves the comment dialog open.
        if (selectedReason != null && selectedReason.getId() != null) {
            AccountRequester.stopAccount(service, localStorage, selectedReason.getId(), comment, new ServiceCallbackListener() {
                @Override
                public void onSuccess(Response<?> response) {
                    TrackEvents.trackStopMembership();

                    // On success the comment dialog closes, the user data reload starts, and the
                    // success message and listener fire without waiting for that reload.
                    dismissDialog();
                    fetchUserData(service, userData);
                    SettingsDetailsConfigurationView.this.showSuccess(R.string.Generic_flashmessage_success, R.string.Settings_stopaccount_flashmessage_body);
                    onStopAccount();
                }

                @Override
                public void onFailure(Response<?> response) {
                    // Failure shows a generic error and closes the comment dialog, so the user has
                    // to start the flow again.
                    showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);

                    dismissDialog();
                }

                private void dismissDialog() {
                    if (stopAccountCommentDialog != null) {
                        stopAccountCommentDialog.dismissAllowingStateLoss();
                    }
                }
            });
        }
    }

    private void onStopAccount() {
        if (onStopAccountListener != null) {
            onStopAccountListener.onStopAccount();
        }
    }

    private void fetchUserData(GaldaRioBackendService service, UserData userData) {
        // The reload is skipped when no stored user or user id was known when confirm was pressed.
        if (service != null && userData != null && userData.getId() != null) {
            NetworkRequester.reloadUserData(service, localStorage, new ServiceCallbackListener() {
                @Override
                public void onSuccess(Response<?> response) {
                    if (response != null && response.body() != null) {
                        // Posted sticky, with the user data read back from localStorage rather
                        // than from the response, so EventBus subscribers that register later
                        // still receive the refreshed data.
                        EventBus.getDefault().postSticky(new UserDataEvent(localStorage.getUserData()));
                    }
                }

                @Override
                public void onFailure(Response<?> response) {
                }
            });
        }
    }

    /**
     * Loads in two stages when the map was missing: translations first, so the reason map can be
     * built once reasons arrive. A failure at either stage closes the waiting reason dialog and
     * shows a generic error.
     */
    private void fetchStopAccountTranslations() {

        TranslationRequester.fetchStopAccountReasonsTranslations(service, translationsStorage, new ServiceCallbackListener() {
            @Override
            public void onSuccess(Response<?> response) {
                fetchStopAccountReasons();
            }

            @Override
            public void onFailure(Response<?> response) {
                stopAccountReasonDialog.onCloseButtonClick();
                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
            }
        });
    }

    private void fetchStopAccountReasons() {
        String planProductType = StorageUtil.getPlanProductType(localStorage);

        // Reasons are requested only with a non-empty plan type; otherwise nothing is sent and the
        // reason dialog keeps showing its progress layout.
        if (service != null && !planProductType.isEmpty()) {
            NetworkRequester.fetchReasons(service, "stop_membership", planProductType, localStorage, new ServiceCallbackListener() {
                @Override
                public void onSuccess(Response<?> response) {
                    // The body is cast to a list of Reason without checks, then stored and
                    // shuffled in place, so the order can differ on every fetch.
                    stopAccountReasons = (List<Reason>) response.body();
                    shuffleList(stopAccountReasons);

                    String planProductType = StorageUtil.getPlanProductType(localStorage);

                    Map<String, Reason> sortedTranslations = TranslationsUtils.getReasonsTranslationMap(
                            stopAccountReasons,
                            "javascript.accounts.stop_subscription.reasons_modal",
                            planProductType,
                            translationsStorage
                    );

                    // The adapter is attached to the dialog already on screen instead of creating
                    // a new one.
                    stopAccountReasonDialog.setAdapter(getStopAccountReasonsAdapter(sortedTranslations));

                    // the list must be set up on the main thread
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> stopAccountReasonDialog.setupList());
                }

                @Override
                public void onFailure(Response<?> response) {
                    stopAccountReasonDialog.onCloseButtonClick();
                    showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                }
            });
        }
    }

    /**
     * Implemented by the host to react after a stop request succeeds.
     */
    public interface OnStopAccountListener {
        void onStopAccount();
    }
}
