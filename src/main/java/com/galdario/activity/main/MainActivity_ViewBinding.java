/*
 * Finds three views in MainActivity's layout by id and assigns them to the activity's fields, then
 * clears those fields again on unbind. Binding happens entirely in the constructor, and unbind may
 * run only once per binding.
 */
package com.galdario.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.galdario.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the views can be found anywhere in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to have the given type; the quoted field
    // name only labels the error raised when it does not.
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.dashboardContainer = Utils.findRequiredViewAsType(source, R.id.dashboard_container, "field 'dashboardContainer'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.recipes_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated call is detected even though the
    // fields below are nulled afterwards.
    this.target = null;

    target.bottomNavigation = null;
    target.dashboardContainer = null;
    target.fragmentContainer = null;
  }
}
