/*
 * Finds the seven edit-screen views in the activity's layout and assigns them to the activity's
 * fields, then nulls them on unbind. The binding keeps a reference to its target until unbind is
 * called once, and any further call throws.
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
import com.galdario.views.fruitbox.FruitboxView;
import com.galdario.views.orders.OrdersDetailsStatusView;
import com.galdario.views.orders.OrdersEditButtonsView;
import com.galdario.views.orders.OrdersEditSkipView;

public class OrdersEditActivity_ViewBinding implements Unbinder {
  private OrdersEditActivity target;

  @UiThread
  public OrdersEditActivity_ViewBinding(OrdersEditActivity target) {
    // With no explicit root, the window's decor view is searched. The content view therefore has
    // to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersEditActivity_ViewBinding(OrdersEditActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the found
    // view is not of the given class. The string is used only in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ordersEditStatusView = Utils.findRequiredViewAsType(source, R.id.orders_edit_status, "field 'ordersEditStatusView'", OrdersDetailsStatusView.class);
    // Two fields use the same view class, OrdersDetailsStatusView, but are bound to different ids,
    // so each one gets its own view.
    target.announcementView = Utils.findRequiredViewAsType(source, R.id.announcement_view, "field 'announcementView'", OrdersDetailsStatusView.class);
    target.ordersEditBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.orders_edit_bottom_bar, "field 'ordersEditBottomBarLayout'", ButtonBottomBarLayout.class);
    target.ordersEditSkipView = Utils.findRequiredViewAsType(source, R.id.orders_edit_skip, "field 'ordersEditSkipView'", OrdersEditSkipView.class);
    target.ordersEditButtonsView = Utils.findRequiredViewAsType(source, R.id.orders_edit_buttons, "field 'ordersEditButtonsView'", OrdersEditButtonsView.class);
    target.ordersEditFruitboxView = Utils.findRequiredViewAsType(source, R.id.orders_edit_fruitbox, "field 'ordersEditFruitboxView'", FruitboxView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersEditActivity target = this.target;
    // Nulling this.target before the fields makes unbind one-shot, and a repeat call throws here
    // without changing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ordersEditStatusView = null;
    target.announcementView = null;
    target.ordersEditBottomBarLayout = null;
    target.ordersEditSkipView = null;
    target.ordersEditButtonsView = null;
    target.ordersEditFruitboxView = null;
  }
}
