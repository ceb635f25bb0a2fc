/*
 * Implements ButterKnife's Unbinder. The constructor looks up the view's two required text views,
 * and unbind clears them again. An instance can be unbound only once.
 */
package com.galdario.views.orders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

/**
 * Binds the OrdersEditDeliveryDateDialogMessageView fields to views found in source, and nulls
 * them on unbind.
 */
public class OrdersEditDeliveryDateDialogMessageView_ViewBinding implements Unbinder {
  private OrdersEditDeliveryDateDialogMessageView target;

  @UiThread
  public OrdersEditDeliveryDateDialogMessageView_ViewBinding(OrdersEditDeliveryDateDialogMessageView target) {
    // The view is its own source, since it inflated its layout into itself.
    this(target, target);
  }

  @UiThread
  public OrdersEditDeliveryDateDialogMessageView_ViewBinding(OrdersEditDeliveryDateDialogMessageView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error message.
    target.deliveryTextView = Utils.findRequiredViewAsType(source, R.id.orders_edit_delivery_date_dialog_delivery, "field 'deliveryTextView'", TextView.class);
    target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.orders_edit_delivery_date_dialog_total_price, "field 'totalPriceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersEditDeliveryDateDialogMessageView target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliveryTextView = null;
    target.totalPriceTextView = null;
  }
}
