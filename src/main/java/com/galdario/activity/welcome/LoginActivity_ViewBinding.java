/*
 * Binds LoginActivity's views and listeners with ButterKnife. The constructor looks up each
 * required view by id, casts it, assigns it to the activity's field and attaches focus, text or
 * click listeners that forward to the activity's handlers. It keeps the views and watchers it
 * attached so that unbind can detach them and null the activity's fields. Binding can be cleared
 * only once.
 */
package com.galdario.activity.welcome;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.ui.ErrorEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View emailView;
  private TextWatcher emailTextWatcher;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  private View forgotPasswordView;

  /**
   * Uses the window's decor view, so the activity's layout must already be set or the required
   * lookups fail.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using this description in the message. The
    // focus listener passes only the view, not whether focus was gained, so the handler runs on
    // both gain and loss.
    view = Utils.findRequiredView(source, R.id.login_email, "field 'emailEditText', method 'onInputsFocusChange', and method 'onEmailTextChanged'");
    target.emailEditText = Utils.castView(view, R.id.login_email, "field 'emailEditText'", ErrorEditText.class);
    emailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onInputsFocusChange(p0);
      }
    });
    // Only onTextChanged is forwarded; the other two callbacks stay empty.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_password, "field 'passwordEditText', method 'onInputsFocusChange', and method 'onPasswordTextChanged'");
    target.passwordEditText = Utils.castView(view, R.id.login_password, "field 'passwordEditText'", ErrorEditText.class);
    passwordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onInputsFocusChange(p0);
      }
    });
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    // These three views get no listeners, so the binding does not keep them for unbind.
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonView'", ButtonView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.dinnerlyLogo = Utils.findRequiredViewAsType(source, R.id.dinnerly_logo, "field 'dinnerlyLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_forgot_password, "method 'onViewsClick'");
    forgotPasswordView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // double tap opens the reset screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and cleared at once, so a second unbind throws instead of
    // detaching twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.passwordEditText = null;
    target.buttonView = null;
    target.loginLayout = null;
    target.dinnerlyLogo = null;

    // Listeners are removed from the kept views before those references are dropped; the
    // activity's own fields are already null at this point.
    emailView.setOnFocusChangeListener(null);
    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;
    passwordView.setOnFocusChangeListener(null);
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
