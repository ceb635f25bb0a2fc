/*
 * ButterKnife binding for SignupActivity: the constructor finds the toolbar, WebView and
 * swipe-refresh layout by id and assigns them to the activity, and unbind clears those fields so
 * the activity no longer references its views.
 */
package com.galdario.activity.welcome;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.CustomToolbar;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    // Falls back to the window's decor view, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view's type differs from the field's type.
    target.signupToolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'signupToolbar'", CustomToolbar.class);
    target.signupWebView = Utils.findRequiredViewAsType(source, R.id.signup_webview, "field 'signupWebView'", WebView.class);
    target.signupSwipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.signup_refresh, "field 'signupSwipeToRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupActivity target = this.target;
    // Unbinding a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signupToolbar = null;
    target.signupWebView = null;
    target.signupSwipeToRefreshLayout = null;
  }
}
