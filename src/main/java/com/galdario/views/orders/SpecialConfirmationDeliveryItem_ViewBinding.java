/*
 * Binds the single deliveryTextView field of SpecialConfirmationDeliveryItem by id and clears it
 * on unbind. The lookup is required and typed, so a layout without that TextView id fails during
 * binding.
 */
package com.galdario.views.orders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

public class SpecialConfirmationDeliveryItem_ViewBinding implements Unbinder {

  private SpecialConfirmationDeliveryItem target;

  @UiThread
  public SpecialConfirmationDeliveryItem_ViewBinding(SpecialConfirmationDeliveryItem target) {
    this(target, target);
  }

  @UiThread
  public SpecialConfirmationDeliveryItem_ViewBinding(SpecialConfirmationDeliveryItem target,
      View source) {
    this.target = target;

    target.deliveryTextView = Utils
        .findRequiredViewAsType(source, R.id.orders_special_confirmation_delivery,
            "field 'deliveryTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target makes a second unbind throw instead of repeating silently.
    SpecialConfirmationDeliveryItem target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.deliveryTextView = null;
  }
}
