/*
 * Shows a card whose button lets the user reactivate their account after confirming in a dialog. A
 * positive answer sends a start-account request for the stored user's id. If the body is
 * non-empty, the widget then re-fetches that user's data. Only if the fetched data has no
 * membership-cancelled timestamp does it cache the data, post a sticky event, show a success
 * message and tell the listener. Every failure shows an error and reports failure to the listener.
 * One of the setup methods must run before the button is used, since it binds views, injects the
 * service and storage, and sets the activity that every later step relies on.
 */
package com.galdario.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.components.buttonView.ButtonViewListener;
import com.galdario.di.DaggerInjector;
import com.galdario.events.UserDataEvent;
import com.galdario.models.UserData;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.AdjustManagerUtils;

import java.io.IOException;
import java.util.TreeMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * A card that renders the reactivation prompt and runs the two-request reactivation flow,
 * reporting its outcome through OnReactiveAccountListener.
 */
public class ReactivationWidget extends CardView implements ButtonViewListener {
    
    /**
     * Filled by ButterKnife in setup; null until then, so prepareReactivationWidget must only run
     * after binding.
     */
    @BindView(R.id.reactivate_button)
    ButtonView reactivateBtn;
    @BindView(R.id.reactivate_main_container)
    CardView reactivateMainContainer;
    
    /**
     * Injected by DaggerInjector inside prepareReactivationWidget; the click handler still
     * tolerates null, in which case no user data is read and nothing is sent.
     */
    @Inject
    LocalStorage localStorage;
    @Inject
    GaldaRioBackendService service;
    
    /**
     * Set in setup and used for strings, the fragment manager, progress, flash messages and
     * UI-thread posting; any click before setup would dereference null.
     */
    GaldaRioBasicActivity activity;
    /**
     * Holds the currently shown dialog so the button handler can dismiss it; reset to null after
     * any button press.
     */
    CustomDialog confirmationDialog;
    
    /**
     * Optional; each outcome is checked against null and delivered on the UI thread.
     */
    public OnReactiveAccountListener onReactiveAccountListener;
    private Context context;
    
    /**
     * Stores the context only; the layout inflation done by the other constructors is not
     * performed here.
     */
    public ReactivationWidget(Context context) {
        super(context);
        this.context = context;
    }
    
    /**
     * Inflates the widget's layout right away so that setup(activity) can bind views from this
     * view's own hierarchy.
     */
    public ReactivationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    
    public ReactivationWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    
    /**
     * The category is ignored; any press of the bound button opens the confirmation dialog.
     */
    @Override
    public void onClick(@NotNull ButtonView.Category category) {
        showConfirmationDialog();
    }
    
    /**
     * Binds the annotated fields by looking up the ids inside contentView rather than inside this
     * widget, for hosts where those views live elsewhere.
     */
    public void setup(View contentView, GaldaRioBasicActivity activity) {
        ButterKnife.bind(this, contentView);
        prepareReactivationWidget(activity);
    }
    
    /**
     * Binds against this view's own children, so it relies on the layout inflated by the attribute
     * constructors.
     */
    public void setup(GaldaRioBasicActivity activity) {
        ButterKnife.bind(this);
        prepareReactivationWidget(activity);
    }
    
    /**
     * Injection comes first so service and localStorage exist before any click. Views are touched
     * only after the bind in setup, which is the caller's job.
     */
    private void prepareReactivationWidget(GaldaRioBasicActivity activity) {
        DaggerInjector.get().inject(this);
        this.activity = activity;
        // Forces the bound container visible each time setup runs, whatever its initial state.
        reactivateMainContainer.setVisibility(View.VISIBLE);
        reactivateBtn.setButtonViewListener(this);
    }
    
    private void initView() {
        // attachToRoot is true, so the inflated views become children of this card instead of
        // replacing it.
        LayoutInflater.from(context).inflate(R.layout.view_reactivate_account, this, true);
    }
    
    private void showConfirmationDialog() {
        // Builds a fresh dialog on every press; both buttons route to the same listener, which
        // decides by the button constant.
        confirmationDialog = new CustomDialog.Builder()
                .setTitle(activity.getString(R.string.Settings_reactivateaccount_reactivate_confirmation_title))
                .setMessage(activity.getString(R.string.Settings_reactivateaccount_reactivate_confirmation_body))
                .setPositiveButton(activity.getString(R.string.Settings_reactivateaccount_reactivate_cta1))
                .setNegativeButton(activity.getString(R.string.Settings_reactivateaccount_reactivate_confirmation_cancel))
                .setButtonsClickListener(confirmReactivation())
                .setShowClose(false)
                .create();
        
        // Shown through the activity's support fragment manager under the tag "dialog".
        confirmationDialog.show(this.activity.getSupportFragmentManager(), "dialog");
    }
    
