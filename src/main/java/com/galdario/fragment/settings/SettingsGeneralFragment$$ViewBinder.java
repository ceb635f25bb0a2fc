/*
 * Wires four settings links, about, FAQ, privacy and terms, to the same onButtonClick method. Each
 * view gets its own debouncing listener that passes on the clicked view, so the fragment tells the
 * links apart by id. unbind is empty because no view is kept in a field.
 */
package com.galdario.fragment.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdario.R;

public class SettingsGeneralFragment$$ViewBinder<T extends SettingsGeneralFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view variable is reused for each lookup; each listener captures target rather than
    // the variable, so reassigning it does not change earlier listeners.
    view = finder.findRequiredView(source, R.id.settings_about, "method 'onButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settings_faq, "method 'onButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settings_privacy, "method 'onButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settings_terms_conditions, "method 'onButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
  }

  @Override public void unbind(final T target) {
  }
}
