/*
 * ButterKnife binding for EditDeliveryView. The constructor fills the day group, slot container
 * and title fields from the source view by id, and unbind nulls them again, at most once.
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
import com.galdario.ui.RadioGridGroup;

public class EditDeliveryView_ViewBinding implements Unbinder {
  private EditDeliveryView target;

  @UiThread
  public EditDeliveryView_ViewBinding(EditDeliveryView target) {
    // The view is its own source, matching init, which inflates the layout into it.
    this(target, target);
  }

  @UiThread
  public EditDeliveryView_ViewBinding(EditDeliveryView target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or has another type, so all three children are
    // required.
    target.ordersEditDeliveryDaysGroup = Utils.findRequiredViewAsType(source, R.id.orders_edit_delivery_date_days_group, "field 'ordersEditDeliveryDaysGroup'", RadioGridGroup.class);
    target.ordersEditDeliverySlotsContainer = Utils.findRequiredViewAsType(source, R.id.orders_edit_delivery_date_slots_container, "field 'ordersEditDeliverySlotsContainer'", LinearLayout.class);
    target.bundleNameTextView = Utils.findRequiredViewAsType(source, R.id.orders_edit_delivery_date_title, "field 'bundleNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDeliveryView target = this.target;
    // Clearing target before nulling the fields makes a repeat unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordersEditDeliveryDaysGroup = null;
    target.ordersEditDeliverySlotsContainer = null;
    target.bundleNameTextView = null;
  }
}
