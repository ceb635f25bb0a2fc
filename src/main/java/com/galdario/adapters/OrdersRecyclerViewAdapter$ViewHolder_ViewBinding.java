/*
 * Binds the views of one regular order row to the matching fields of the adapter's row holder, and
 * releases them again. The constructor looks up each field's view in the row by resource id and
 * checks that it has the expected widget type. `unbind` nulls the same fields. It may run only
 * once per binding, because a second call finds the target already cleared.
 */
package com.galdario.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.ui.CustomSimpleDraweeView;
import com.galdario.views.orders.OrdersDetailsStatusView;

public class OrdersRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until `unbind`; null from then on marks the bindings as cleared.
   */
  private OrdersRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public OrdersRecyclerViewAdapter$ViewHolder_ViewBinding(OrdersRecyclerViewAdapter.ViewHolder target, View source) {
    // Stored first so that `unbind` can later reach the same holder whose fields are filled below.
    this.target = target;

    // `findRequiredViewAsType` fails with an exception when the id is absent from the row or the
    // view has another type; the quoted field name goes into that error message.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.orders_item_date, "field 'dateTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.orders_item_status, "field 'statusTextView'", TextView.class);
    target.imagesContainer = Utils.findRequiredViewAsType(source, R.id.orders_item_images, "field 'imagesContainer'", LinearLayout.class);
    target.deliverySlotTitleTextView = Utils.findRequiredViewAsType(source, R.id.orders_item_delivery_slot_title, "field 'deliverySlotTitleTextView'", TextView.class);
    target.deliverySlotValueTextView = Utils.findRequiredViewAsType(source, R.id.orders_item_delivery_slot_value, "field 'deliverySlotValueTextView'", TextView.class);
    target.detailsContainer = Utils.findRequiredViewAsType(source, R.id.orders_item_details_container, "field 'detailsContainer'", GridLayout.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.button_view, "field 'buttonView'", ButtonView.class);
    target.firstImageView = Utils.findRequiredViewAsType(source, R.id.orders_item_image_first, "field 'firstImageView'", CustomSimpleDraweeView.class);
    target.secondImageView = Utils.findRequiredViewAsType(source, R.id.orders_item_image_second, "field 'secondImageView'", CustomSimpleDraweeView.class);
    target.thirdImageView = Utils.findRequiredViewAsType(source, R.id.orders_item_image_third, "field 'thirdImageView'", CustomSimpleDraweeView.class);
    target.fruitboxTitleTextView = Utils.findRequiredViewAsType(source, R.id.orders_item_fruit_box_title, "field 'fruitboxTitleTextView'", TextView.class);
    target.fruitboxValueTextView = Utils.findRequiredViewAsType(source, R.id.orders_item_fruit_box_value, "field 'fruitboxValueTextView'", TextView.class);
    target.announcementView = Utils.findRequiredViewAsType(source, R.id.announcement_view, "field 'announcementView'", OrdersDetailsStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before any field is touched, so a repeated call throws rather
    // than clearing fields twice.
    OrdersRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference stops the holder from keeping the row's widgets reachable after
    // unbind.
    target.dateTextView = null;
    target.statusTextView = null;
    target.imagesContainer = null;
    target.deliverySlotTitleTextView = null;
    target.deliverySlotValueTextView = null;
    target.detailsContainer = null;
    target.buttonView = null;
    target.firstImageView = null;
    target.secondImageView = null;
    target.thirdImageView = null;
    target.fruitboxTitleTextView = null;
    target.fruitboxValueTextView = null;
    target.announcementView = null;
  }
}
