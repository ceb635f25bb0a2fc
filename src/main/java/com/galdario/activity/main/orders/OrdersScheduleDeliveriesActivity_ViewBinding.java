/*
 * Binds the activity's three view fields to views found by id under the window's decor view, and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has another
 * type, so a layout without these views fails at bind time. unbind may be called only once.
 */
package com.galdario.activity.main.orders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.views.orders.OrdersScheduleDeliveriesView;

public class OrdersScheduleDeliveriesActivity_ViewBinding implements Unbinder {
  private OrdersScheduleDeliveriesActivity target;

  @UiThread
  public OrdersScheduleDeliveriesActivity_ViewBinding(OrdersScheduleDeliveriesActivity target) {
    // Uses the whole window's view tree, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersScheduleDeliveriesActivity_ViewBinding(OrdersScheduleDeliveriesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ordersScheduleDeliveriesView = Utils.findRequiredViewAsType(source, R.id.orders_schedule_deliveries, "field 'ordersScheduleDeliveriesView'", OrdersScheduleDeliveriesView.class);
    target.ordersScheduleDeliveriesBottomBarView = Utils.findRequiredViewAsType(source, R.id.orders_schedule_deliveries_bottom_bar, "field 'ordersScheduleDeliveriesBottomBarView'", ButtonBottomBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersScheduleDeliveriesActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.ordersScheduleDeliveriesView = null;
    target.ordersScheduleDeliveriesBottomBarView = null;
  }
}
