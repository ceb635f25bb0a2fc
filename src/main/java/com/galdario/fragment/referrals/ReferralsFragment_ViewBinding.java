/*
 * Looks up three child views of a ReferralsFragment's root view by id and stores them in the
 * fragment's fields, then clears those fields again on unbind. Each lookup throws if the id is
 * absent or the view is of another type, with a message naming the field.
 */
package com.galdario.fragment.referrals;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.ProgressLayout;
import com.galdario.ui.ReactivationWidget;

public class ReferralsFragment_ViewBinding implements Unbinder {
  private ReferralsFragment target;

  @UiThread
  public ReferralsFragment_ViewBinding(ReferralsFragment target, View source) {
    this.target = target;

    target.referralsTabLayout = Utils.findRequiredViewAsType(source, R.id.referrals_tabs, "field 'referralsTabLayout'", ReferralsTabLayout.class);
    target.referralsActivationWidget = Utils.findRequiredViewAsType(source, R.id.referrals_activation_widget, "field 'referralsActivationWidget'", ReactivationWidget.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralsFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call fails here
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referralsTabLayout = null;
    target.referralsActivationWidget = null;
    target.progressLayout = null;
  }
}
