/*
 * Connects the five view fields of SpecialCheckoutConfirmationView to views found by id under a
 * source view, and clears them again on unbind. The one-argument constructor uses the target as
 * its own source, matching the ButterKnife.bind(this) call that the view's init makes after
 * inflating its layout. Each lookup is required and typed, so a missing id or a view of another
 * class fails at bind time rather than later.
 */
package com.galdario.views.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

public class SpecialCheckoutConfirmationView_ViewBinding implements Unbinder {

  private SpecialCheckoutConfirmationView target;

  @UiThread
  public SpecialCheckoutConfirmationView_ViewBinding(SpecialCheckoutConfirmationView target) {
    this(target, target);
  }

  @UiThread
  public SpecialCheckoutConfirmationView_ViewBinding(SpecialCheckoutConfirmationView target,
      View source) {
    this.target = target;

    target.scrollView = Utils
        .findRequiredViewAsType(source, R.id.orders_special_confirmation_scrollview, "field 'scrollView'",
            ScrollView.class);
    target.itemsContainer = Utils
        .findRequiredViewAsType(source, R.id.orders_special_confirmation_items_container, "field 'itemsContainer'",
            LinearLayout.class);
    target.otherInfo = Utils
        .findRequiredViewAsType(source, R.id.orders_special_confirmation_info, "field 'otherInfo'",
            TextView.class);
    target.gradientImageView = Utils
        .findRequiredViewAsType(source, R.id.orders_special_confirmation_gradient, "field 'gradientImageView'",
            ImageView.class);
    target.totalPriceTextView = Utils
        .findRequiredViewAsType(source, R.id.orders_special_confirmation_total_price, "field 'totalPriceTextView'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored target doubles as the bound state: after the first unbind it is null, so a repeat
    // call throws, and nulling the fields drops the references to the child views.
    SpecialCheckoutConfirmationView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.scrollView = null;
    target.itemsContainer = null;
    target.otherInfo = null;
    target.gradientImageView = null;
    target.totalPriceTextView = null;
  }
}
