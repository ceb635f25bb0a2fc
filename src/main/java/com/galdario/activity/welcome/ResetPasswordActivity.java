/*
 * Lets a user request a password reset for an email address. Edits to the email field clear the
 * error state and re-enable the prominent button. Pressing that button validates the email and
 * then chains two network calls: an anonymous token request whose token is stored in
 * sharedManager, and after that the reset-password mutation. A true mutation result opens the
 * success screen and finishes this activity, while a false result or any network failure shows a
 * generic error. Button progress is switched on before the token request, and every network
 * callback switches it off.
 */
package com.galdario.activity.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import apollo.mutations.ResetPassword_AndroidMutation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.exception.ApolloException;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.components.buttonView.ButtonViewListener;
import com.galdario.di.DaggerInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.apollo.ApolloCallbackListener;
import com.galdario.network.apollo.ApolloUserRequester;
import com.galdario.network.requester.TokenRequester;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.local.LocalStorage;
import com.galdario.ui.ErrorEditText;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.SharedManager;
import com.galdario.utils.TextUtil;

import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

/**
 * Acts as its own TextWatcher for the email field and its own ButtonViewListener, so both typing
 * and button clicks are handled in this class.
 */
public class ResetPasswordActivity extends GaldaRioBasicActivity implements TextWatcher, ButtonViewListener {

    @Inject
    GaldaRioBackendService service;
    @Inject
    public LocalStorage localStorage;
    @Inject
    public SharedManager sharedManager;
    @Inject
    FlavorConfiguration flavorConfiguration;

    @BindView(R.id.reset_password_email_input) ErrorEditText emailErrorEditText;
    @BindView(R.id.button_view) ButtonView buttonView;
    @BindView(R.id.reset_password_layout) LinearLayout resetPasswordLayout;

    /**
     * Text reported by the previous onTextChanged call; it is null until the first edit.
     */
    private String lastTypedText;

    public static Intent getIntent(final Context context) {
        return new Intent(context, ResetPasswordActivity.class);
    }

    /**
     * Injection and view binding both run after setContentView, because setupUI attaches listeners
     * to the bound views.
     */
    @Override protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenName("Forgot Password");
        setContentView(R.layout.activity_reset_password);
        DaggerInjector.get().inject(this);
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        setupErrorEditText(emailErrorEditText, this);
        buttonView.setButtonViewListener(this);
    }

    /**
     * If either argument is null the field gets no watcher, and edits would then no longer clear
     * errors or re-enable the button.
     */
    private void setupErrorEditText(final ErrorEditText errorEditText, final TextWatcher textWatcher) {
        if (errorEditText != null && textWatcher != null) {
            errorEditText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Returns the field text when TextUtil accepts it. Otherwise it marks the field, shows a flash
     * message and returns null, which callers treat as a signal to stop. A missing field or
     * missing text passes a null email to the validator.
     */
    private String validateEmail() {
        String email = emailErrorEditText != null && emailErrorEditText.getText() != null ?
                emailErrorEditText.getText().toString() : null;
        if (!TextUtil.isValidEmail(email)) {
            setError(emailErrorEditText);
            showError(R.string.Generic_flashmessage_error,
                    R.string.Login_forgotpassword_error_flashmessagebody);
            return null;
        }

        return email;
    }

    /**
     * Reached only from the prominent button; the field's progress marker is set before validation
     * runs.
     */
    public void onSubmitButtonClick() {
        if (emailErrorEditText != null) {
            emailErrorEditText.setProgress(true);
        }

        String email = validateEmail();
        if (email == null) return;

        showProgress();

        // The token call comes first and the mutation is nested in its success callback, so the
        // mutation is sent only after a token has been stored.
        TokenRequester.fetchAnonymousToken(service, new ServiceCallbackListener() {

            @Override public void onSuccess(Response<?> response) {
                Map<String, String> tokenMap = (Map<String, String>) response.body();
                ResetPasswordActivity.this.sharedManager.setAnonymousToken(tokenMap.get("token"));

                ApolloUserRequester.resetPassword(email, new ApolloCallbackListener<Operation.Data>() {

                    // Progress is hidden after either branch, so the button stops spinning whether
                    // or not the reset was accepted.
                    @Override public void onSuccess(com.apollographql.apollo.api.Response<Operation.Data> response) {
                        ResetPassword_AndroidMutation.Data data = (ResetPassword_AndroidMutation.Data) response.data();

                           if (data.resetPassword()) {
                            openResetPasswordSuccessView();
                        } else {
                            showError(R.string.Generic_flashmessage_error,
                                    R.string.Generic_flashmessage_unknownerror);
                        }
                        hideProgress();
                    }

                    @Override public void onFailure(ApolloException exception) {
                        showError(R.string.Generic_flashmessage_error,
                                R.string.Generic_flashmessage_unknownerror);

                        hideProgress();
                    }
                });
            }

            @Override public void onFailure(Response<?> response) {
                hideProgress();

                showError(R.string.Generic_flashmessage_error,
                        R.string.Generic_flashmessage_unknownerror);
            }

        });
    }

    /**
     * Also disables the prominent button, so an invalid email cannot be resubmitted until
     * onTextChanged re-enables it.
     */
    private void setError(final ErrorEditText errorEditText) {
        runOnUiThread(() -> {
            if (errorEditText != null) {
                errorEditText.setError(true);
            }
            if (buttonView != null) {
                buttonView.setProminentButtonEnabled(false);
            }
        });
    }

    /**
     * Clears both the error and the progress markers; onTextChanged calls it on every real change
     * of text.
     */
    private void resetErrorEditText(final ErrorEditText errorEditText) {
        runOnUiThread(() -> {
            if (errorEditText != null) {
                errorEditText.setError(false);
                errorEditText.setProgress(false);
            }
        });
    }

    /**
     * Both progress methods go through runOnUiThread, because they are called from network
     * callbacks as well as from the click path.
     */
    @Override
    public void showProgress() {
        runOnUiThread(() -> {
            if (this.buttonView != null) {
                this.buttonView.setEnableProgress(true);
            }
        });
    }

    @Override
    public void hideProgress() {
        runOnUiThread(() -> {
            if (this.buttonView != null) {
                this.buttonView.setEnableProgress(false);
            }
        });
    }

    /**
     * Calling finish removes this form, so pressing back on the success screen does not return to
     * it.
     */
    private void openResetPasswordSuccessView() {
        Intent resetPasswordSuccessActivity = ResetPasswordSuccessActivity.Companion.getIntent(this);
        if (resetPasswordSuccessActivity != null) {
            startActivity(resetPasswordSuccessActivity);
            finish();
        }
    }

    @Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    /**
     * Comparing with lastTypedText makes a callback with unchanged text do nothing. For example,
     * after an error on "a@b", a repeated callback reporting "a@b" leaves the button disabled,
     * while "a@bc" re-enables it and clears the error.
     */
    @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (lastTypedText == null || !lastTypedText.equals(s.toString())) {
            if (buttonView != null) {
                buttonView.setProminentButtonEnabled(true);
            }
            resetErrorEditText(emailErrorEditText);
        }
        lastTypedText = s.toString();

    }

    @Override public void afterTextChanged(Editable s) {

    }

    /**
     * Any category other than PROMINENT is treated as back navigation.
     */
    @Override
    public void onClick(@NotNull ButtonView.Category category) {
        if (category == ButtonView.Category.PROMINENT) {
            onSubmitButtonClick();
        } else {
            onBackPressed();
        }
    }

}
