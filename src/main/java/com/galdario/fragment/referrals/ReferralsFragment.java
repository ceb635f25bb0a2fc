/*
 * Runs the referrals screen, which has a tab for creating referrals by link or email and a tab
 * listing referrals already sent. After injection, setupUI seeds availableReferrals and
 * numberOfOrdersUntilEnabled from local storage and sets up the tabs before any request runs.
 * Selecting the sent tab starts the first fetch, and onLoadMore fetches later pages. Link, email,
 * resend and cancel requests go through ApolloUserRequester LiveData; their callbacks update the
 * two shared counters and post view changes through ThreadUtil.runOnUiThread. While the membership
 * is inactive, a reactivation widget replaces the tab pager.
 */
package com.galdario.fragment.referrals;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import apollo.fragment.SentReferral;
import apollo.mutations.CancelReferral_AndroidMutation;
import apollo.mutations.CreateReferralEmail_AndroidMutation;
import apollo.mutations.CreateReferralLink_AndroidMutation;
import apollo.mutations.ResendReferralEmail_AndroidMutation;
import apollo.queries.GetReferrals_AndroidQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.activity.main.MainActivity;
import com.galdario.adapters.ReferralsRecyclerViewAdapter;
import com.galdario.components.tabLayoutView.TabLayoutListener;
import com.galdario.di.DaggerInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.apollo.ApolloUserRequester;
import com.galdario.network.apollo.liveData.ApolloLiveDataListener;
import com.galdario.network.utils.ReferralsUtils;
import com.galdario.storage.local.LocalStorage;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.ProgressLayout;
import com.galdario.ui.ReactivationWidget;
import com.galdario.utils.DeepLinkHandler;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.ThreadUtil;
import com.galdario.utils.TrackEvents;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.utils.tracking.MyReferralsTracking;
import com.galdario.views.referrals.ReferralsFormView;
import com.galdario.views.referrals.ReferralsMyView;
import com.galdario.views.referrals.ReferralsSentView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment is its own listener for the form, the sent-list buttons, the reactivation widget,
 * tab changes and deep links, and it is passed three times to referralsTabLayout.setup. Every
 * `(MainActivity) getActivity()` cast below requires the fragment to be hosted by MainActivity.
 */
