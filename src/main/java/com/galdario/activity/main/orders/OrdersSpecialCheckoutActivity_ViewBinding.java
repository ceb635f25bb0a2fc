/*
 * Binds five views from the checkout layout to fields of OrdersSpecialCheckoutActivity and clears
 * them again in unbind. The one-argument constructor searches the whole window, and the
 * two-argument one searches a given root view. A second unbind call throws.
 */
package com.galdario.activity.main.orders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.views.orders.OrdersAddonsContainerView;
import com.galdario.views.orders.OrdersEditButtonsView;

public class OrdersSpecialCheckoutActivity_ViewBinding implements Unbinder {
  private OrdersSpecialCheckoutActivity target;

  @UiThread
  public OrdersSpecialCheckoutActivity_ViewBinding(OrdersSpecialCheckoutActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersSpecialCheckoutActivity_ViewBinding(OrdersSpecialCheckoutActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view has another type, so a partial binding cannot happen silently.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.addonsContainerView = Utils.findRequiredViewAsType(source, R.id.orders_checkout_addons_container, "field 'addonsContainerView'", OrdersAddonsContainerView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.orders_checkout_description, "field 'description'", TextView.class);
    target.ordersEditButtonsView = Utils.findRequiredViewAsType(source, R.id.orders_checkout_buttons, "field 'ordersEditButtonsView'", OrdersEditButtonsView.class);
    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.orders_checkout_bottom_bar, "field 'bottomBarLayout'", ButtonBottomBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersSpecialCheckoutActivity target = this.target;
    // target is nulled next, so any later call to unbind fails here instead of clearing fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.addonsContainerView = null;
    target.description = null;
    target.ordersEditButtonsView = null;
    target.bottomBarLayout = null;
  }
}
