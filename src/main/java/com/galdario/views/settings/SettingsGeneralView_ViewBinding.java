/*
 * Binds SettingsGeneralView's `settingsAbout` and `settingsAboutDivider` fields and sets
 * debouncing click listeners for its about, FAQ, privacy and terms entries. The constructor looks
 * up each view under `source`, assigns the fields and stores the clickable views so `unbind` can
 * later detach their listeners. `unbind` clears the fields and listeners and throws if called a
 * second time.
 */
package com.galdario.views.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdario.R;

public class SettingsGeneralView_ViewBinding implements Unbinder {
    private SettingsGeneralView target;
    private View view7f0901f7;
    private View view7f090211;
    private View view7f090216;
    private View view7f090234;

    @UiThread
    public SettingsGeneralView_ViewBinding(SettingsGeneralView target) {
        this(target, target);
    }

    @UiThread
    public SettingsGeneralView_ViewBinding(final SettingsGeneralView target, View source) {
        this.target = target;

        View view;
        // The about view serves as both a bound field and a click target, so one lookup feeds both
        // uses.
        view = Utils.findRequiredView(source, R.id.settings_about, "field 'settingsAbout' and method 'openAbout'");
        // Throws if the view found under this id is not a TextView, naming the field in the
        // message.
        target.settingsAbout = Utils.castView(view, R.id.settings_about, "field 'settingsAbout'", TextView.class);
        view7f0901f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openAbout();
            }
        });
        // The divider is bound only as a field and gets no listener, so it needs no stored view
        // for `unbind`.
        target.settingsAboutDivider = Utils.findRequiredView(source, R.id.settings_about_divider, "field 'settingsAboutDivider'");
        view = Utils.findRequiredView(source, R.id.settings_faq, "method 'openFaq'");
        view7f090211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openFaq();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_privacy, "method 'openPrivacy'");
        view7f090216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openPrivacy();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_terms_conditions, "method 'openTermsAndConditions'");
        view7f090234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openTermsAndConditions();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps a local copy because `this.target` is nulled before the target's bound fields are
        // cleared through that copy.
        SettingsGeneralView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields keeps the target from holding views after unbinding, and a later
        // use would hit null.
        target.settingsAbout = null;
        target.settingsAboutDivider = null;

        // Removing the listeners drops their captured reference to the old target.
        view7f0901f7.setOnClickListener(null);
        view7f0901f7 = null;
        view7f090211.setOnClickListener(null);
        view7f090211 = null;
        view7f090216.setOnClickListener(null);
        view7f090216 = null;
        view7f090234.setOnClickListener(null);
        view7f090234 = null;
    }
}
