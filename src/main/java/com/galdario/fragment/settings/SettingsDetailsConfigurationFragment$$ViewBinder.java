/*
 * Binds the settings fragment's layout. It looks up five required views by id and stores the
 * taste-preferences text view and its divider in the target's fields. Clicks on the taste,
 * password, address and subscription views all go to the target's single onButtonsClick handler,
 * which tells them apart by view id. bind needs the inflated layout as its source, and unbind
 * clears only the stored fields.
 */
package com.galdario.fragment.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdario.R;

public class SettingsDetailsConfigurationFragment$$ViewBinder<T extends SettingsDetailsConfigurationFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The taste view is both stored and made clickable, so one lookup serves the field and the
        // listener; findRequiredView throws with the given description if the id is absent from
        // the layout.
        view = finder.findRequiredView(source, R.id.settings_details_configuration_taste, "field 'detailsConfigurationTastePreferencesTextView' and method 'onButtonsClick'");
        target.detailsConfigurationTastePreferencesTextView = finder.castView(view, R.id.settings_details_configuration_taste, "field 'detailsConfigurationTastePreferencesTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonsClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.settings_details_configuration_taste_divider, "field 'detailsConfigurationTastePreferencesDividerView'");
        target.detailsConfigurationTastePreferencesDividerView = view;
        // The password, address and subscription views are looked up only to attach listeners, and
        // the fragment keeps no reference to them.
        view = finder.findRequiredView(source, R.id.settings_details_configuration_password, "method 'onButtonsClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonsClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.settings_details_configuration_address, "method 'onButtonsClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonsClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.settings_details_configuration_subscription, "method 'onButtonsClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonsClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two stored fields are cleared; the listeners set in bind are left on their
        // views.
        target.detailsConfigurationTastePreferencesTextView = null;
        target.detailsConfigurationTastePreferencesDividerView = null;
    }
}
