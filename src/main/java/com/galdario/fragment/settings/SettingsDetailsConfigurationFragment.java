/*
 * Runs the account settings screen: its rows open the password, shipping address and taste
 * preference screens, and its subscription row starts a three-step stop-account dialog chain.
 * Reasons for stopping come from injected storage, which getData sorts and translates; when none
 * are cached, fetchStopAccountReasons loads and caches them and then runs getData again. The
 * dialogs pass state through fields: the reason dialog sets selectedReason, the comment dialog's
 * text watcher fills comment, and that dialog's positive button hands both to stopAccount. A
 * successful stop is followed by fetchUserData, which caches and broadcasts the refreshed user
 * data, and the outcome is reported to a parent fragment that implements OnStopAccountListener.
 */
package com.galdario.fragment.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.activity.main.orders.OrdersScheduleDeliveriesActivity;
import com.galdario.activity.main.settings.SettingsEditPasswordActivity;
import com.galdario.activity.main.settings.SettingsShippingAddressActivity;
import com.galdario.activity.main.settings.SettingsTastePreferencesActivity;
import com.galdario.adapters.DialogListAdapter;
import com.galdario.configuration.ConfigurationStorage;
import com.galdario.di.DaggerInjector;
import com.galdario.events.UserDataEvent;
import com.galdario.models.Reason;
import com.galdario.models.UserData;
import com.galdario.models.UserPlan;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.request.UpdateUserDataRequest;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCall;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.storage.LocalStorage;
import com.galdario.translations.TranslationsStorage;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.NoInternetConnectionLayout.OnTryAgainButtonClickListener;
import com.galdario.utils.StorageUtil;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class SettingsDetailsConfigurationFragment extends GaldaRioBasicFragment {

    /**
     * Token passed to every MixpanelAPI.getInstance call here: the subscription click, the stop
     * completion event and the flush in onDestroy.
     */
    private String gaTrackingIdBuild = "MIXPANEL_TOKEN_PLACEHOLDER";
    public static final String TAG = SettingsDetailsConfigurationFragment.class.getSimpleName();

    /**
     * Injected fields stay null until onActivityCreated runs the injector, which is why getData,
     * onResume and the network methods check them for null.
     */
    @Inject
    GaldaRioBackendService service;

    @Inject
    LocalStorage localStorage;

    @Inject
    TranslationsStorage translationsStorage;

    /**
     * Filled in onCreateView and cleared by ButterKnife.unbind in onDestroyView, so onResume
     * checks this view and the divider for null before touching them.
     */
    @Bind(R.id.settings_details_configuration_taste)
    TextView detailsConfigurationTastePreferencesTextView;

    @Inject
    ConfigurationStorage configurationStorage;

    @Bind(R.id.settings_details_configuration_taste_divider)
    View detailsConfigurationTastePreferencesDividerView;

    /**
     * Receives the result of a stop-account request; it is told only when the parent fragment
     * implements it, through onStopAccountSuccess and onStopAccountFailed.
     */
    public interface OnStopAccountListener {

        void onSuccess();

        void onFailed();
    }

    /**
     * Each dialog field holds the dialog currently shown at one step, so that its listener can
     * dismiss it; onDestroy clears them all.
     */
    private CustomDialog stopAccountDialog;
    private CustomDialog stopAccountReasonDialog;
    private CustomDialog stopAccountCommentDialog;
    /**
     * Translated labels shown in the reason dialog; the item click listener reads this list and
     * stopAccountReasons with one index, so label i must belong to reason i.
     */
    private List<String> stopAccountReasonsStrings;
    private List<Reason> stopAccountReasons;
    /**
     * Set when a reason row is tapped and read by the comment dialog's positive button.
     */
    private Reason selectedReason;
    /**
     * Text typed in the comment dialog; it is reset to empty whenever that dialog opens and
     * replaced on every edit by the text watcher.
     */
    private String comment = "";

    public static SettingsDetailsConfigurationFragment getInstance() {
        return new SettingsDetailsConfigurationFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come before getData, which reads localStorage, translationsStorage and
        // service; onCreateView has already bound the views by this point.
        DaggerInjector.get().inject(this);
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings_configuration_details, container, false);
        // Binding fills the two @Bind fields and wires the four rows to onButtonsClick through the
        // generated view binder.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Builds the reason list and its labels from the cache, or starts a fetch whose success caches
     * the reasons and calls this method again, so the second pass takes the cached branch; nothing
     * happens while storage is not injected.
     */
    private void getData() {
        // The product type is read before the storage null check; it selects the translations and
        // is also sent as the fetch parameter when the reasons must be loaded.
        String userProductType = StorageUtil.getPlanProductType(localStorage);

        if (localStorage != null) {
            if (localStorage.getStopAccountReasons() != null) {
                stopAccountReasons = localStorage.getStopAccountReasons();

                // Keep the "other" reason at the end of the list
                Collections.sort(stopAccountReasons, (lhs, rhs) -> {
                    // Comparator trace: a lhs key of "other" gives 1 and a rhs key of "other"
                    // overrides it to -1, while any other pair gives 0. Collections.sort is
                    // stable, so [other, price, taste] becomes [price, taste, other], and reasons
                    // that are not "other" keep their order.
                    int comparison = 0;
                    if (lhs != null && rhs != null) {
                        if (lhs.getKey() != null && lhs.getKey().equals("other")) {
                            comparison = 1;
                        }

                        if (rhs.getKey() != null && rhs.getKey().equals("other")) {
                            comparison = -1;
                        }
                    }

                    return comparison;
                });

                // Keys are taken after sorting, so the translated labels come out in the same
                // sorted order that the reason dialog's index lookup relies on.
                List<String> reasonsKeys = Stream.of(stopAccountReasons)
                    .map(Reason::getKey)
                    .collect(Collectors.toList());

                // Labels come from the reasons_modal translation group for the user's product type
                // and replace any earlier stopAccountReasonsStrings.
                stopAccountReasonsStrings = SettingsDetailsConfigurationFragment.this.translationsStorage.getTranslationsForKeyList("javascript.accounts.stop_subscription.reasons_modal",
                    reasonsKeys, userProductType);

            } else {
                // Cache miss: the fetch runs asynchronously, so stopAccountReasonsStrings stays
                // unset until it succeeds and getData runs again.
                fetchStopAccountReasons(userProductType);
            }
        }
    }

    @OnClick({R.id.settings_details_configuration_password, R.id.settings_details_configuration_address, R.id.settings_details_configuration_taste, R.id.settings_details_configuration_subscription})
    public void onButtonsClick(View view) {
        switch (view.getId()) {
            case R.id.settings_details_configuration_password:
                openEditPasswordView();
                break;

            case R.id.settings_details_configuration_address:
                openShippingAddressView();
                break;

            case R.id.settings_details_configuration_taste:
                openTastePreferencesView();
                break;

            case R.id.settings_details_configuration_subscription:
                // The stop-account dialog is shown first, and the click is then tracked in
                // Mixpanel with no properties.
                openStopSubscriptionView();
                //Mixpanel
                MixpanelAPI.getInstance(getContext(), gaTrackingIdBuild)
                    .trackMap("Stop subscription", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The taste row depends on the cached plan, so it is rechecked on every resume; each early
        // return leaves both views as they were.
        if (localStorage == null) {
            return;
        }

        UserData userData = localStorage.getUserData();
        if (userData == null) {
            return;
        }

        UserPlan userPlan = userData.getUserPlan();

        if (userPlan == null) {
            return;
        }

        // The views are null after onDestroyView unbinds them, so they are checked before use.
        if (detailsConfigurationTastePreferencesDividerView == null || detailsConfigurationTastePreferencesTextView == null) {
            return;
        }

        // A "family" product type hides the taste preference row and its divider, and any other or
        // missing type shows both.
        if (userPlan.getProductType() != null && userPlan.getProductType().equals("family")) {
            detailsConfigurationTastePreferencesTextView.setVisibility(View.GONE);
            detailsConfigurationTastePreferencesDividerView.setVisibility(View.GONE);
        } else {
            detailsConfigurationTastePreferencesDividerView.setVisibility(View.VISIBLE);
            detailsConfigurationTastePreferencesTextView.setVisibility(View.VISIBLE);
        }
    }

    private void openEditPasswordView() {
        startActivity(SettingsEditPasswordActivity.getIntent(getActivity()));
    }

    private void openShippingAddressView() {
        Intent intent = SettingsShippingAddressActivity.getIntent(getContext());
        startActivity(intent);
    }

    /**
     * First dialog of the chain: getStopDialogOnButtonsClickListener sends its positive button to
     * delivery scheduling and its negative button on to the reason dialog.
     */
    private void openStopSubscriptionView() {
        CustomDialog.Builder builder = new CustomDialog.Builder();

        stopAccountDialog = builder.setTitle(getString(R.string.Settings_stopaccount_modal1_title))
            .setMessage(getString(R.string.Settings_stopaccount_modal1_body))
            .setPositiveButton(getString(R.string.Settings_stopaccount_modal1_cta1))
            .setNegativeButton(getString(R.string.Settings_stopaccount_modal1_cta2))
            .setButtonsClickListener(getStopDialogOnButtonsClickListener())
            .setShowClose(true)
            .setMessageImage(ContextCompat.getDrawable(getActivity(), R.drawable.stop_account_image))
            .create();


        // Shown through the child fragment manager under a tag, so the dialog is tied to this
        // fragment.
        stopAccountDialog.show(getChildFragmentManager(), "stop_account");
    }

    private void openTastePreferencesView() {
        startActivity(SettingsTastePreferencesActivity.getIntent(getActivity()));
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the view fields, and onResume's null checks rely on that.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private DialogInterface.OnClickListener getStopDialogOnButtonsClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The first dialog is dismissed for every button, including any that fall to the
                // default case.
                if (stopAccountDialog != null) {
                    stopAccountDialog.dismiss();
                }

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Positive button clicked
                        Intent intent = OrdersScheduleDeliveriesActivity.getIntent(getActivity());
                        startActivity(intent);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        // Negative button clicked
                        openReasonDialog();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void openReasonDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder();

        // The adapter lists stopAccountReasonsStrings and reports the tapped position to
        // getStopAccountReasonsOnItemClickListener.
        stopAccountReasonDialog = builder.setTitle(getString(R.string.Settings_stopaccount_modal2_title))
            .setMessage(getString(R.string.Settings_stopaccount_modal2_body))
            .setAdapter(new DialogListAdapter(getActivity(), stopAccountReasonsStrings, getStopAccountReasonsOnItemClickListener()))
            .setShowClose(true)
            .create();

        stopAccountReasonDialog.show(getChildFragmentManager(), "stop_account_reason");
    }

    private AdapterView.OnItemClickListener getStopAccountReasonsOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (stopAccountReasonDialog != null) {
                    stopAccountReasonDialog.dismiss();
                }

                if (stopAccountReasons == null) {
                    return;
                }

                // The tapped position indexes stopAccountReasons directly; after sorting to
                // [price, taste, other], position 2 selects the "other" reason.
                selectedReason = stopAccountReasons.get(position);

                if (selectedReason == null || selectedReason.getKey() == null) {
                    return;
                }

                // The tapped label becomes the comment dialog's title; the positive button starts
                // enabled for every reason except "other", which needs typed text first.
                openCommentDialog(stopAccountReasonsStrings.get(position), !selectedReason.getKey().equals("other"));
            }
        };
    }

    private void openCommentDialog(String customTitle, boolean isPositiveButtonEnabled) {
        // Resetting the comment keeps text from an earlier visit to this dialog from being sent.
        comment = "";
        CustomDialog.Builder builder = new CustomDialog.Builder();
        stopAccountCommentDialog = builder.setTitle(getString(R.string.Settings_stopaccount_modal3_title))
            .setMessage(getString(R.string.Settings_stopaccount_modal3_body))
            .setPositiveButton(getString(R.string.Settings_stopaccount_modal3_cta1))
            .setNegativeButton(getString(R.string.Settings_stopaccount_modal3_cta2))
            .setCustomTitle(customTitle)
            .setPositiveButtonBackground(ContextCompat.getDrawable(getActivity(), R.drawable.settings_stop_account_button_selector))
            .setShowClose(true)
            .setShowMultiLineInput(true)
            .setInputHint(getString(R.string.Settings_stopaccount_modal3_inputplaceholder))
            .setInputTextWatcher(getTextWatcher())
            .setButtonsClickListener(getStopAccountCommentButtonsOnClickListener())
            .create();

        stopAccountCommentDialog.show(getChildFragmentManager(), "stop_account_comments");
        // The starting state is set after show, and from then on the text watcher changes it on
        // every edit, so even a reason other than "other" disables the button once its text is
        // cleared.
        stopAccountCommentDialog.setPositiveButtonState(isPositiveButtonEnabled);
    }

    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change stores the whole current text, so comment matches the input;
                // non-empty text enables the positive button and empty text disables it.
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
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // The field is nulled after dismiss, so the text watcher's null check
                        // skips the closed dialog.
                        stopAccountCommentDialog.dismiss();
                        stopAccountCommentDialog = null;
                        // Values are read from fields at click time: the cached user data, the
                        // reason picked in the reason dialog and the latest comment.
                        stopAccount(service, localStorage != null ? localStorage.getUserData() : null, selectedReason != null ? selectedReason : null, comment);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        stopAccountCommentDialog.dismiss();
                        stopAccountCommentDialog = null;
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Sends the stop request with the reason id and comment for the current user; it returns
     * without a request when the service, the user data, the user id or the reason id is missing.
     */
    private void stopAccount(GaldaRioBackendService service, final UserData userData, final Reason reason, String comment) {
        if (service == null || userData == null || userData.getId() == null || reason.getId() == null) {
            return;
        }

        GaldaRioServiceCall<ResponseBody> call = service.stopAccount(userData.getId(), new UpdateUserDataRequest(reason.getId(), comment, new TreeMap<>()));

        // On success with a body the progress indicator stays up while fetchUserData runs; error
        // callbacks that carry a response hide progress, show a generic error and report failure.
        call.enqueue(new GaldaRioServiceCallback<ResponseBody>() {
            @Override
            public void success(Response<ResponseBody> response, Call<ResponseBody> call) {
                if (response != null && response.body() != null) {
                    // Refreshing the user data is what finally reports success, so the parent is
                    // told only after the updated account state is cached.
                    fetchUserData(service, userData);
                    //Mixpanel
                    MixpanelAPI.getInstance(getContext(), gaTrackingIdBuild)
                        .trackMap("Stop subscription completion", new HashMap<String, Object>() {{
                            // The completion event records the chosen reason's key under
                            // "Cancellation reason".
                            put("Cancellation reason", reason.getKey());
                        }});

                } else {
                    Timber.d("Stop account failed - no response");
                    hideProgress();
                    showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                    onStopAccountFailed();
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<ResponseBody> call) {
                if (response != null && response.body() != null) {
                    Timber.d("Stop account failed - unauthenticated, body: %s", response.body());
                } else {
                    Timber.d("Stop account failed - unauthenticated");
                }

                hideProgress();
                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                onStopAccountFailed();
            }

            @Override
            public void clientError(Response<?> response, Call<ResponseBody> call) {
                if (response != null && response.body() != null) {
                    Timber.d("Stop account failed - client error, body: %s", response.raw().toString());
                } else {
                    Timber.d("Stop account failed - client error");
                }

                hideProgress();
                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                onStopAccountFailed();
            }

            @Override
            public void serverError(Response<?> response, Call<ResponseBody> call) {
                if (response != null && response.body() != null) {
                    Timber.d("Stop account failed - server error, body: %s", response.raw().toString());
                } else {
                    Timber.d("Stop account failed - server error");
                }

                hideProgress();
                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                onStopAccountFailed();
            }

            @Override
            public void networkError(IOException e, Call<ResponseBody> call) {
                Timber.e(e, "Stop account failed - network error");

                // Retry reuses the same service, user data, reason and comment, so the repeated
                // request matches the failed one.
                showNoInternetConnectionMessage(stopAccountTryAgainOnClickListener(service, userData, reason, comment));
                onStopAccountFailed();
            }

            @Override
            public void unexpectedError(Throwable t, Call<ResponseBody> call) {
                Timber.e(t, "Stop account failed - unexpected error");

                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                onStopAccountFailed();
            }
        }, new GaldaRioCallListener() {
            @Override
            public void onEnqueue() {
                // Progress is shown on enqueue; onResponse leaves it visible so it spans the
                // follow-up fetchUserData call, and onFailure hides it.
                showProgress();
            }

            @Override
            public void onResponse() {
            }

            @Override
            public void onFailure() {
                hideProgress();
            }
        });
    }

    /**
     * Reloads the user after a stop; missing inputs end the flow as a failure with progress
     * hidden, since stopAccount left the indicator showing.
     */
    private void fetchUserData(GaldaRioBackendService service, final UserData userData) {
        if (service == null || userData == null || userData.getId() == null) {
            hideProgress();
            showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
            onStopAccountFailed();
            return;
        }

        GaldaRioServiceCall<UserData> call = service.fetchUserData(userData.getId(), new TreeMap<String, String>());

        call.enqueue(new GaldaRioServiceCallback<UserData>() {
            @Override
            public void success(Response<UserData> response, Call<UserData> call) {
                if (response != null && response.body() != null) {
                    // The refreshed data is cached and then posted as a sticky UserDataEvent, so
                    // subscribers that register later still receive the latest user data.
                    cacheUserData(response.body());
                    EventBus.getDefault().postSticky(new UserDataEvent(response.body()));

                    showMessage(R.string.Generic_flashmessage_success, R.string.Settings_stopaccount_flashmessage_body);
                    onStopAccountSuccess();
                } else {
                    Timber.d("Fetch user data failed - no response");
                    showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                    onStopAccountFailed();
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<UserData> call) {
                if (response != null && response.raw() != null) {
                    Timber.d("Fetch user data failed - unauthenticated, body: %s", response.raw().toString());
                } else {
                    Timber.d("Fetch user data failed - unauthenticated");
                }

                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                onStopAccountFailed();
            }

            @Override
            public void clientError(Response<?> response, Call<UserData> call) {
                if (response != null && response.raw() != null) {
                    Timber.d("Fetch user data failed - client error, body: %s", response.raw().toString());
                } else {
                    Timber.d("Fetch user data failed - client error");
                }

                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                onStopAccountFailed();
            }

            @Override
            public void serverError(Response<?> response, Call<UserData> call) {
                if (response != null && response.raw() != null) {
                    Timber.d("Fetch user data failed - server error, body: %s", response.raw().toString());
                } else {
                    Timber.d("Fetch user data failed - server error");
                }

                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                onStopAccountFailed();
            }

            @Override
            public void networkError(IOException e, Call<UserData> call) {
                Timber.e(e, "Fetch user data failed - network error");

                // Retry repeats only this fetch, not the stop request that has already succeeded.
                showNoInternetConnectionMessage(fetchUserDataTryAgainOnClickListener(service, userData));
                onStopAccountFailed();
            }

            @Override
            public void unexpectedError(Throwable t, Call<UserData> call) {
                Timber.e(t, "Fetch user data failed - unexpected error");

                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                onStopAccountFailed();
            }
        }, new GaldaRioCallListener() {
            @Override
            public void onEnqueue() {
                showProgress();
            }

            @Override
            public void onResponse() {
                // Unlike the listener in stopAccount, this one hides progress on response, which
                // ends the indicator for the whole stop flow.
                hideProgress();
            }

            @Override
            public void onFailure() {
                hideProgress();
            }
        });
    }

    private void cacheUserData(UserData userData) {
        if (localStorage != null) {
            // The cached user data is overwritten only when storage has been injected.
            localStorage.setUserData(userData);
        }
    }

    /**
     * The retry factories capture their arguments, so a retried call uses the values from the
     * failed attempt rather than the fields as they are later.
     */
    private OnTryAgainButtonClickListener stopAccountTryAgainOnClickListener(final GaldaRioBackendService service, final UserData userData, final Reason reason, final String comment) {
        return new OnTryAgainButtonClickListener() {
            @Override
            public void onClick() {
                stopAccount(service, userData, reason, comment);
            }
        };
    }

    private OnTryAgainButtonClickListener fetchUserDataTryAgainOnClickListener(final GaldaRioBackendService service, final UserData userData) {
        return new OnTryAgainButtonClickListener() {
            @Override
            public void onClick() {
                fetchUserData(service, userData);
            }
        };
    }

    /**
     * runOnUiThread delivers the result on the main thread whichever thread the callback ran on.
     * The result is dropped if the activity is gone, or unless the parent fragment
     * implements OnStopAccountListener.
     */
    private void onStopAccountSuccess() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getParentFragment() instanceof OnStopAccountListener) {
                    ((OnStopAccountListener) getParentFragment()).onSuccess();
                }
            }
        });
    }

    /**
     * Follows the same delivery rules as onStopAccountSuccess but calls onFailed; each error
     * callback of stopAccount and fetchUserData ends here.
     */
    private void onStopAccountFailed() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getParentFragment() instanceof OnStopAccountListener) {
                    ((OnStopAccountListener) getParentFragment()).onFailed();
                }
            }
        });
    }

    /**
     * Loads the reasons for the product type and returns at once without a service. A successful
     * body is cached and getData runs again to sort and translate it; every failure, including an
     * empty body, shows the no-internet message whose retry calls getData.
     */
    private void fetchStopAccountReasons(String productType) {
        if (service == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("product_type", productType);
        GaldaRioServiceCall<List<Reason>> call = service.fetchStopAccountsReasons(params);

        call.enqueue(new GaldaRioServiceCallback<List<Reason>>() {
            @Override
            public void success(Response<List<Reason>> response, Call<List<Reason>> call) {
                if (response != null && response.body() != null) {
                    cacheStopAccountReasons(response.body());
                    getData();
                } else {
                    Timber.d("Fetch stop account reasons failed - no response");
                    showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<List<Reason>> call) {
                if (response != null && response.raw() != null) {
                    Timber.d("Fetch stop account reasons failed - unauthenticated, body: %s", response.raw().toString());
                } else {
                    Timber.d("Fetch stop account reasons failed - unauthenticated");
                }

                showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
            }

            @Override
            public void clientError(Response<?> response, Call<List<Reason>> call) {
                if (response != null && response.raw() != null) {
                    Timber.d("Fetch stop account reasons failed - client error, body: %s", response.raw().toString());
                } else {
                    Timber.d("Fetch stop account reasons failed - client error");
                }

                showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
            }

            @Override
            public void serverError(Response<?> response, Call<List<Reason>> call) {
                if (response != null && response.raw() != null) {
                    Timber.d("Fetch stop account reasons failed - server error, body: %s", response.raw().toString());
                } else {
                    Timber.d("Fetch stop account reasons failed - server error");
                }

                showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
            }

            @Override
            public void networkError(IOException e, Call<List<Reason>> call) {
                Timber.e(e, "Fetch stop account reasons failed - network error");

                showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
            }

            @Override
            public void unexpectedError(Throwable t, Call<List<Reason>> call) {
                Timber.e(t, "Fetch stop account reasons failed - unexpected error");

                showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
            }
        });
    }

    private void cacheStopAccountReasons(List<Reason> reasons) {
        if (localStorage != null) {
            // Storing the reasons is what lets the next getData pass take its cached branch.
            localStorage.setStopAccountReasons(reasons);
        }
    }

    /**
     * Retry goes through getData rather than straight to the fetch, so reasons cached in the
     * meantime are used without another request.
     */
    public OnTryAgainButtonClickListener getFetchDataTryAgainClickListener() {
        return new OnTryAgainButtonClickListener() {
            @Override
            public void onClick() {
                getData();
            }
        };
    }

    @Override
    public void onDestroy() {
        // Releases the dialogs and reason state held for the stop-account chain.
        stopAccountDialog = null;
        stopAccountReasonDialog = null;
        stopAccountCommentDialog = null;
        stopAccountReasonsStrings = null;
        stopAccountReasons = null;
        selectedReason = null;
        comment = null;
        // flush sends the queued Mixpanel events, including the stop-subscription tracking done on
        // this screen.
        MixpanelAPI.getInstance(getContext(), gaTrackingIdBuild).flush();
        super.onDestroy();
    }
}