    private DialogInterface.OnClickListener confirmReactivation() {
        // which is the pressed button's constant; only BUTTON_POSITIVE starts reactivation, while
        // the negative button just falls through to the dismissal below.
        return (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // With no localStorage the user data is null, so startAccount's guard sends
                // nothing and no listener callback fires.
                startAccount(service, localStorage != null ? localStorage.getUserData() : null);
            }
            
            // Runs after either button, so the next press of the widget's button always builds a
            // new dialog.
            if (confirmationDialog != null) {
                confirmationDialog.dismiss();
                confirmationDialog = null;
            }
        };
    }
    
    /**
     * Guard: a missing service, user data or id means no request, no progress and no listener
     * notification.
     */
    private void startAccount(GaldaRioBackendService service, UserData userData) {
        if (service != null && userData != null && userData.getId() != null) {
            // The first callback maps each outcome category to UI feedback; the second listener
            // drives the progress indicator around the request's lifetime.
            service.startAccount(userData.getId()).enqueue(new GaldaRioServiceCallback<ResponseBody>() {
                        @Override
                        public void success(Response<ResponseBody> response, Call<ResponseBody> call) {
                            // A non-null body counts as success and chains into fetchUserData.
                            // Progress stays up here because this call's onResponse does nothing;
                            // the fetch hides it later.
                            if (response != null && response.body() != null) {
                                fetchUserData(service, userData);
                                // Tracked as soon as the fetch is queued, before knowing whether
                                // the fetch confirms the reactivation.
                                AdjustManagerUtils.getInstance(getContext()).trackReactivation();
                            } else {
                                // An empty body is treated as failure: progress hidden, generic
                                // error shown, listener told of failure.
                                activity.hideProgress();
                                Timber.d("Start account failed - no response");
                                activity.showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                                onReactiveFailed();
                            }
                        }
                        
                        @Override
                        public void unauthenticated(Response<?> response, Call<ResponseBody> call) {
                            // Logs the raw response line when present, otherwise only the failure
                            // category.
                            if (response != null && response.raw() != null) {
                                Timber.d("Start account failed - unauthenticated, body: %s", response.raw().toString());
                            } else {
                                Timber.d("Start account failed - unauthenticated");
                            }
                            activity.hideProgress();
                            activity.showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                            onReactiveFailed();
                        }
                        
                        @Override
                        public void clientError(Response<?> response, Call<ResponseBody> call) {
                            if (response != null && response.raw() != null) {
                                Timber.d("Start account failed - client error, body: %s", response.raw().toString());
                            } else {
                                Timber.d("Start account failed - client error");
                            }
                            activity.hideProgress();
                            activity.showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                            onReactiveFailed();
                        }
                        
                        @Override
                        public void serverError(Response<?> response, Call<ResponseBody> call) {
                            if (response != null && response.raw() != null) {
                                Timber.d("Start account failed - server error, body: %s", response.raw().toString());
                            } else {
                                Timber.d("Start account failed - server error");
                            }
                            activity.hideProgress();
                            activity.showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                            onReactiveFailed();
                        }
                        
                        @Override
                        public void networkError(IOException e, Call<ResponseBody> call) {
                            Timber.e(e, "Start account failed - network error");
                            // Offers a retry instead of an error; the retry reruns startAccount
                            // with the same service and user data, sending a brand-new request.
                            activity.showNoInternetConnectionMessage(getStartAccountTryAgainClickListener(service, userData));
                            // Failure is reported even though a retry is offered, so a later
                            // successful retry can still produce onReactiveSuccess afterwards.
                            onReactiveFailed();
                        }
                        
                        @Override
                        public void unexpectedError(Throwable t, Call<ResponseBody> call) {
                            Timber.e(t, "Start account failed - unexpected error");
                            activity.showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                            onReactiveFailed();
                        }
                    }, new GaldaRioCallListener() {
                        @Override
                        public void onEnqueue() {
                            // Progress appears as soon as the request is queued and is hidden
                            // either after the follow-up fetch or on failure.
                            activity.showProgress();
                        }
                        
                        // Left empty on purpose: the progress indicator must survive into
                        // fetchUserData, whose own listener hides it.
                        @Override
                        public void onResponse() {}
                        
                        @Override
                        public void onFailure() {
                            activity.hideProgress();
                        }
                    }
            );
        }
    }
    
    /**
     * Confirms the reactivation by reloading the user's data, passing an empty TreeMap as the
     * second argument.
     */
    private void fetchUserData(GaldaRioBackendService service, UserData userData) {
        if (service != null && userData != null && userData.getId() != null) {
            service.fetchUserData(userData.getId(), new TreeMap<>())
                    .enqueue(new GaldaRioServiceCallback<UserData>() {
                                 @Override
                                 public void success(Response<UserData> response, Call<UserData> call) {
                                     if (response != null && response.body() != null) {
                                         // A non-null cancellation timestamp means the account
                                         // still reads as cancelled, so the request is reported as
                                         // failed despite the successful start call.
                                         if (response.body().getMembershipCancelledAt() == null) {
                                             // Order matters: storage is updated before the sticky
                                             // event is posted, so subscribers reading storage see
                                             // the new data; stickiness lets later subscribers
                                             // still receive it.
                                             cacheUserData(response.body());
                                             EventBus.getDefault().postSticky(new UserDataEvent(response.body()));
                                             activity.showMessage(R.string.Generic_flashmessage_success, R.string.Generic_reactivateaccount_flashmessage_body);
                                             onReactiveSuccess();
                                         } else {
                                             activity.showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                                             onReactiveFailed();
                                         }
                                     } else {
                                         Timber.d("Fetch user data failed - no response");
                                         activity.showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                                         onReactiveFailed();
                                     }
                                 }
                                 
                                 @Override
                                 public void unauthenticated(Response<?> response, Call<UserData> call) {
                                     if (response != null && response.raw() != null) {
                                         Timber.d("Fetch user data failed - unauthenticated, body: %s", response.raw().toString());
                                     } else {
                                         Timber.d("Fetch user data failed - unauthenticated");
                                     }
                                     activity.showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                                     onReactiveFailed();
                                 }
                                 
                                 @Override
                                 public void clientError(Response<?> response, Call<UserData> call) {
                                     if (response != null && response.raw() != null) {
                                         Timber.d("Fetch user data failed - client error, body: %s", response.raw().toString());
                                     } else {
                                         Timber.d("Fetch user data failed - client error");
                                     }
                                     activity.showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                                     onReactiveFailed();
                                 }
                                 
                                 @Override
                                 public void serverError(Response<?> response, Call<UserData> call) {
                                     if (response != null && response.raw() != null) {
                                         Timber.d("Fetch user data failed - server error, body: %s", response.raw().toString());
                                     } else {
                                         Timber.d("Fetch user data failed - server error");
                                     }
                                     activity.showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                                     onReactiveFailed();
                                 }
                                 
                                 @Override
                                 public void networkError(IOException e, Call<UserData> call) {
                                     Timber.e(e, "Fetch user data success - network error");
                                     // The retry here reruns only the fetch, since the
                                     // start-account call already succeeded.
                                     activity.showNoInternetConnectionMessage(getFetchUserDataTryAgainClickListener(service, userData));
                                     onReactiveFailed();
                                 }
                                 
                                 @Override
                                 public void unexpectedError(Throwable t, Call<UserData> call) {
                                     Timber.e(t, "Fetch user data success - unexpected error");
                                     activity.showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                                     onReactiveFailed();
                                 }
                             }, new GaldaRioCallListener() {
                                 //we should hide progress dialog only after fetch-ing data
                                 @Override
                                 public void onEnqueue() {}
                                 
                                 @Override
                                 public void onResponse() {
                                     // Both completion paths hide progress, closing the indicator
                                     // left open since startAccount's onEnqueue.
                                     activity.hideProgress();
                                 }
                                 
                                 @Override
                                 public void onFailure() {
                                     activity.hideProgress();
                                 }
                             }
                    );
        } else {
            // Reached when a retry or chain arrives without usable data; progress from
            // startAccount is hidden and an error shown, but the listener is not notified.
            activity.hideProgress();
            activity.showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
        }
    }
    
    /**
     * Posts through runOnUiThread so the listener always runs on the main thread, whatever thread
     * the network callback used.
     */
    private void onReactiveSuccess() {
        activity.runOnUiThread(() -> {
            if (onReactiveAccountListener != null) {
                onReactiveAccountListener.onReactiveSuccess();
            }
        });
    }
    
    private void onReactiveFailed() {
        activity.runOnUiThread(() -> {
            if (onReactiveAccountListener != null) {
                onReactiveAccountListener.onReactiveFailed();
            }
        });
    }
    
    /**
     * Captures the exact service and user data of the failed attempt, so a retry reuses them
     * rather than rereading the fields.
     */
    private NoInternetConnectionLayout.OnTryAgainButtonClickListener getStartAccountTryAgainClickListener(final GaldaRioBackendService service,
                                                                                                          final UserData userData) {
        return () -> startAccount(service, userData);
    }
    
    private NoInternetConnectionLayout.OnTryAgainButtonClickListener getFetchUserDataTryAgainClickListener(final GaldaRioBackendService service,
                                                                                                           final UserData userData) {
        return () -> fetchUserData(service, userData);
    }
    
    /**
     * With no localStorage the data is not cached, but the event, message and success notification
     * still happen.
     */
    private void cacheUserData(UserData userData) {
        if (localStorage != null) {
            localStorage.setUserData(userData);
        }
    }
    
    /**
     * Implemented by the host to react to the final outcome; exactly one of these is called per
     * reported attempt, always on the UI thread.
     */
    public interface OnReactiveAccountListener {
        void onReactiveSuccess();
        
        void onReactiveFailed();
    }
}
