/*
 * ButterKnife binding for AddOnItemView. The constructor looks up each annotated child by id in
 * the source view and assigns it to the target's field, and unbind clears those fields again.
 */
package com.galdario.views.orders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.AddRemoveQuantityButton;
import com.galdario.ui.CustomSimpleDraweeView;

public class AddOnItemView_ViewBinding implements Unbinder {
  private AddOnItemView target;

  @UiThread
  public AddOnItemView_ViewBinding(AddOnItemView target) {
    this(target, target);
  }

  @UiThread
  public AddOnItemView_ViewBinding(AddOnItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type, so the
    // layout must contain all five children.
    target.addonImage = Utils.findRequiredViewAsType(source, R.id.order_addon_item_image, "field 'addonImage'", CustomSimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.order_addon_item_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.order_addon_item_price, "field 'price'", TextView.class);
    target.viewMenuButton = Utils.findRequiredViewAsType(source, R.id.order_addon_item_view_menu, "field 'viewMenuButton'", TextView.class);
    target.addRemoveQuantityButton = Utils.findRequiredViewAsType(source, R.id.orders_addon_quantity_button, "field 'addRemoveQuantityButton'", AddRemoveQuantityButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOnItemView target = this.target;
    // A repeat unbind is rejected here, because the first call clears target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addonImage = null;
    target.name = null;
    target.price = null;
    target.viewMenuButton = null;
    target.addRemoveQuantityButton = null;
  }
}
