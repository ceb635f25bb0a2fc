/*
 * Binds the summary card's title, date and container views for ButterKnife. The constructor finds
 * each view by id in the source view and assigns it to the target's package-private field, and
 * findRequiredViewAsType fails if an id is absent or has the wrong type. unbind clears all three
 * fields, and since it also clears its own target reference, a second call throws.
 */
package com.galdario.views.orders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

public class OrdersDetailsSummaryView_ViewBinding implements Unbinder {
  private OrdersDetailsSummaryView target;

  @UiThread
  public OrdersDetailsSummaryView_ViewBinding(OrdersDetailsSummaryView target) {
    // The target serves as its own source, so the views are looked up in the target's inflated
    // children.
    this(target, target);
  }

  @UiThread
  public OrdersDetailsSummaryView_ViewBinding(OrdersDetailsSummaryView target, View source) {
    this.target = target;

    target.ordersDetailsSummaryTitle = Utils.findRequiredViewAsType(source, R.id.orders_details_summary_title, "field 'ordersDetailsSummaryTitle'", TextView.class);
    target.ordersDetailsSummaryDateTextView = Utils.findRequiredViewAsType(source, R.id.orders_details_summary_date, "field 'ordersDetailsSummaryDateTextView'", TextView.class);
    target.ordersDetailsSummaryItemsContainer = Utils.findRequiredViewAsType(source, R.id.orders_details_summary_container, "field 'ordersDetailsSummaryItemsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersDetailsSummaryView target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordersDetailsSummaryTitle = null;
    target.ordersDetailsSummaryDateTextView = null;
    target.ordersDetailsSummaryItemsContainer = null;
  }
}
