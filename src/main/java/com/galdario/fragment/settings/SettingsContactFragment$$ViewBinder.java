/*
 * Wires the contact button: bind finds the view with settings_contact_button and sends its clicks
 * through a debouncing listener to onContactButtonClick. unbind has nothing to clear, because no
 * view is stored in a field.
 */
package com.galdario.fragment.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdario.R;

public class SettingsContactFragment$$ViewBinder<T extends SettingsContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_contact_button, "method 'onContactButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onContactButtonClick();
        }
      });
  }

  @Override public void unbind(final T target) {
  }
}
