/*
 * Connects a ReferralsReferralView to its child views. The constructors look up five required
 * views by id under the source view and store them, cast to their expected types, in the target's
 * fields. unbind clears those fields and the stored target, so the views are no longer referenced
 * from here. The one-argument constructor searches inside the target itself.
 */
package com.galdario.views.referrals;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.ui.ErrorEditText;

public class ReferralsReferralView_ViewBinding implements Unbinder {
  private ReferralsReferralView target;

  @UiThread
  public ReferralsReferralView_ViewBinding(ReferralsReferralView target) {
    this(target, target);
  }

  @UiThread
  public ReferralsReferralView_ViewBinding(ReferralsReferralView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the quoted field if the id is absent
    // or the view has another type, so the layout must contain all five ids with matching view
    // classes.
    target.referralTitle = Utils.findRequiredViewAsType(source, R.id.referrals_item_title, "field 'referralTitle'", TextView.class);
    target.referralStatus = Utils.findRequiredViewAsType(source, R.id.referrals_item_status, "field 'referralStatus'", TextView.class);
    target.referralFirstNameErrorEditText = Utils.findRequiredViewAsType(source, R.id.referrals_item_first_name, "field 'referralFirstNameErrorEditText'", ErrorEditText.class);
    target.referralEmailErrorEditText = Utils.findRequiredViewAsType(source, R.id.referrals_item_email, "field 'referralEmailErrorEditText'", ErrorEditText.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.referrals_item_button_view, "field 'buttonView'", ButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralsReferralView target = this.target;
    // The target is copied to a local and the field is cleared before the views are released, so a
    // second unbind hits this check and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referralTitle = null;
    target.referralStatus = null;
    target.referralFirstNameErrorEditText = null;
    target.referralEmailErrorEditText = null;
    target.buttonView = null;
  }
}
