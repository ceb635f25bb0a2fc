/*
 * Connects four clickable views inside a SettingsDetailsConfigurationView to the target's taste,
 * password, address and stop-subscription open methods. The constructor finds each view by id
 * under `source`, keeps it in a field and sets a debouncing click listener on it that calls back
 * into `target`. `unbind` reverses this by detaching every listener and dropping the references,
 * and it may run only once per binding.
 */
package com.galdario.views.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdario.R;

public class SettingsDetailsConfigurationView_ViewBinding implements Unbinder {
    private SettingsDetailsConfigurationView target;
    private View view7f09020a;
    private View view7f090209;
    private View view7f090208;
    private View view7f09024f;

    @UiThread
    public SettingsDetailsConfigurationView_ViewBinding(SettingsDetailsConfigurationView target) {
        // Uses the target view itself as the root to search, so its layout must already hold all
        // four ids.
        this(target, target);
    }

    @UiThread
    public SettingsDetailsConfigurationView_ViewBinding(final SettingsDetailsConfigurationView target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent under `source`, and the description string goes into that
        // error message, so construction fails rather than leaving a click unhandled.
        view = Utils.findRequiredView(source, R.id.settings_details_configuration_taste, "method 'openTastePreferencesView'");
        view7f09020a = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap
        // opens the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openTastePreferencesView();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_details_configuration_password, "method 'openEditPasswordView'");
        view7f090209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openEditPasswordView();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_details_configuration_address, "method 'openShippingAddressView'");
        view7f090208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openShippingAddressView();
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_subscription, "method 'openStopSubscriptionView'");
        view7f09024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openStopSubscriptionView();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means the binding was already cleared, so a second call fails at once
        // instead of touching null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The anonymous listeners capture `target`, so removing them stops the views from keeping
        // the old target reachable.
        view7f09020a.setOnClickListener(null);
        view7f09020a = null;
        view7f090209.setOnClickListener(null);
        view7f090209 = null;
        view7f090208.setOnClickListener(null);
        view7f090208 = null;
        view7f09024f.setOnClickListener(null);
        view7f09024f = null;
    }
}
