/*
 * Connects OrdersDetailsBottomBar's annotated fields to views found by id, and clears them again
 * in unbind. ButterKnife.bind(this) in the bar's init creates this binding after the layout has
 * been inflated. Each field gets the view whose id matches its annotation, checked against the
 * field's class.
 */
package com.galdario.views.orders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.StrikeTextView;

public class OrdersDetailsBottomBar_ViewBinding implements Unbinder {
  private OrdersDetailsBottomBar target;

  /**
   * Uses the target itself as the root to search, which fits the bar inflating its layout into
   * itself.
   */
  @UiThread
  public OrdersDetailsBottomBar_ViewBinding(OrdersDetailsBottomBar target) {
    this(target, target);
  }

  /**
   * source is the root searched for each id. findRequiredViewAsType throws if an id is missing or
   * the view has a different type, and the quoted field name goes into that error message.
   */
  @UiThread
  public OrdersDetailsBottomBar_ViewBinding(OrdersDetailsBottomBar target, View source) {
    this.target = target;

    target.strikeThroughPriceTextView = Utils.findRequiredViewAsType(source, R.id.orders_details_price_value, "field 'strikeThroughPriceTextView'", StrikeTextView.class);
    target.ordersPortionsTitleTextView = Utils.findRequiredViewAsType(source, R.id.orders_details_portions_title, "field 'ordersPortionsTitleTextView'", TextView.class);
    target.ordersPortionsTextView = Utils.findRequiredViewAsType(source, R.id.orders_details_portions_value, "field 'ordersPortionsTextView'", TextView.class);
    target.ordersTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.orders_details_discount_price_value, "field 'ordersTotalPriceTextView'", TextView.class);
    target.fruitboxTextView = Utils.findRequiredViewAsType(source, R.id.orders_details_fruitbox_title, "field 'fruitboxTextView'", TextView.class);
    target.fruitboxValueTextView = Utils.findRequiredViewAsType(source, R.id.orders_details_fruitbox_value, "field 'fruitboxValueTextView'", TextView.class);
    target.ordersDetailsShippingLayout = Utils.findRequiredViewAsType(source, R.id.orders_details_shipping_layout, "field 'ordersDetailsShippingLayout'", LinearLayout.class);
    target.ordersDetailsDiscountedShipmentValueTextView = Utils.findRequiredViewAsType(source, R.id.orders_details_discounted_shipment_value, "field 'ordersDetailsDiscountedShipmentValueTextView'", TextView.class);
    target.strikeThroughOrdersDetailsShipmentTotalTextView = Utils.findRequiredViewAsType(source, R.id.orders_details_shipment_total_value, "field 'strikeThroughOrdersDetailsShipmentTotalTextView'", StrikeTextView.class);
    target.ordersDetailsTaxDisclaimerTextView = Utils.findRequiredViewAsType(source, R.id.orders_details_tax_disclaimer, "field 'ordersDetailsTaxDisclaimerTextView'", TextView.class);
  }

  /**
   * Works once: the first call drops the target and sets every bound field to null, and a second
   * call throws IllegalStateException. After that, the bar's setters that check for null skip
   * their work.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrdersDetailsBottomBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.strikeThroughPriceTextView = null;
    target.ordersPortionsTitleTextView = null;
    target.ordersPortionsTextView = null;
    target.ordersTotalPriceTextView = null;
    target.fruitboxTextView = null;
    target.fruitboxValueTextView = null;
    target.ordersDetailsShippingLayout = null;
    target.ordersDetailsDiscountedShipmentValueTextView = null;
    target.strikeThroughOrdersDetailsShipmentTotalTextView = null;
    target.ordersDetailsTaxDisclaimerTextView = null;
  }
}
