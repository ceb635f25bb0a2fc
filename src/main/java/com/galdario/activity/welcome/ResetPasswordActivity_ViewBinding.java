/*
 * ButterKnife binding for ResetPasswordActivity: the constructor looks up the three annotated
 * views under the source view and assigns them to the activity's fields, and unbind sets those
 * fields back to null.
 */
package com.galdario.activity.welcome;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.ui.ErrorEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a
    // mismatched layout fails at bind time.
    target.emailErrorEditText = Utils.findRequiredViewAsType(source, R.id.reset_password_email_input, "field 'emailErrorEditText'", ErrorEditText.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.button_view, "field 'buttonView'", ButtonView.class);
    target.resetPasswordLayout = Utils.findRequiredViewAsType(source, R.id.reset_password_layout, "field 'resetPasswordLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailErrorEditText = null;
    target.buttonView = null;
    target.resetPasswordLayout = null;
  }
}