public class ReferralsFragment extends GaldaRioBasicFragment implements
        ReferralsFormView.OnReferralClickListener, ReferralsRecyclerViewAdapter.OnReferralButtonClickListener, ReactivationWidget.OnReactiveAccountListener, TabLayoutListener, DeepLinkHandler.DeepLinkFragmentListener {

    @Inject
    GaldaRioBackendService service;

    /**
     * The bound views are valid only from onCreateView until unbind in onDestroyView.
     */
    @BindView(R.id.progress)
    ProgressLayout progressLayout;

    @BindView(R.id.referrals_tabs)
    ReferralsTabLayout referralsTabLayout;

    @BindView(R.id.referrals_activation_widget)
    ReactivationWidget referralsActivationWidget;

    /**
     * Supplies the cached user data, the country and the membership state that this screen reads.
     */
    @Inject
    LocalStorage localStorage;

    @Inject
    FlavorConfiguration flavorConfiguration;

    /**
     * Number of referrals the user can still send. It is seeded from local storage, then
     * overwritten by every successful fetch, link, email or cancel response. Callbacks write it,
     * and posted UI work reads it.
     */
    int availableReferrals;
    /**
     * Seeded from getBoxesUntilReferral; only fetchReferrals updates it afterwards.
     */
    int numberOfOrdersUntilEnabled;

    /**
     * True until the sent tab has been loaded once. didSelectTab clears it after its first fetch
     * so that later selections do not refetch, and onLoadMore clears it so that pages are
     * requested with false.
     */
    private boolean forceDownload = true;

    /**
     * Takes no arguments; all state comes from injection and local storage in onActivityCreated.
     */
    public static ReferralsFragment getInstance() {
        return new ReferralsFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before setupUI, because setupUI reads localStorage and
        // flavorConfiguration. The views are already bound, since onCreateView runs earlier.
        DaggerInjector.get().inject(this);
        setupUI();
    }

    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_referrals, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, the screen is tracked and the membership check is
        // repeated, so the widget or the pager reflects the current stored state.
        if (!hidden) {
            trackScreen();
            if (shouldShowActivationWidget()) {
                setupActivationWidgetContainer();
            } else {
                hideActivationWidgetContainer();
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen();
    }

    private void trackScreen() {
        TrackEvents.setEvent(MyReferralsTracking.MyReferralsScreen.INSTANCE, getActivity());
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Builds the screen from cached values, so the my-referrals tab shows counts before any
     * network response arrives.
     */
    private void setupUI() {
        availableReferrals = localStorage.getUserData().getAvailableReferrals();
        numberOfOrdersUntilEnabled = localStorage.getUserData().getBoxesUntilReferral();

        String country = StorageUtil.getCountry(localStorage);
        Drawable referralsImage = flavorConfiguration.getCountry(country).getReferralsImage();

        // The tab layout must be set up first, because setupMyReferralsView and the sent-list
        // helpers reach their views through it.
        referralsTabLayout.setup(referralsImage, this, this, this);

        setupMyReferralsView();

        referralsActivationWidget.setup((GaldaRioBasicActivity) getActivity());
        referralsActivationWidget.onReactiveAccountListener = this;

        // Only the inactive branch hides the progress here, because didSelectTab loads nothing
        // while the membership is inactive.
        if (shouldShowActivationWidget()) {
            setupActivationWidgetContainer();
            hideProgress();
        } else {
            hideActivationWidgetContainer();
        }
    }

    /**
     * Pushes the current counters into the my-referrals tab. It is also used to reset that tab
     * after a failed link request or a send-another request.
     */
    final void setupMyReferralsView() {
        referralsTabLayout.setupMyReferralsView(numberOfOrdersUntilEnabled, availableReferrals);
    }

    /**
     * The sent view may not exist yet, so the list is dropped in that case. For example, the first
     * load passes cursor null, so showFooter is false, while onLoadMore(id) passes true.
     */
    final void setupPastReferralsView(List<SentReferral> sentReferralList, boolean showFooter) {
        ReferralsSentView referralsSentView = referralsTabLayout.getReferralsSentView();
        if (referralsSentView != null) {
            referralsSentView.setReferralsList(sentReferralList, showFooter);
        }
    }

    private void fetchReferrals(boolean forceDownload, @Nullable Integer cursor) {
        // Requests 16 items after the given cursor. Observing with the fragment as lifecycle owner
        // ties delivery to the fragment's lifecycle.
        ApolloUserRequester.getReferrals(16, cursor, forceDownload)
                .observe(this, dataObject -> dataObject.setDataListener(new ApolloLiveDataListener<Response<Operation.Data>>() {
                    @Override
                    public void onSuccess(Response<Operation.Data> response) {
                        List<SentReferral> sentReferrals = ReferralsUtils.getReferrals(response);
                        // The cast assumes this request always yields GetReferrals query data; the
                        // counters are read from it on the callback thread.
                        GetReferrals_AndroidQuery.Data data = (GetReferrals_AndroidQuery.Data) response.data();

                        availableReferrals = getAvailableReferrals(data);
                        numberOfOrdersUntilEnabled = ReferralsUtils.getNumberOfOrdersUntilEnabled(response);
                        // Callbacks may arrive off the main thread, so the view changes are
                        // posted.
                        ThreadUtil.runOnUiThread(() -> {
                            setupMyReferralsView();
                            setupPastReferralsView(sentReferrals, cursor != null);
                            progressLayout.hideProgress();
                        });
                    }

                    @Override
                    public void onFailure(ApolloException e) {
                        // The progress is hidden on failure too, so the screen is not left
                        // blocked.
                        showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                        ThreadUtil.runOnUiThread(() -> progressLayout.hideProgress());
                    }

                    private Integer getAvailableReferrals(GetReferrals_AndroidQuery.Data data) {
                        return data.customer().referrals().availableToSend();
                    }
                }));
    }

    /**
     * Reached after onSendClicked has shown an empty loading link area. An error response resets
     * that area through setupMyReferralsView. On failure, the retry action calls this method
     * again.
     */
    final void generateShareLink() {
        ApolloUserRequester.createReferralLink()
            .observe(ReferralsFragment.this, dataObject -> dataObject.setDataListener(new ApolloLiveDataListener<Response<Operation.Data>>() {
                @Override
                public void onSuccess(Response<Operation.Data> response) {
                    if (ReferralsUtils.returnedWithError(response)) {
                        ThreadUtil.runOnUiThread(() -> setupMyReferralsView());
                        showError(R.string.Generic_flashmessage_error,
                                R.string.Generic_flashmessage_unknownerror);
                    } else {
                        // On success, the new count is stored first, so the posted block passes
                        // the updated value to the activity.
                        CreateReferralLink_AndroidMutation.Data data = (CreateReferralLink_AndroidMutation.Data) response.data();
                        availableReferrals = getAvailableReferrals(data);
                        ThreadUtil.runOnUiThread(() -> {
                            SentReferral sentReferral = getSentReferral(data);
                            // The mutation's referral is cast to the link variant so its URL can
                            // be shown with the loading flag off.
                            referralsTabLayout.getReferralsMyView()
                                    .showLink(((SentReferral.AsReferralLink)sentReferral).link(), false);
                            ((MainActivity) getActivity()).setupReferrals(availableReferrals);
                            // The new link is also prepended to the sent list, so both tabs agree
                            // without a refetch.
                            addSentReferralOnTop(sentReferral);
                        });
                    }
                }

                @Override
                public void onFailure(ApolloException e) {
                    showNoInternetConnectionMessage(ReferralsFragment.this::generateShareLink);
                }

                private Integer getAvailableReferrals(CreateReferralLink_AndroidMutation.Data data) {
                    return data.createReferralLink().sender().referrals().availableToSend();
                }

                private SentReferral getSentReferral(CreateReferralLink_AndroidMutation.Data data) {
                    return data.createReferralLink().fragments().sentReferral();
                }
            }));
    }

    /**
     * An error response is checked against the given email to choose between the already-a-member
     * message and the generic one. On failure, the retry action reuses the same name and email.
     */
    final void sendReferral(String name, String email) {
        ApolloUserRequester.createReferralEmail(name, email)
            .observe(ReferralsFragment.this, dataObject -> dataObject.setDataListener(new ApolloLiveDataListener<Response<Operation.Data>>() {
                @Override
                public void onSuccess(Response<Operation.Data> response) {
                    if (ReferralsUtils.returnedWithError(response)) {
                        showError(ReferralsUtils.userAlreadyExists(response, email));
                    } else {
                        CreateReferralEmail_AndroidMutation.Data data = (CreateReferralEmail_AndroidMutation.Data) response.data();
                        availableReferrals = getAvailableReferrals(data);
                        ThreadUtil.runOnUiThread(() -> {
                            // Rebuilding the my-referrals view with the new count replaces the
                            // form that showed progress since the send click.
                            setupMyReferralsView();
                            addSentReferralOnTop(getSentReferral(data));
                            ((MainActivity) getActivity()).setupReferrals(availableReferrals);
                        });
                        showMessage(R.string.Generic_flashmessage_success,
                                R.string.Referrals_flashmessage_success);
                    }
                }

                @Override
                public void onFailure(ApolloException e) {
                    showNoInternetConnectionMessage(() -> sendReferral(name, email));
                }

                private Integer getAvailableReferrals(CreateReferralEmail_AndroidMutation.Data data) {
                    return data.createReferralEmail().sender().referrals().availableToSend();
                }

                private SentReferral getSentReferral(CreateReferralEmail_AndroidMutation.Data data) {
                    return data.createReferralEmail().fragments().sentReferral();
                }
            }));
    }

    /**
     * The progress overlay is shown before the request, and every outcome path hides it again. A
     * resend leaves availableReferrals unchanged and updates the existing row in place instead of
     * adding one.
     */
    final void resendReferral(SentReferral referral) {
        progressLayout.setVisibility(View.VISIBLE);
        ApolloUserRequester.resendReferralEmail(referral.id())
            .observe(ReferralsFragment.this, dataObject -> dataObject.setDataListener(new ApolloLiveDataListener<Response<Operation.Data>>() {
                @Override
                public void onSuccess(final Response<Operation.Data> response) {
                    if (ReferralsUtils.returnedWithError(response)) {
                        ThreadUtil.runOnUiThread(() -> {
                            progressLayout.setVisibility(View.GONE);
                            showError(R.string.Generic_flashmessage_error,
                                R.string.Generic_flashmessage_unknownerror);
                        });
                    } else {
                        ThreadUtil.runOnUiThread(() -> {
                            // Cast inside the posted block, because the data is only needed for
                            // the row update.
                            ResendReferralEmail_AndroidMutation.Data data = (ResendReferralEmail_AndroidMutation.Data) response.data();
                            progressLayout.setVisibility(View.GONE);
                            showMessage(R.string.Generic_flashmessage_success,
                                R.string.Referrals_flashmessage_success);
                            updateSentReferralView(getSentReferral(data));
                        });
                    }
                }

                @Override
                public void onFailure(ApolloException e) {
                    ThreadUtil.runOnUiThread(() -> {
                        progressLayout.setVisibility(View.GONE);
                        showNoInternetConnectionMessage(() -> resendReferral(referral));
                    });
                }

                private SentReferral getSentReferral(ResendReferralEmail_AndroidMutation.Data data) {
                    return data.resendReferralEmail().fragments().sentReferral();
                }
            }));
    }

    /**
     * Reached only from the positive button of the confirmation dialog in onCancelReferral.
     */
    private void cancelReferral(SentReferral referral) {
        progressLayout.setVisibility(View.VISIBLE);
        ApolloUserRequester.cancelReferral(referral.id())
                .observe(ReferralsFragment.this, dataObject -> dataObject.setDataListener(new ApolloLiveDataListener<Response<Operation.Data>>() {
                    @Override
                    public void onSuccess(Response<Operation.Data> response) {
                        if (ReferralsUtils.returnedWithError(response)) {
                            ThreadUtil.runOnUiThread(() -> {
                                progressLayout.setVisibility(View.GONE);
                                showError(R.string.Generic_flashmessage_error,
                                        R.string.Generic_flashmessage_unknownerror);
                            });
                        } else {
                            CancelReferral_AndroidMutation.Data data = (CancelReferral_AndroidMutation.Data) response.data();
                            // The count is read before posting, because the success message
                            // formats it. For example, a response with 3 available puts 3 into the
                            // cancel success text.
                            availableReferrals = getAvailableReferrals(data);
                            ThreadUtil.runOnUiThread(() -> {
                                progressLayout.setVisibility(View.GONE);
                                showMessage(getString(R.string.Generic_flashmessage_success),
                                        String.format(getString(R.string.Referrals_cancelreferral_flashmessage_success), availableReferrals));
                                // The cancelled referral is already listed, so its row is updated
                                // rather than prepended.
                                updateSentReferralView(getSentReferral(data));
                                ((MainActivity) getActivity()).setupReferrals(availableReferrals);
                            });
                        }
                    }

                    @Override
                    public void onFailure(ApolloException e) {
                        ThreadUtil.runOnUiThread(() -> {
                            progressLayout.setVisibility(View.GONE);
                            showNoInternetConnectionMessage(() -> cancelReferral(referral));
                        });
                    }

                    private Integer getAvailableReferrals(CancelReferral_AndroidMutation.Data data) {
                        return data.cancelReferral().sender().referrals().availableToSend();
                    }

                    private SentReferral getSentReferral(CancelReferral_AndroidMutation.Data data) {
                        return data.cancelReferral().fragments().sentReferral();
                    }
                }));
    }

    /**
     * Picks the message from the already-a-member flag, then turns off the email form progress
     * that onSendClicked started.
     */
    final void showError(boolean userAlreadyExists) {
        if (userAlreadyExists) {
            showError(R.string.Generic_flashmessage_error, R.string.Referrals_flashmessage_error_alreadyamember);
        } else {
            showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
        }
        ThreadUtil.runOnUiThread(() -> referralsTabLayout.getReferralsMyView().showFormProgress(false));
    }

    /**
     * New referrals go to the head of the sent list, so the newest appears first.
     */
    final void addSentReferralOnTop(SentReferral sentReferral) {
        referralsTabLayout.getReferralsSentView().addOnTop(sentReferral);
    }

    /**
     * Used after resend and cancel, where the referral is already listed, to show the server's
     * updated copy.
     */
    final void updateSentReferralView(SentReferral sentReferral) {
        referralsTabLayout.getReferralsSentView().update(sentReferral);
    }

    /**
     * The widget and the tab pager are mutually exclusive; each of these two methods sets both
     * visibilities.
     */
    private void setupActivationWidgetContainer() {
        referralsActivationWidget.setVisibility(View.VISIBLE);
        referralsTabLayout.setViewPagerVisibility(View.GONE);
    }

    private void hideActivationWidgetContainer() {
        referralsActivationWidget.setVisibility(View.GONE);
        referralsTabLayout.setViewPagerVisibility(View.VISIBLE);
    }

    private void shareLink(String link) {
        // The share text is the country's company name formatted into a localized template,
        // followed by a newline and the link.
        String companyName = flavorConfiguration.getCountry(StorageUtil.getCountry(localStorage)).getCompanyName();
        String message = String.format(getContext().getString(R.string.Referrals_myreferrals_link_message), companyName);
        final List<Intent> shareIntents = new ArrayList<>();
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        final PackageManager pm = getActivity().getPackageManager();
        // Lists every activity that accepts a plain-text ACTION_SEND; flags 0 applies no extra
        // filtering.
        final List<ResolveInfo> resolvedInfoList = pm.queryIntentActivities(sendIntent, 0);
        // Offer every app that can share text, except Facebook and Twitter.
        Stream.of(resolvedInfoList)
            .filterNot(info -> info.activityInfo.packageName.contains("facebook") || info.activityInfo.packageName.contains("twitter"))
            .forEach(resInfo -> {
                Intent shareIntent = new Intent();
                // Each intent targets one app explicitly through its component and package, so the
                // chooser shows exactly the collected apps. For example, four resolved apps with
                // one excluded give three intents.
                ComponentName name = new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name);
                shareIntent.setComponent(name);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, message + "\n" + link);
                shareIntent.setType("text/plain");
                shareIntent.setPackage(resInfo.activityInfo.packageName);
                shareIntents.add(shareIntent);
            });
        // The first collected intent becomes the chooser target and the rest are offered as
        // initial intents. If the filter leaves no apps, nothing is shared.
        if (shareIntents.isEmpty()) {
            return;
        }
        // The chooser title is null, and the toArray call turns the remaining intents into the
        // Parcelable array that EXTRA_INITIAL_INTENTS expects.
        Intent chooserIntent = Intent.createChooser(shareIntents.remove(0), null);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntents.toArray(new Parcelable[]{}));
        startActivity(chooserIntent);
    }

    @Override
    public void onReactiveSuccess() {
        // Switches from the widget back to the tab pager and reports success. No fetch starts
        // here, and forceDownload is unchanged.
        hideActivationWidgetContainer();
        showMessage(R.string.Generic_flashmessage_success, R.string.Generic_reactivateaccount_flashmessage_body);
    }

    @Override
    public void onReactiveFailed() {
        showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
    }

    private boolean shouldShowActivationWidget() {
        // The widget is shown whenever the stored membership is not active.
        return !StorageUtil.isMembershipActive(localStorage);
    }

    @Override
    public void onSendClicked(ReferralsFormView.ReferralsInfoViewRequestType referralsInfoViewRequestType, String name, String email) {
        ReferralsMyView referralsMyView = referralsTabLayout.getReferralsMyView();
        switch (referralsInfoViewRequestType) {
            case GENERATE_LINK:
                // The form is hidden and a null link is shown with the loading flag on before the
                // request, so the user sees progress until generateShareLink fills in the link.
                referralsMyView.hideForm(true);
                referralsMyView.showLink(null, true);
                TrackEvents.setEvent(MyReferralsTracking.Interactions.GenerateLink.INSTANCE, getActivity());
                generateShareLink();
                break;
            case SHARE_LINK:
                // Shares whatever link the my-referrals view currently holds.
                shareLink(referralsTabLayout.getReferralsMyView().getLink());
                TrackEvents.setEvent(MyReferralsTracking.Interactions.ShareLink.INSTANCE, getActivity());
                break;
            case EMAIL_FORM:
                // The form progress stays on until sendReferral's error path or the success
                // rebuild clears it.
                referralsMyView.showFormProgress(true);
                TrackEvents.setEvent(MyReferralsTracking.Interactions.SendEmail.INSTANCE, getActivity());
                sendReferral(name, email);
                break;
            default:
                // Any other request type resets the my-referrals tab from the current counters.
                TrackEvents.setEvent(MyReferralsTracking.Interactions.SendAnotherFreeBox.INSTANCE, getActivity());
                setupMyReferralsView();
                break;
        }
    }

    @Override
    public void onLoadMore(Integer id) {
        // The id is the cursor after which the next page starts, and the page is requested with
        // forceDownload false.
        forceDownload = false;
        fetchReferrals(forceDownload, id);
    }

    @Override
    public void onResendReferral(SentReferral referral) {
        // A null referral is ignored. A link referral is shared again through the chooser instead
        // of being resent by the server.
        if (referral != null) {
            if (referral instanceof SentReferral.AsReferralLink) {
                shareLink(((SentReferral.AsReferralLink)referral).link());
            } else {
                resendReferral(referral);
            }
        }
    }

    @Override
    public void onCancelReferral(SentReferral referral) {
        if (referral != null) {
            // Asks for confirmation first. Only the positive button cancels, and any button click
            // dismisses the dialog.
            new CustomDialog.Builder()
                    .setTitle(getString(R.string.Referrals_cancelReferral_confirmation_title))
                    .setMessage(getString(R.string.Referrals_cancelReferral_confirmation_body))
                    .setPositiveButton(getString(R.string.Referrals_cancelReferral_confirmation_cta1))
                    .setNegativeButton(getString(R.string.Referrals_cancelReferral_confirmation_cta2))
                    .setShowClose(true)
                    .setButtonsClickListener((dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            cancelReferral(referral);
                        }
                        dialog.dismiss();
                    })
                    .create().show(getFragmentManager(), "cancel_referral_dialog");
        }
    }

    @Override
    public void didSelectTab(int position) {
        // The activity name follows the selected tab before the membership check, so it updates
        // even when nothing loads.
        setActivityName(referralsTabLayout.getCurrentTabName());
        if (!shouldShowActivationWidget()) { // Only load referral data while the membership is active
            // Tab 0 re-renders from the stored counters. Any other tab fetches only on its first
            // selection. For example, selecting tab 1 twice triggers one fetch with cursor null.
            if (position == 0) {
                setupMyReferralsView();
            } else if (forceDownload) {
                ThreadUtil.runOnUiThread(() -> progressLayout.showProgress());
                fetchReferrals(forceDownload, null);
                // The flag is cleared after the call, so the first fetch still receives true.
                forceDownload = false;
            }
        }
    }

    @Override
    public void onDeepLinkReceived(String path) {
        // The past-referrals path selects tab 1, and any other path falls back to tab 0.
        if (DeepLinkHandler.Companion.getREFERRALS_PAST_PATH().equals(path)) {
            referralsTabLayout.setCurrentView(1);
        } else {
            referralsTabLayout.setCurrentView(0);
        }
    }
}
