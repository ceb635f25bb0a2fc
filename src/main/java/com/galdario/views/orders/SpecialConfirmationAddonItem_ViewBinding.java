/*
 * Fills the three row fields of SpecialConfirmationAddonItem from views found by id under the
 * source view, and unbinds by nulling them. With one argument the item itself is the source,
 * matching the ButterKnife.bind(this) call in its init after the row layout is inflated.
 */
package com.galdario.views.orders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.CustomSimpleDraweeView;

public class SpecialConfirmationAddonItem_ViewBinding implements Unbinder {

  private SpecialConfirmationAddonItem target;

  @UiThread
  public SpecialConfirmationAddonItem_ViewBinding(SpecialConfirmationAddonItem target) {
    this(target, target);
  }

  @UiThread
  public SpecialConfirmationAddonItem_ViewBinding(SpecialConfirmationAddonItem target,
      View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of a different class throws while
    // binding.
    target.imageView = Utils
        .findRequiredViewAsType(source, R.id.orders_special_confirmation_addon_image, "field 'imageView'",
            CustomSimpleDraweeView.class);
    target.titleTextView = Utils
        .findRequiredViewAsType(source, R.id.orders_special_confirmation_addon_title, "field 'titleTextView'",
            TextView.class);
    target.quantityTextView = Utils.findRequiredViewAsType(source,
        R.id.orders_special_confirmation_addon_quantity, "field 'quantityTextView'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means bindings were already cleared, so a second unbind throws instead of
    // repeating silently.
    SpecialConfirmationAddonItem target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageView = null;
    target.titleTextView = null;
    target.quantityTextView = null;
  }
}
