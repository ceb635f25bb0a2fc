/*
 * Connects a TabLayoutView to its tab strip and view pager by looking up each id in the source
 * view. ButterKnife fails immediately when a view is missing or has the wrong type. unbind clears
 * both fields and the target, so a second call throws.
 */
package com.galdario.components.tabLayoutView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.google.android.material.tabs.TabLayout;

public class TabLayoutView_ViewBinding implements Unbinder {
  private TabLayoutView target;

  @UiThread
  public TabLayoutView_ViewBinding(TabLayoutView target) {
    // With one argument, the target view is also the root searched for ids.
    this(target, target);
  }

  @UiThread
  public TabLayoutView_ViewBinding(TabLayoutView target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tab_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabLayoutView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
