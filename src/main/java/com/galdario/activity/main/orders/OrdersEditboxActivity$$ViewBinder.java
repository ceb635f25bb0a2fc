/*
 * Looks up four views of an orders edit screen by resource id and stores each in a field of the
 * target activity, then clears those fields on unbind. Each field is null until bind runs, and
 * null again after unbind.
 */
package com.galdario.activity.main.orders;

import android.view.View;

import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.views.orders.OrdersDetailsStatusView;
import com.galdario.views.orders.OrdersEditboxView;

public class OrdersEditboxActivity$$ViewBinder<T extends OrdersEditboxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent from the layout instead of leaving the field
    // null. The text names the field for that failure. castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.orders_editbox, "field 'ordersEditboxView'");
    target.ordersEditboxView = finder.castView(view, R.id.orders_editbox, "field 'ordersEditboxView'");
    view = finder.findRequiredView(source, R.id.custom_galdario_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.custom_galdario_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.orders_editbox_bottom_bar, "field 'ordersEditboxBottomBar'");
    target.ordersEditboxBottomBar = finder.castView(view, R.id.orders_editbox_bottom_bar, "field 'ordersEditboxBottomBar'");
    view = finder.findRequiredView(source, R.id.orders_editbox_status, "field 'ordersEditboxStatusView'");
    target.ordersEditboxStatusView = finder.castView(view, R.id.orders_editbox_status, "field 'ordersEditboxStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views, so code touching them
    // after unbind sees null.
    target.ordersEditboxView = null;
    target.toolbar = null;
    target.ordersEditboxBottomBar = null;
    target.ordersEditboxStatusView = null;
  }
}
