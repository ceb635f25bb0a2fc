/*
 * Connects ConfigurationActivity's views and click handlers to its layout, and later disconnects
 * them. The constructor looks up each required view by id and writes three of them into the
 * activity's fields. It also attaches a debouncing click listener to five buttons, each forwarding
 * to a handler on the activity. The three backend buttons pass the clicked view along so the
 * activity can tell which one was pressed. Each button is kept in a field so unbind can detach its
 * listener and drop the reference.
 */
package com.galdario.activity.configuration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdario.R;

public class ConfigurationActivity_ViewBinding implements Unbinder {
  private ConfigurationActivity target;

  private View view2131296343;

  private View view2131296345;

  private View view2131296344;

  private View view2131296341;

  private View view2131296342;

  @UiThread
  public ConfigurationActivity_ViewBinding(ConfigurationActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigurationActivity_ViewBinding(final ConfigurationActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing makes the lookup throw, and the quoted text names the field
    // or method in that error.
    target.container = Utils.findRequiredView(source, R.id.configuration_container, "field 'container'");
    target.customAddressEditText = Utils.findRequiredViewAsType(source, R.id.configuration_address, "field 'customAddressEditText'", EditText.class);
    target.currentUserTextView = Utils.findRequiredViewAsType(source, R.id.configuration_user, "field 'currentUserTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.configuration_logout, "method 'onLogoutClick'");
    view2131296343 = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.configuration_staging, "method 'onConfigurationBackendClick'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfigurationBackendClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.configuration_production, "method 'onConfigurationBackendClick'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfigurationBackendClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.configuration_custom, "method 'onConfigurationBackendClick'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfigurationBackendClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.configuration_go, "method 'onConfigurationGoButtonClick'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfigurationGoButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigurationActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.customAddressEditText = null;
    target.currentUserTextView = null;

    // Detaching the listeners ensures the buttons no longer hold anonymous classes that refer to
    // the activity.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
