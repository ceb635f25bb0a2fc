/*
 * Connects an OrdersScheduleDeliveriesView to the LinearLayout that holds its delivery rows, and
 * disconnects it again. The view's setup skips drawing rows while this field is null, so after
 * unbind it adds no rows to a released container.
 */
package com.galdario.views.orders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

/**
 * Binds the OrdersScheduleDeliveriesView fields to views found in source, and nulls them on
 * unbind.
 */
public class OrdersScheduleDeliveriesView_ViewBinding implements Unbinder {
  private OrdersScheduleDeliveriesView target;

  @UiThread
  public OrdersScheduleDeliveriesView_ViewBinding(OrdersScheduleDeliveriesView target) {
    // Searches the target's own children for the container.
    this(target, target);
  }

  @UiThread
  public OrdersScheduleDeliveriesView_ViewBinding(OrdersScheduleDeliveriesView target, View source) {
    this.target = target;

    target.deliveriesContainer = Utils.findRequiredViewAsType(source, R.id.orders_schedule_deliveries_container, "field 'deliveriesContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersScheduleDeliveriesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.deliveriesContainer = null;
  }
}
