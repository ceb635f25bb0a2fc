/*
 * Binds the add-on tile's image, title and quantity views by looking up each id in a source view
 * and assigning it to the tile's fields, and clears them on unbind. A missing id or a view of the
 * wrong type makes findRequiredViewAsType fail.
 */
package com.galdario.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.CustomSimpleDraweeView;

public class SpecialOrderAddonItem_ViewBinding implements Unbinder {
  private SpecialOrderAddonItem target;

  @UiThread
  public SpecialOrderAddonItem_ViewBinding(SpecialOrderAddonItem target) {
    // The tile inflates its layout into itself, so the tile is also the view searched for the
    // child ids.
    this(target, target);
  }

  @UiThread
  public SpecialOrderAddonItem_ViewBinding(SpecialOrderAddonItem target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.special_orders_addon_item_image, "field 'image'", CustomSimpleDraweeView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.special_orders_addon_item_title, "field 'nameTextView'", TextView.class);
    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.special_orders_addon_item_quantity, "field 'quantityTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialOrderAddonItem target = this.target;
    // Calling unbind() twice fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.nameTextView = null;
    target.quantityTextView = null;
  }
}
