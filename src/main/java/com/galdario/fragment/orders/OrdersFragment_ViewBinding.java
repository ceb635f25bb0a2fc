/*
 * Binds two views of an orders fragment. The constructor finds the view pager and tab layout in
 * the given root view by id and stores them in the fragment's fields, and unbind clears those
 * fields along with this binding's target.
 */
package com.galdario.fragment.orders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galdario.R;

public class OrdersFragment_ViewBinding implements Unbinder {
    private OrdersFragment target;

    @UiThread
    public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
        this.target = target;

        target.ordersViewPager = Utils.findRequiredViewAsType(source, R.id.orders_view_pager, "field 'ordersViewPager'", ViewPager.class);
        target.ordersTabLayout = Utils.findRequiredViewAsType(source, R.id.orders_tabs, "field 'ordersTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrdersFragment target = this.target;
        // Unbinding is one-shot: the target is nulled below, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ordersViewPager = null;
        target.ordersTabLayout = null;
    }
}
