/*
 * Runs the login screen: it checks the typed email and password locally, sends them to the
 * backend, and then reloads the user's profile before deciding where to go. A valid session is
 * cached in localStorage, and the user data is reloaded through NetworkRequester. Members (a
 * member date and a plan are both set) go to the dashboard. Users without a plan get a dialog that
 * leads to signup, and their stored data and session are cleared. Field error, progress and button
 * states are reset or set from the text, focus and network callbacks, often through runOnUiThread.
 */
package com.galdario.activity.welcome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.activity.main.MainActivity;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.components.buttonView.ButtonViewListener;
import com.galdario.di.DaggerInjector;
import com.galdario.models.UserData;
import com.galdario.models.UserSession;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.request.UserSessionRequest;
import com.galdario.network.requester.NetworkRequester;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.ErrorEditText;
import com.galdario.utils.AdjustManagerUtils;
import com.galdario.utils.DeepLinkHandler;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.IterableUtils;
import com.galdario.utils.SharedManager;
import com.galdario.utils.TextUtil;
import com.galdario.utils.TrackEvents;

import java.io.IOException;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class LoginActivity extends GaldaRioBasicActivity implements ButtonViewListener {

    /**
     * Plain launch with no extras, so onCreate shows none of its flash messages unless
     * SharedManager's forced-logout flag is set.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * Boolean extra; only a true value makes onCreate show the redirect-to-login flash message.
     */
    private static final String USER_EXISTED_KEY = "userAlreadyExisted";
    /**
     * Only the presence of this extra is checked in onCreate, so the stored value itself is never
     * read.
     */
    private static final String FORCE_LOGOUT_NEEDED = "force_logout_needed";

    @Inject GaldaRioBackendService backendService;
    @Inject FlavorConfiguration flavorConfiguration;

    @BindView(R.id.login_email) ErrorEditText emailEditText;
    @BindView(R.id.login_password) ErrorEditText passwordEditText;
    @BindView(R.id.login_layout) LinearLayout loginLayout;
    @BindView(R.id.dinnerly_logo) ImageView dinnerlyLogo;
    @BindView(R.id.button_layout) ButtonView buttonView;
    @Inject SharedManager sharedManager;
    @Inject IterableUtils iterableUtils;
    @Inject DeepLinkHandler deepLinkHandler;

    /**
     * Last text seen by the email watcher; null until the first change, so the first change always
     * resets the field.
     */
    private String lastTypedEmail;
    private String lastTypedPassword;

    /**
     * Marks the launch with USER_EXISTED_KEY so the screen can tell the user they already have an
     * account.
     */
    public static Intent getIntent(final Context context, final Boolean userAlreadyExisted) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(USER_EXISTED_KEY, userAlreadyExisted);
        return intent;
    }

    /**
     * Adds FORCE_LOGOUT_NEEDED, which makes onCreate show the auth-token flash message with false
     * as its last argument.
     */
    public static Intent getIntentForForceLogout(final Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(FORCE_LOGOUT_NEEDED, true);
        return intent;
    }

    /**
     * Injection must come before the SharedManager check, and setContentView must come before
     * ButterKnife.bind, because bind looks up views in the window's decor view.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setScreenName("Login");
        setContentView(R.layout.activity_login);
        DaggerInjector.get().inject(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra(USER_EXISTED_KEY)) {
            Boolean isUserExisted = intent.getBooleanExtra(USER_EXISTED_KEY, false);
            if (isUserExisted) {
                showMessage(R.string.Login_loginform_FunnelRedirectToLogin_flashmessage_title, R.string.Login_loginform_FunnelRedirectToLogin_flashmessage_body);
            }
        }

        // The forced-logout flag is cleared before the message is shown, so it is shown once per
        // flag set rather than on every later launch.
        if (sharedManager.IsForcedToLogout()) {
            sharedManager.setForcedToLogout(false);
            showLastingMessage(R.string.Login_loginform_authToken_flashmessage_title, R.string.Login_loginform_authToken_flashmessage_body, true);
        }

        buttonView.setButtonViewListener(this);

        if (getIntent().hasExtra(FORCE_LOGOUT_NEEDED)) {
            showLastingMessage(R.string.Login_loginform_authToken_flashmessage_title, R.string.Login_loginform_authToken_flashmessage_body, false);
        }
    }

    /**
     * ButterKnife calls this both when a field gains focus and when it loses it, so any focus move
     * clears that field's error and re-enables the login button.
     */
    @OnFocusChange({R.id.login_email, R.id.login_password})
    public void onInputsFocusChange(View view) {
        if (view != null) {
            int id = view.getId();
            if (id == R.id.login_email) {
                if (emailEditText != null) {
                    emailEditText.setError(false);
                }
                buttonView.setProminentButtonEnabled(true);
            } else if (id == R.id.login_password) {
                if (passwordEditText != null) {
                    passwordEditText.setError(false);
                }
                buttonView.setProminentButtonEnabled(true);
            }
        }
    }

    /**
     * TextWatcher can fire with unchanged text; comparing with the last value keeps a repeat from
     * clearing an error just set. Example: last "ann@x", new "ann@x" does nothing, while "ann@xy"
     * clears the error and progress and enables the button.
     */
    @OnTextChanged(R.id.login_email)
    public void onEmailTextChanged(CharSequence s) {
        if (lastTypedEmail == null || !lastTypedEmail.equals(s.toString())) {
            resetInputState(emailEditText);
            buttonView.setProminentButtonEnabled(true);
        }
        lastTypedEmail = s.toString();
    }

    @SuppressWarnings("unused")
    @OnTextChanged(R.id.login_password)
    public void onPasswordTextChanged(CharSequence s) {
        if (lastTypedPassword == null || !lastTypedPassword.equals(s.toString())) {
            resetInputState(passwordEditText);
            buttonView.setProminentButtonEnabled(true);
        }
        lastTypedPassword = s.toString();
    }

    /**
     * Null check covers a call after the binding cleared the view fields.
     */
    private void resetInputState(ErrorEditText editText) {
        if (editText != null) {
            editText.setError(false);
            editText.setProgress(false);
        }
    }

    /**
     * Wrapped in runOnUiThread so network callbacks can call it; on the main thread the block runs
     * at once.
     */
    private void resetInputsState(final ErrorEditText... editText) {
        runOnUiThread(() -> {
            for (ErrorEditText errorEditText : editText) {
                resetInputState(errorEditText);
            }
        });
    }

    /**
     * Disables the login button before flagging the fields, so the same wrong input cannot be sent
     * again until a text or focus change re-enables it.
     */
    private void setError(final ErrorEditText... editText) {
        runOnUiThread(() -> {
            buttonView.setProminentButtonEnabled(false);
            for (ErrorEditText errorEditText : editText) {
                if (errorEditText != null) {
                    errorEditText.setError(true);
                }
            }
        });
    }

    @OnClick({R.id.login_forgot_password})
    public void onViewsClick(View view) {
        if (view != null) {
            onForgotPasswordClick();
        }
    }

    private void onForgotPasswordClick() {
        startActivity(ResetPasswordActivity.getIntent(this));
    }

    /**
     * On invalid input each failing field is flagged on its own. Example: if isValidEmail accepts
     * the email and isValidPassword rejects the password, only the password field turns red. The
     * button is disabled and one generic error is shown either way.
     */
    private void onLoginClick() {
        if (areCredentialsValid(emailEditText, passwordEditText)) {
            signIn(backendService, emailEditText.getText().toString(), passwordEditText.getText().toString());
        } else {
            if (!isEmailValid(emailEditText)) {
                if (emailEditText != null) {
                    emailEditText.setError(true);
                }
                buttonView.setProminentButtonEnabled(false);
            }
            if (!isPasswordValid(passwordEditText)) {
                if (passwordEditText != null) {
                    passwordEditText.setError(true);
                }
                buttonView.setProminentButtonEnabled(false);
            }

            showError(getString(R.string.Generic_flashmessage_error), getString(R.string.Login_loginform_error_flashmessagebody));
        }
    }

    /**
     * Unlike setError, this leaves the button state alone; button progress comes from showProgress
     * through the call listener.
     */
    private void setProgress(final ErrorEditText... editText) {
        runOnUiThread(() -> {
            for (ErrorEditText errorEditText : editText) {
                if (errorEditText != null) {
                    errorEditText.setProgress(true);
                }
            }
        });

    }

    /**
     * With a null service nothing happens and no message is shown. The brand from
     * flavorConfiguration is part of the request.
     */
    private void signIn(GaldaRioBackendService galdaRioBackendService, String email, String password) {
        if (galdaRioBackendService != null) {
            setProgress(emailEditText, passwordEditText);
            UserSessionRequest request = new UserSessionRequest(email, password, flavorConfiguration.getBrand());
            galdaRioBackendService.signInUser(request).enqueue(new GaldaRioServiceCallback<UserSession>() {

                @Override
                public void success(@Nullable Response<UserSession> response, Call<UserSession> call) {
                    // Progress is not hidden here when a session arrives: the button keeps
                    // spinning until loadUserData's callback hides it.
                    resetInputsState(emailEditText, passwordEditText);
                    if (response != null && response.body() != null) {
                        // The session has to be cached before loadUserData, since the reload goes
                        // through the same localStorage.
                        cacheUserSession(response.body());
                        if (!configurationStorage.isFirstLogin()) {
                            AdjustManagerUtils.getInstance(getApplicationContext()).trackLogin();
                        } else {
                            configurationStorage.setFirstLogin(true);
                        }
                        loadUserData();
                    } else {
                        // A success with no body is treated like a lost connection, not as bad
                        // credentials.
                        hideProgress();
                        Timber.d("Login failed - no response");
                        showNoInternetConnectionMessage();
                    }
                }

                @Override
                public void unauthenticated(@Nullable Response<?> response, Call<UserSession> call) {
                    hideProgress();
                    if (response != null && response.raw() != null) {
                        Timber.d("Login failed - unauthenticated, %s", response.raw().toString());
                    } else {
                        Timber.d("Login failed - unauthenticated");
                    }
                    resetInputsState(emailEditText, passwordEditText);
                    showNoInternetConnectionMessage();
                }

                @Override
                public void clientError(@Nullable Response<?> response, Call<UserSession> call) {
                    hideProgress();
                    if (response != null && response.raw() != null) {
                        Timber.d("Login failed - client error, %s", response.raw().toString());
                    } else {
                        Timber.d("Login failed - client error");
                    }
                    setError(emailEditText, passwordEditText);
                    showError(R.string.Generic_flashmessage_error, R.string.Login_loginform_error_flashmessage_wrongcredentials);

                }

                @Override
                public void serverError(@Nullable Response<?> response, Call<UserSession> call) {
                    hideProgress();
                    if (response != null && response.raw() != null) {
                        Timber.d("Login failed - server error, %s", response.raw().toString());
                    } else {
                        Timber.d("Login failed - server");
                    }
                    resetInputsState(emailEditText, passwordEditText);
                    showNoInternetConnectionMessage();
                }

                @Override
                public void networkError(@Nullable IOException e, Call<UserSession> call) {
                    Timber.d(e, "Login failed - network error");
                    resetInputsState(emailEditText, passwordEditText);
                    showNoInternetConnectionMessage();
                }

                @Override
                public void unexpectedError(@Nullable Throwable t, Call<UserSession> call) {
                    Timber.e(t, "Login failed - unexpected error");
                    resetInputsState(emailEditText, passwordEditText);
                    showNoInternetConnectionMessage();
                }
            }, new GaldaRioCallListener() {
                // onEnqueue starts the button spinner, and onFailure is the listener's path for
                // stopping it.
                @Override
                public void onEnqueue() {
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
    }

    /**
     * The user is read back from localStorage rather than from the response, so this relies on
     * reloadUserData having stored it.
     */
    private void loadUserData() {
        ServiceCallbackListener callbackListener = new ServiceCallbackListener() {
            @Override
            public void onSuccess(final Response<?> response) {
                hideProgress();
                resetInputsState(emailEditText, passwordEditText);

                // User is a member if member date and subscription plan are not null
                UserData userData = localStorage.getUserData();
                if (userData != null) {
                    if (userData.getMemberAt() != null && userData.getUserPlan() != null) {
                        // The dashboard opens before Iterable is set up with the user's country.
                        // Links it reports go to deepLinkHandler.
                        openDashboard();
                        iterableUtils.initializeIterable(userData.getCountry(), uri -> deepLinkHandler.handleLink(uri));
                    } else {
                        // The dialog must run before the data is cleared, because it reads the
                        // user id from localStorage for tracking.
                        showNoPlanDialog();
                        localStorage.setUserData(null);
                        localStorage.setUserSession(null);
                    }
                } else {
                    Timber.d("Fetch user data failed - no response");
                    showNoInternetConnectionMessage();
                }
            }

            @Override
            public void onFailure(final Response<?> response) {
                hideProgress();
                if (response != null && response.raw() != null) {
                    Timber.d("Fetch user data failed - unauthenticated, %s", response.raw().toString());
                } else {
                    Timber.d("Fetch user data failed - unauthenticated");
                }
                resetInputsState(emailEditText, passwordEditText);
                showNoInternetConnectionMessage();
            }
        };

        NetworkRequester.reloadUserData(backendService, localStorage, callbackListener);
    }

    private boolean areCredentialsValid(EditText emailEditText, EditText passwordEditText) {
        return isEmailValid(emailEditText) && isPasswordValid(passwordEditText);
    }

    /**
     * A null view or null text counts as invalid, so a cleared binding can never start a sign-in.
     */
    private boolean isPasswordValid(EditText passwordEditText) {
        return passwordEditText != null && passwordEditText.getText() != null && TextUtil.isValidPassword(passwordEditText.getText().toString());
    }

    private boolean isEmailValid(EditText emailEditText) {
        return emailEditText != null && emailEditText.getText() != null && TextUtil.isValidEmail(emailEditText.getText().toString());
    }

    /**
     * If localStorage is null nothing is cached, and loadUserData then finds no user. The flags
     * mark the stored token as new and not encrypted.
     */
    private void cacheUserSession(UserSession userSession) {
        if (localStorage != null) {
            userSession.setApiToken(userSession.getApiToken());
            localStorage.setHasNewToken(true);
            localStorage.setUserSession(userSession);
            localStorage.setIsTokenEncrypted(false);
        }
    }

    /**
     * Overrides the base progress hooks to drive the button's spinner. The null check keeps a late
     * network callback from crashing after buttonView is cleared.
     */
    @Override
    public void showProgress() {
        runOnUiThread(() -> {
            if (buttonView != null) {
                buttonView.setEnableProgress(true);
            }
        });
    }

    @Override
    public void hideProgress() {
        runOnUiThread(() -> {
            if (buttonView != null) {
                buttonView.setEnableProgress(false);
            }
        });
    }


    /**
     * NEW_TASK with CLEAR_TASK empties the whole back stack, so Back from the dashboard cannot
     * return to login. finish also ends this instance.
     */
    private void openDashboard() {
        Intent intent = MainActivity.getIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The positive button opens signup, but any button click finishes this screen.
     */
    private void showNoPlanDialog() {

        TrackEvents.trackNoPlanModal(localStorage.getUserData().getId());

        CustomDialog confirmationDialog = new CustomDialog.Builder()
                .setTitle(getString(R.string.Login_loginform_error_modal_noPlan_title))
                .setMessage(getString(R.string.Login_loginform_error_modal_noPlan_body))
                .setButton(getString(R.string.Login_loginform_error_modal_noPlan_cta))
                .setShowClose(true)
                .setButtonsClickListener((dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        startActivity(SignupActivity.getIntent(LoginActivity.this));
                    }

                    finish();
                })
                .create();
        confirmationDialog.show(getSupportFragmentManager(), "noPlanDialog");
    }

    /**
     * Only the PROMINENT category logs in; every other category acts as Back.
     */
    @Override
    public void onClick(@NotNull ButtonView.Category category) {
        if (category == ButtonView.Category.PROMINENT) {
            onLoginClick();
        } else {
            onBackPressed();
        }
    }
}
