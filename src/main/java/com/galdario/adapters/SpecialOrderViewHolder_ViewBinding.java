/*
 * Binds the five view fields of a SpecialOrderViewHolder to child views of a given root view, and
 * clears them again. The constructor stores the holder and resolves each id once. unbind nulls the
 * same fields and can succeed only once, because a second call finds no stored holder and throws.
 */
package com.galdario.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.views.orders.OrdersDetailsStatusView;

public class SpecialOrderViewHolder_ViewBinding implements Unbinder {
  private SpecialOrderViewHolder target;

  @UiThread
  public SpecialOrderViewHolder_ViewBinding(SpecialOrderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is absent from source or the
    // view is not of the given class. The layout and these fields must therefore stay in step.
    target.announcementView = Utils.findRequiredViewAsType(source, R.id.announcement_view, "field 'announcementView'", OrdersDetailsStatusView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.orders_special_order_item_date, "field 'dateTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.orders_special_order_item_status, "field 'statusTextView'", TextView.class);
    target.addonsContainer = Utils.findRequiredViewAsType(source, R.id.orders_special_order_item_addons_container, "field 'addonsContainer'", LinearLayout.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.button_view, "field 'buttonView'", ButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields marks this binding as spent, which is what
    // makes a repeated unbind fail on the check above.
    this.target = null;

    target.announcementView = null;
    target.dateTextView = null;
    target.statusTextView = null;
    target.addonsContainer = null;
    target.buttonView = null;
  }
}
