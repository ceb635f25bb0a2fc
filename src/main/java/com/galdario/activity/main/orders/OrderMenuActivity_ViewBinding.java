/*
 * Looks up the four views OrderMenuActivity uses, by resource ID, and stores them in its fields
 * when constructed. unbind sets them back to null. OrderMenuActivity calls unbind from onDestroy,
 * and its UI-thread callback checks menuContainer for null so it copes with views that are already
 * cleared.
 */
package com.galdario.activity.main.orders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.views.orders.OrdersDetailsStatusView;

public class OrderMenuActivity_ViewBinding implements Unbinder {
  private OrderMenuActivity target;

  @UiThread
  public OrderMenuActivity_ViewBinding(OrderMenuActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMenuActivity_ViewBinding(OrderMenuActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or its view is of another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menu_container, "field 'menuContainer'", LinearLayout.class);
    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.orders_view_menu_bottom_bar, "field 'bottomBarLayout'", ButtonBottomBarLayout.class);
    target.orderStatusView = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatusView'", OrdersDetailsStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMenuActivity target = this.target;
    // Only the first unbind succeeds, because it clears target; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.menuContainer = null;
    target.bottomBarLayout = null;
    target.orderStatusView = null;
  }
}
