/*
 * Lets the signed-in user change the account password: the stored email is shown read-only, the
 * current and new passwords are checked with TextUtil.isValidPassword, and both go to the backend
 * through NetworkRequester together with the user's id. onCreate binds the views with ButterKnife
 * and injects backendService and localStorage through Dagger before setupUI runs, because setupUI
 * reads both. Focus changes on the password fields and clicks on the bottom-bar button run the
 * checks that set error marks and enable or disable the save button. A successful save shows a
 * message and closes the screen 2.5 seconds later.
 */
package com.galdario.activity.main.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.components.buttonView.ButtonViewListener;
import com.galdario.di.DaggerInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.requester.NetworkRequester;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.local.LocalStorage;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.ErrorEditText;
import com.galdario.utils.TextUtil;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

/**
 * Registers itself as the bottom bar's ButtonViewListener, so button clicks arrive in onClick.
 */
public class SettingsEditPasswordActivity extends GaldaRioBasicActivity implements ButtonViewListener {
    @Inject
    GaldaRioBackendService backendService;

    @Inject
    LocalStorage localStorage;

    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.settings_edit_password_save_bottom_bar)
    ButtonBottomBarLayout saveBottomBar;

    @BindView(R.id.settings_edit_password_emailAddress)
    ErrorEditText emailErrorEditText;

    @BindView(R.id.settings_edit_password_currentPassword)
    ErrorEditText currentPasswordErrorEditText;

    @BindView(R.id.settings_edit_password_newPassword)
    ErrorEditText newPasswordErrorEditText;

    @BindView(R.id.settings_edit_password_container)
    View editPasswordViewContainer;

    public static Intent getIntent(Context context) {
        return new Intent(context, SettingsEditPasswordActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setScreenName("Personal information");
        setContentView(R.layout.activity_settings_edit_password);
        // Binding and the injection below must both come before setupUI, which reads the views and
        // localStorage; the Unbinder is kept so onDestroy can release the views.
        this.unbinder = ButterKnife.bind(this);

        DaggerInjector.get().inject(this);

        setupUI();
    }

    private void setupUI() {
        toolbar.setupToolbarForActivity(this);

        setupSaveButton(saveBottomBar, this);
        // Save starts disabled, and the only place that enables it is a passing check in
        // onInputsFocusChange.
        setButtonState(saveBottomBar, false);

        setupUserData();
    }

    private void setupUserData() {
        // set email and disable it, only validate password
        if (localStorage != null && localStorage.getUserData() != null) {
            emailErrorEditText.setText(localStorage.getUserData().getEmail());
            // The email field is made neither clickable nor focusable, so it is shown but cannot
            // be edited.
            emailErrorEditText.setClickable(false);
            emailErrorEditText.setFocusable(false);
        }
    }

    private void setupSaveButton(ButtonBottomBarLayout bottomBarLayout, ButtonViewListener listener) {
        if (bottomBarLayout != null) {
            bottomBarLayout.setOnButtonClickListener(listener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Only the view is passed in, so this runs on both focus gain and focus loss of either
     * password field. It acts only for the new-password field: it clears that field's error and
     * grades the current password, clearing its error and enabling save when valid, or marking it
     * and disabling save when not; the new password itself is not checked here.
     */
    @OnFocusChange({R.id.settings_edit_password_currentPassword, R.id.settings_edit_password_newPassword})
    public void onInputsFocusChange(final View currentView) {
        if (currentView != null && currentView.getId() == R.id.settings_edit_password_newPassword) {
            if (newPasswordErrorEditText != null) {
                newPasswordErrorEditText.setError(false);
            }

            final Boolean isValidPassword = TextUtil.isValidPassword(currentPasswordErrorEditText.getText().toString());

            if (isValidPassword) {
                currentPasswordErrorEditText.setError(false);
                setButtonState(saveBottomBar, true);
            } else {
                currentPasswordErrorEditText.setError(true);
                setButtonState(saveBottomBar, false);
            }
        }
    }

    private void setButtonState(ButtonBottomBarLayout bottomBarLayout, final boolean isEnabled) {
        if (bottomBarLayout != null) {
            bottomBarLayout.setButtonEnabled(isEnabled);
        }
    }

    /**
     * Both fields are checked again at click time rather than relying on the earlier focus checks.
     * Each invalid field is marked and disables save on its own, so an invalid current password
     * with a valid new one marks only the current field. Only when both pass does it show
     * progress, disable the button against a second send, and start the request.
     */
    private void onSaveButtonClick() {
        final Boolean isValidPassword = TextUtil.isValidPassword(currentPasswordErrorEditText.getText().toString());
        final Boolean isValidNewPassword = TextUtil.isValidPassword(newPasswordErrorEditText.getText().toString());

        if (!isValidPassword) {
            currentPasswordErrorEditText.setError(true);
            setButtonState(saveBottomBar, false);
        }

        if (!isValidNewPassword) {
            newPasswordErrorEditText.setError(true);
            setButtonState(saveBottomBar, false);
        }

        if (isValidPassword && isValidNewPassword) {
            showProgress();
            setButtonState(saveBottomBar, false);

            savePassword(currentPasswordErrorEditText.getText().toString(), newPasswordErrorEditText.getText().toString());
        }
    }

    /**
     * The request needs the stored user id, so nothing is sent when there is no user data.
     */
    private void savePassword(final String currentPassword, final String newPassword) {
        if (localStorage != null && localStorage.getUserData() != null) {
            NetworkRequester.savePassword(backendService, currentPassword, newPassword, localStorage.getUserData().getId(), new ServiceCallbackListener() {
                @Override
                public void onSuccess(Response<?> response) {
                    runOnUiThread(() -> hideProgress());
                    showMessage(R.string.Generic_flashmessage_success, R.string.Settings_editPassword_flashmessage_success);

                    // finish runs 2500 ms later on the main looper, which gives the success
                    // message time to be seen.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        finish();
                    }, 2500L);
                }

                @Override
                public void onFailure(Response<?> response) {
                    // Every failure shows the same generic error, and save stays disabled until a
                    // focus check on the new-password field enables it again.
                    runOnUiThread(() -> hideProgress());
                    showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        emailErrorEditText = null;
        currentPasswordErrorEditText = null;
        newPasswordErrorEditText = null;

        saveBottomBar = null;

        // This also removes the focus listeners attached at bind time; the binder throws if it is
        // unbound a second time.
        this.unbinder.unbind();

        super.onDestroy();
    }

    @Override
    public void onClick(@NotNull ButtonView.Category category) {
        onSaveButtonClick();
    }
}
