/*
 * ButterKnife binding for the password screen. The constructor finds each view by id under the
 * given root, casts it, writes it into the activity, and attaches focus listeners to both password
 * fields that forward to onInputsFocusChange. unbind reverses this by nulling the fields and
 * removing the two listeners, and it may be called only once.
 */
package com.galdario.activity.main.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.ErrorEditText;

public class SettingsEditPasswordActivity_ViewBinding implements Unbinder {
  private SettingsEditPasswordActivity target;

  /**
   * Keeps the current-password view so unbind can still remove its focus listener after the
   * activity's field has been nulled.
   */
  private View view7f09020d;

  /**
   * Plays the same role for the new-password view.
   */
  private View view7f09020f;

  @UiThread
  public SettingsEditPasswordActivity_ViewBinding(SettingsEditPasswordActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; onCreate
    // calls it before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsEditPasswordActivity_ViewBinding(final SettingsEditPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another class, so the
    // layout must contain every id bound here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.saveBottomBar = Utils.findRequiredViewAsType(source, R.id.settings_edit_password_save_bottom_bar, "field 'saveBottomBar'", ButtonBottomBarLayout.class);
    target.emailErrorEditText = Utils.findRequiredViewAsType(source, R.id.settings_edit_password_emailAddress, "field 'emailErrorEditText'", ErrorEditText.class);
    view = Utils.findRequiredView(source, R.id.settings_edit_password_currentPassword, "field 'currentPasswordErrorEditText' and method 'onInputsFocusChange'");
    target.currentPasswordErrorEditText = Utils.castView(view, R.id.settings_edit_password_currentPassword, "field 'currentPasswordErrorEditText'", ErrorEditText.class);
    view7f09020d = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onInputsFocusChange(focusedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_edit_password_newPassword, "field 'newPasswordErrorEditText' and method 'onInputsFocusChange'");
    target.newPasswordErrorEditText = Utils.castView(view, R.id.settings_edit_password_newPassword, "field 'newPasswordErrorEditText'", ErrorEditText.class);
    view7f09020f = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onInputsFocusChange(focusedView);
      }
    });
    target.editPasswordViewContainer = Utils.findRequiredView(source, R.id.settings_edit_password_container, "field 'editPasswordViewContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsEditPasswordActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.saveBottomBar = null;
    target.emailErrorEditText = null;
    target.currentPasswordErrorEditText = null;
    target.newPasswordErrorEditText = null;
    target.editPasswordViewContainer = null;

    // The listeners are removed through the saved views because the activity's fields were nulled
    // just above.
    view7f09020d.setOnFocusChangeListener(null);
    view7f09020d = null;
    view7f09020f.setOnFocusChangeListener(null);
    view7f09020f = null;
  }
}
