/*
 * Base activity that screens extend to get dependency injection, Calligraphy context wrapping,
 * screen tracking and shared UI helpers. onCreate injects the storage and configuration fields,
 * and restarts the Dagger graph first when the activity is restored; onSaveInstanceState sets the
 * flag that triggers that restart. The flash message, progress and no-internet helpers look up a
 * fixed view id on the UI thread and forward to that view, throwing when the layout lacks it. A
 * shared listener list and the last dialog carry state from one helper call to the next.
 */
package com.galdario;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import com.annimon.stream.Stream;
import com.galdario.di.DaggerInjector;
import com.galdario.di.modules.GaldaRioModule;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.FlashMessageLayout;
import com.galdario.ui.NoInternetConnectionLayout;
import com.galdario.ui.ProgressLayout;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.TrackEvents;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class GaldaRioBasicActivity extends AppCompatActivity {

    /**
     * Set by subclasses or fragments and reported on each resume; stays null until setScreenName
     * is called.
     */
    private String screenName;

    /**
     * Try-again callbacks collected while the no-internet view is showing. The list is created
     * lazily and emptied after the button is tapped.
     */
    private List<NoInternetConnectionLayout.OnTryAgainButtonClickListener> listeners;

    protected Unbinder unbinder;

    /**
     * Last dialog opened by showDialogMessage, checked so that a second one is not stacked on top
     * while it is visible.
     */
    private CustomDialog dialog;

    @Inject
    public LocalStorage localStorage;

    @Inject
    public ConfigurationStorage configurationStorage;

    @Inject
    public FlavorConfiguration flavorConfiguration;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restart DI when the activity is restored from a saved state
        if (savedInstanceState != null && savedInstanceState.getBoolean("needToRestartDagger")) {
            Timber.d("restarting Dagger");
            // The restart must come before the inject call below, because inject goes through
            // DaggerInjector.get(). Every restore from a bundle written by onSaveInstanceState
            // carries the flag, so a configuration change also rebuilds the graph.
            DaggerInjector.start(new GaldaRioModule(getApplicationContext()));
        }

        DaggerInjector.get().inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before it is attached, so views inflated by this activity go
        // through the Calligraphy wrapper.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Always true, so onCreate restarts Dagger on every restore from saved state.
        outState.putBoolean("needToRestartDagger", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes whatever name was last set, null if none, each time the activity returns to the
        // foreground.
        TrackEvents.trackScreenName(screenName, this);
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Get screenName to restore it when its fragments are destroyed in activities
     */
    public String getScreenName() {
        return screenName;
    }

    public void showError(final String title, final String message) {
        showError(title, message, false);
    }

    public void showError(final String title, final String message, final boolean closeable) {
        // runOnUiThread runs the block at once when called on the main thread, so the
        // NotFoundException below reaches the caller only in that case. From a background thread
        // it is thrown later, on the main thread.
        runOnUiThread(() -> {
            FlashMessageLayout flashMessageLayout = findViewById(R.id.flash_message);
            if (flashMessageLayout == null) {
                throw new Resources.NotFoundException("Add flash message layout component to your current view");
            }

            flashMessageLayout.showError(title, message, closeable);
        });
    }

    public void showError(final @StringRes int title, final @StringRes int message) {
        showError(title, message, false);
    }

    public void showError(final @StringRes int titleId, final @StringRes int messageId, final boolean closeable) {
        runOnUiThread(() -> {
            FlashMessageLayout flashMessageLayout = findViewById(R.id.flash_message);
            if (flashMessageLayout == null) {
                throw new Resources.NotFoundException("Add flash message layout component to your current view");
            }

            // Unlike the int overloads of showMessage, the resource ids here are resolved inside
            // the posted block, not on the calling thread.
            String title = getString(titleId);
            String message = getString(messageId);
            flashMessageLayout.showError(title, message, closeable);
        });
    }

    public void showMessage(final @StringRes int title, final @StringRes int message) {
        showMessage(title, message, false);
    }

    public void showMessage(final @StringRes int titleId, final @StringRes int messageId, final boolean closeable) {
        // Strings are resolved on the calling thread, then forwarded with no close listener and
        // lasting set to false.
        String title = getString(titleId);
        String message = getString(messageId);
        showMessage(title, message, closeable, null, false);
    }

    public void showMessage(final String title, final String message) {
        showMessage(title, message, false, null, false);
    }

    public void showLastingMessage(final @StringRes int title, final @StringRes int message, final boolean closeable) {
        String titleString = getString(title);
        String messageString = getString(message);
        // Same path as showMessage but with lasting set to true, which selects showLastingMessage
        // on the flash view.
        showMessage(titleString, messageString, closeable, null, true);
    }

    /**
     * The parameter order is title then message. The close listener is set or cleared on every
     * call, so a listener from an earlier message never fires for this one.
     */
    public void showMessage(final String title, final String message, final boolean closeable, final FlashMessageLayout.OnCloseListener listener, final boolean lasting) {
        runOnUiThread(() -> {
            FlashMessageLayout flashMessageLayout = findViewById(R.id.flash_message);
            if (flashMessageLayout == null) {
                throw new Resources.NotFoundException("Add flash message layout component to your current view");
            }

            if (listener != null) {
                flashMessageLayout.setOnCloseListener(listener);
            } else {
                flashMessageLayout.removeOnCloseListener();
            }

            if (lasting) {
                flashMessageLayout.showLastingMessage(title, message, closeable);
            } else {
                flashMessageLayout.showMessage(title, message, closeable);
            }
        });
    }

    public void showProgress() {
        runOnUiThread(() -> {
            ProgressLayout progressLayout = findViewById(R.id.progress);
            if (progressLayout == null) {
                throw new Resources.NotFoundException("Add progress layout component to your current view");
            }

            progressLayout.showProgress();
        });
    }

    public void hideProgress() {
        runOnUiThread(() -> {
            ProgressLayout progressLayout = findViewById(R.id.progress);
            if (progressLayout == null) {
                throw new Resources.NotFoundException("Add progress layout component to your current view");
            }

            progressLayout.hideProgress();
        });
    }

    public void showNoInternetConnectionMessage(final NoInternetConnectionLayout.OnTryAgainButtonClickListener listener) {
        runOnUiThread(() -> {
            final NoInternetConnectionLayout noInternetConnectionLayout = findViewById(R.id.no_internet_connection_message);
            if (noInternetConnectionLayout == null) {
                throw new Resources.NotFoundException("Add no internet connection layout component to your current view");
            }

            //  Show the view if it's not already showing
            //  or else just add the listener to the list
            if (noInternetConnectionLayout.getVisibility() == View.GONE) {
                if (listeners == null) {
                    listeners = new ArrayList<>();
                }
                // The first listener starts a new batch. A null listener is still added, but the
                // filter skips it when the button fires.
                listeners.add(listener);

                // The click handler replaces any earlier one and runs every collected listener,
                // not just the one passed now. Example: one call shows the view and a second call
                // arrives while it is visible, so the list holds two listeners, and one tap runs
                // both and then empties the list.
                noInternetConnectionLayout.setOnTryAgainButtonClickListener(() -> {
                    Stream.of(listeners)
                            .filter(tryAgainListener -> tryAgainListener != null)
                            .forEach(NoInternetConnectionLayout.OnTryAgainButtonClickListener::onClick);

                    // Cleared after the loop, so the next time the view is shown the batch holds
                    // only the new caller's listener.
                    listeners.clear();
                });

                noInternetConnectionLayout.showView();

            } else {
                if (listeners == null) {
                    listeners = new ArrayList<>();
                }
                listeners.add(listener);
            }
        });
    }

    public void showNoInternetConnectionMessage() {
        runOnUiThread(() -> {
            final NoInternetConnectionLayout noInternetConnectionLayout = findViewById(R.id.no_internet_connection_message);
            if (noInternetConnectionLayout == null) {
                throw new Resources.NotFoundException("Add no internet connection layout component to your current view");
            }
            // Only makes the view visible. No listener is added, and any click handler set by an
            // earlier call stays in place.
            if (noInternetConnectionLayout.getVisibility() == View.GONE) {
                noInternetConnectionLayout.showView();
            }
        });
    }

    public void showDialogMessage(final String title, final String message, final String button) {
        showDialogMessage(title, message, button, null);
    }

    public void showDialogMessage(final String title, final String message, final String button, final DialogInterface.OnClickListener listener) {
        runOnUiThread(() -> {
            // A call made while the previous dialog is still visible, or while the activity is
            // finishing, is dropped with no callback.
            if ((dialog == null || !dialog.isVisible()) && !isFinishing()) {
                CustomDialog.Builder builder = new CustomDialog.Builder();
                builder.setTitle(title)
                        .setMessage(message)
                        .setButton(button)
                        .setButtonsClickListener(listener)
                        .setShowClose(false);
                dialog = builder.create();
                // The field is replaced, so the visibility check above follows this newest dialog.
                dialog.show(getSupportFragmentManager(), "dialog");
            }
        });
    }

    public void showLeaveConfirmationDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder();
        // This local dialog is separate from the field, so it neither blocks showDialogMessage nor
        // is blocked by it, and nothing here prevents duplicates.
        CustomDialog dialog = builder
                .setTitle(getString(R.string.Orders_warning_dataNotSaved_title))
                .setMessage(getString(R.string.Orders_changedelivery_notSavedMessage))
                .setShowClose(false)
                .setPositiveButton(getString(R.string.Orders_warning_dataNotSaved_confirm))
                .setNegativeButton(getString(R.string.Orders_warning_dataNotSaved_cancel))
                .setButtonsClickListener((dialog1, button) -> {
                    // Only the positive button leaves the screen, through the normal back
                    // handling; both buttons then dismiss the dialog.
                    if (button == DialogInterface.BUTTON_POSITIVE) {
                        GaldaRioBasicActivity.this.onBackPressed();
                    }
                    dialog1.dismiss();
                })
                .create();

        dialog.show(getSupportFragmentManager(), "leave_confirmation_dialog");
    }
}
