/*
 * Binds the four child views of a referral row's view holder by looking each one up by id in the
 * source view and assigning it to the holder's package-private field, and clears those fields
 * again on unbind. ButterKnife's findRequiredViewAsType fails when an id is missing or the view
 * has another type, so the row layout must contain all four ids.
 */
package com.galdario.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.ui.ErrorEditText;

public class ReferralsRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReferralsRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public ReferralsRecyclerViewAdapter$ViewHolder_ViewBinding(ReferralsRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.referrals_item_first_name, "field 'firstNameEditText'", ErrorEditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.referrals_item_email, "field 'emailEditText'", ErrorEditText.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.referrals_item_status, "field 'statusTextView'", TextView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.referrals_item_button_view, "field 'buttonView'", ButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralsRecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind() call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so any later unbind() hits the check
    // above.
    this.target = null;

    target.firstNameEditText = null;
    target.emailEditText = null;
    target.statusTextView = null;
    target.buttonView = null;
  }
}
