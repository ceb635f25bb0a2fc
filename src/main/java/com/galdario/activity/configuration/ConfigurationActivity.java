/*
 * Lets the user choose which backend the app talks to (staging, production or a custom address),
 * saves the choice in the inherited configuration storage, and restarts the flow at the splash
 * screen. As written, onCreate saves the production kind and URL straight away and hands off to
 * the splash screen. The one exception is an Iterable intent that arrives while the app is already
 * alive; then the activity simply closes. In the picker path, the chosen kind lives in
 * selectedBackendKind and the highlighted button in lastSelectedBackendKindView, and each backend
 * click updates both. The Go button checks the choice, wipes local data if the backend changed,
 * saves the choice and restarts.
 */
package com.galdario.activity.configuration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.activity.SplashActivity;
import com.galdario.di.DaggerInjector;
import com.galdario.models.UserData;
import com.galdario.utils.ActivityLifecycleHandler;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.IterableUtils;
import com.galdario.utils.SharedManager;
import com.galdario.utils.TextUtil;
import com.galdario.utils.storage.ConfigurationUtil;

import javax.inject.Inject;

public class ConfigurationActivity extends GaldaRioBasicActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Returned by getButtonResourceIdForKey for a null or unknown key; getView treats it as
     * meaning no view.
     */
    private static final int DEFAULT_NULL_VIEW_ID = -1;

    @Inject
    public SharedManager sharedManager;
    @Inject
    IterableUtils iterableUtils;
    @Inject
    FlavorConfiguration flavorConfiguration;

    @BindView(R.id.configuration_container)
    View container;
    @BindView(R.id.configuration_address)
    EditText customAddressEditText;
    @BindView(R.id.configuration_user)
    TextView currentUserTextView;

    /**
     * Holds "staging", "production", "custom", or null if a clicked id matched none of the three;
     * the Go handler reads it.
     */
    private String selectedBackendKind;
    /**
     * Kept so the next backend click can clear this button's highlight; null when the stored kind
     * had no matching button.
     */
    private View lastSelectedBackendKindView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupProduction, which reads the injected configurationStorage and
        // flavorConfiguration.
        DaggerInjector.get().inject(this);

        Intent intent = getIntent();

        // An Iterable push opened while the app is already running needs no restart
        if (IterableUtils.Companion.isIterableIntent(intent)) {
            // Returning here skips both the production reset and the restart through the splash
            // screen.
            if (ActivityLifecycleHandler.wasAppAlreadyAlive()) {
                finish();
                return;
            }

        }

        // Replaces any stored backend with production and the flavor's API URL at index 0, before
        // leaving for the splash screen.
        setupProduction();
        openFirstView(this);

        ButterKnife.setDebug(false);
    }

    /**
     * Unregisters from Iterable first, then clears the stored local data.
     */
    private void logout() {
        iterableUtils.unregister();
        localStorage.clearLocalStorage();
    }

    private void setupUI(View container) {

        setupUserData();

        // A null stored kind falls back to "staging" on screen only; nothing is saved until Go is
        // pressed.
        selectedBackendKind = configurationStorage.getBackendKind();

        if (selectedBackendKind == null) {
            selectedBackendKind = "staging";
            lastSelectedBackendKindView = getView(container, getButtonResourceIdForKey("staging"));
        } else {
            // Pre-fills the saved custom URL and puts the cursor after its last character.
            if (selectedBackendKind.equals("custom")) {
                customAddressEditText.setText(configurationStorage.getBackendUrl());
                customAddressEditText.setSelection(customAddressEditText.getText().length());
            }

            lastSelectedBackendKindView = getView(container, getButtonResourceIdForKey(selectedBackendKind));
        }

        setSelectedForView(lastSelectedBackendKindView);
    }

    /**
     * Shows "None" if email or country is missing, and does nothing when the storage or the text
     * view is absent.
     */
    private void setupUserData() {
        if (localStorage == null) {
            return;
        }

        UserData userData = localStorage.getUserData();
        if (currentUserTextView == null) {
            return;
        }

        if (userData == null || userData.getEmail() == null || userData.getCountry() == null) {
            currentUserTextView.setText("None");
        } else {
            currentUserTextView.setText(String.format("email: %s\ncountry: %s", userData.getEmail(), userData.getCountry()));
        }
    }

    @OnClick(R.id.configuration_logout)
    public void onLogoutClick() {
        logout();
        if (currentUserTextView != null) {
            currentUserTextView.setText("None");
        }
    }

    @OnClick({R.id.configuration_staging, R.id.configuration_production, R.id.configuration_custom})
    public void onConfigurationBackendClick(View sender) {
        // This is null on the first click if no button matched the stored kind.
        if (lastSelectedBackendKindView != null) {
            lastSelectedBackendKindView.setSelected(false);
        }

        lastSelectedBackendKindView = sender;
        lastSelectedBackendKindView.setSelected(true);

        // A sender outside the three mapped ids gives null, and Go then asks the user to select a
        // backend.
        selectedBackendKind = getSelectedBackendKind(sender.getId());
    }

    // region private

    @IdRes
    private int getButtonResourceIdForKey(String key) {
        // Maps a backend key to its button id, for example "custom" to R.id.configuration_custom;
        // any other key keeps -1.
        int result = DEFAULT_NULL_VIEW_ID;

        if (key != null) {
            switch (key) {
                case "staging":
                    result = R.id.configuration_staging;
                    break;
                case "production":
                    result = R.id.configuration_production;
                    break;
                case "custom":
                    result = R.id.configuration_custom;
                    break;
            }
        }

        return result;
    }

    private View getView(View container, @IdRes int id) {
        View result = null;
        // A -1 id or a missing container gives null, which setSelectedForView ignores.
        if (container != null && id != DEFAULT_NULL_VIEW_ID) {
            result = container.findViewById(id);
        }
        return result;
    }

    private void setSelectedForView(View view) {
        if (view != null) {
            view.setSelected(true);
        }
    }

    @OnClick(R.id.configuration_go)
    public void onConfigurationGoButtonClick() {
        if (configurationStorage == null) {
            return;
        }

        if (selectedBackendKind == null) {
            Toast.makeText(this, "Select backend", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedBackendKind.equals("custom")) {
            // A custom kind needs non-empty text in the address field before anything is saved.
            if (customAddressEditText == null || customAddressEditText.getText() == null || TextUtil.isEmpty(customAddressEditText.getText().toString())) {
                Toast.makeText(this, "Provide custom address", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Local data is cleared when the stored kind differs from the new one (stored "staging",
        // chosen "production"), or when the stored URL differs from the URL ConfigurationUtil
        // derives for the new kind. A null stored value skips its half of the check.
        if ((configurationStorage.getBackendKind() != null && !configurationStorage.getBackendKind().equals(selectedBackendKind)) ||
                (configurationStorage.getBackendUrl() != null && !ConfigurationUtil.getBackendUrl(selectedBackendKind, flavorConfiguration).equals(configurationStorage.getBackendUrl()))) {

            if (localStorage != null) {
                localStorage.clearLocalStorage();
            }
        }

        configurationStorage.setBackendKind(selectedBackendKind);
        // The saved URL comes from ConfigurationUtil, using the kind and the flavor configuration.
        configurationStorage.setBackendUrl(ConfigurationUtil.getBackendUrl(selectedBackendKind, flavorConfiguration));

        openFirstView(this);
    }

    private void openFirstView(GaldaRioBasicActivity configurationActivity) {
        // The activity finishes right after starting the splash screen, so Back does not return
        // here.
        configurationActivity.startActivity(SplashActivity.getIntent(configurationActivity));

        finish();
    }

    private void setupProduction() {
        configurationStorage.setBackendKind("production");
        configurationStorage.setBackendUrl(flavorConfiguration.getApiUrl(0));
    }

    /**
     * Inverse of getButtonResourceIdForKey; any unmapped id gives null.
     */
    private String getSelectedBackendKind(@IdRes int id) {
        String result = null;

        switch (id) {
            case R.id.configuration_staging:
                result = "staging";
                break;
            case R.id.configuration_production:
                result = "production";
                break;
            case R.id.configuration_custom:
                result = "custom";
                break;
        }

        return result;
    }

    // endregion
}
