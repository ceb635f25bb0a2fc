/*
 * Binds a ReferralsSentView's list and empty view to its fields by id. unbind clears them and the
 * stored target, so a second unbind throws. The one-argument constructor looks the views up inside
 * the target itself. Either lookup throws if the layout lacks the id or holds a different view
 * type there.
 */
package com.galdario.views.referrals;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.galdario.R;
import com.galdario.components.emptyView.EmptyView;

public class ReferralsSentView_ViewBinding implements Unbinder {
  private ReferralsSentView target;

  @UiThread
  public ReferralsSentView_ViewBinding(ReferralsSentView target) {
    this(target, target);
  }

  @UiThread
  public ReferralsSentView_ViewBinding(ReferralsSentView target, View source) {
    this.target = target;

    target.referralsRecyclerView = Utils.findRequiredViewAsType(source, R.id.referrals_list, "field 'referralsRecyclerView'", IRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.no_sent_referrals, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralsSentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referralsRecyclerView = null;
    target.emptyView = null;
  }
}
