/*
 * Finds the seven views of the box-editing screen in the activity's layout and stores them in the
 * activity's fields, then nulls them on unbind. The views are a mix of library widgets and app
 * components. The binding keeps its target until the first unbind, and a second call throws.
 */
package com.galdario.activity.main.orders;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.emptyView.EmptyView;
import com.galdario.components.filterRecyclerView.FilterView;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.views.orders.InMyBoxView;

public class OrdersEditBoxActivity_ViewBinding implements Unbinder {
  private OrdersEditBoxActivity target;

  @UiThread
  public OrdersEditBoxActivity_ViewBinding(OrdersEditBoxActivity target) {
    // With no root given, the search runs over the window's decor view. The content view must
    // therefore already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersEditBoxActivity_ViewBinding(OrdersEditBoxActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view is
    // of another class. For the RecyclerView and FrameLayout fields, a subclass of the named class
    // also passes.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    // The id and field names here use "editbox" and "inmybox" as spelled, and they must match the
    // layout exactly.
    target.ordersEditboxBottomBar = Utils.findRequiredViewAsType(source, R.id.orders_editbox_bottom_bar, "field 'ordersEditboxBottomBar'", ButtonBottomBarLayout.class);
    target.recipesRecyclerView = Utils.findRequiredViewAsType(source, R.id.orders_editbox_recipes_view, "field 'recipesRecyclerView'", RecyclerView.class);
    target.inMyBoxView = Utils.findRequiredViewAsType(source, R.id.order_editbox_inmybox_view, "field 'inMyBoxView'", InMyBoxView.class);
    target.confirmationContainer = Utils.findRequiredViewAsType(source, R.id.orders_editbox_confirmation_container, "field 'confirmationContainer'", FrameLayout.class);
    target.noMatchingRecipeView = Utils.findRequiredViewAsType(source, R.id.no_available_recipes, "field 'noMatchingRecipeView'", EmptyView.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filterView'", FilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersEditBoxActivity target = this.target;
    // Clearing this.target before the view fields makes unbind one-shot, so a repeat call throws
    // here and leaves the activity untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ordersEditboxBottomBar = null;
    target.recipesRecyclerView = null;
    target.inMyBoxView = null;
    target.confirmationContainer = null;
    target.noMatchingRecipeView = null;
    target.filterView = null;
  }
}
