/*
 * Finds the five order-detail views in the activity's layout and stores them in the activity's
 * fields, then nulls those fields again on unbind. The binding holds its target until unbind is
 * called, so a second unbind finds no target and throws.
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
import com.galdario.views.orders.OrdersDetailsRequiredItemsView;
import com.galdario.views.orders.OrdersDetailsStatusView;
import com.galdario.views.orders.OrdersDetailsSummaryView;

public class OrdersDetailsActivity_ViewBinding implements Unbinder {
  private OrdersDetailsActivity target;

  @UiThread
  public OrdersDetailsActivity_ViewBinding(OrdersDetailsActivity target) {
    // With no explicit root, the search runs over the window's decor view. This means the
    // activity's content view must already be set when the binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersDetailsActivity_ViewBinding(OrdersDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or belongs to a view of another class. The quoted string is used only in that message.
    target.ordersDetailsStatusView = Utils.findRequiredViewAsType(source, R.id.orders_details_status, "field 'ordersDetailsStatusView'", OrdersDetailsStatusView.class);
    target.ordersDetailsSummaryView = Utils.findRequiredViewAsType(source, R.id.orders_details_summary, "field 'ordersDetailsSummaryView'", OrdersDetailsSummaryView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ordersDetailsRequiredItemsView = Utils.findRequiredViewAsType(source, R.id.orders_details_required_items, "field 'ordersDetailsRequiredItemsView'", OrdersDetailsRequiredItemsView.class);
    target.ordersDetailsBottomBar = Utils.findRequiredViewAsType(source, R.id.orders_details_bottom_bar, "field 'ordersDetailsBottomBar'", ButtonBottomBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersDetailsActivity target = this.target;
    // Clearing this.target before nulling the views makes the binding one-shot. Any later unbind
    // stops here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordersDetailsStatusView = null;
    target.ordersDetailsSummaryView = null;
    target.toolbar = null;
    target.ordersDetailsRequiredItemsView = null;
    target.ordersDetailsBottomBar = null;
  }
}
