/*
 * Looks up the three views by id in the source, casts each to the type of its field and assigns it
 * to the target activity; unbind sets the same three fields back to null.
 */
package com.galdario.activity.main.orders;

import android.view.View;

import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.views.orders.OrdersEditDeliveryDateView;

public class OrdersEditDeliveryDateActivity$$ViewBinder<T extends OrdersEditDeliveryDateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws with the given field description if the id is absent, so each of
        // these three ids must exist in whatever the source is.
        view = finder.findRequiredView(source, R.id.orders_edit_delivery_date, "field 'ordersEditDeliveryDateView'");
        target.ordersEditDeliveryDateView = finder.castView(view, R.id.orders_edit_delivery_date, "field 'ordersEditDeliveryDateView'");
        view = finder.findRequiredView(source, R.id.custom_galdario_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.custom_galdario_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.orders_edit_delivery_date_bottom_bar, "field 'ordersEditDeliveryDateBottomBarView'");
        target.ordersEditDeliveryDateBottomBarView = finder.castView(view, R.id.orders_edit_delivery_date_bottom_bar, "field 'ordersEditDeliveryDateBottomBarView'");
    }
    @Override
    public void unbind(T target) {
        // Clearing the fields drops the target's references to the views so later code must not
        // use them until bind runs again.
        target.ordersEditDeliveryDateView = null;
        target.toolbar = null;
        target.ordersEditDeliveryDateBottomBarView = null;
    }
}
