/*
 * ButterKnife binding for EditBoxConfirmationFragment. The constructor finds nine views by id in
 * the inflated layout and assigns them to the fragment's fields, and unbind() sets the same nine
 * fields to null. The fragment binds in onCreateView and unbinds in onDestroyView, so the fields
 * can only be used between those two calls.
 */
package com.galdario.fragment.orders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.ui.CustomToolbar;

public class EditBoxConfirmationFragment_ViewBinding implements Unbinder {
  private EditBoxConfirmationFragment target;

  @UiThread
  public EditBoxConfirmationFragment_ViewBinding(EditBoxConfirmationFragment target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the quoted field
    // name goes into the error message. A layout missing any of these ids therefore fails as soon
    // as the view is created.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.orders_editbox_confirmation_message, "field 'message'", TextView.class);
    target.recipesRecyclerView = Utils.findRequiredViewAsType(source, R.id.orders_editbox_confirmation_recipes_container, "field 'recipesRecyclerView'", RecyclerView.class);
    target.priceValue = Utils.findRequiredViewAsType(source, R.id.orders_editbox_price_value, "field 'priceValue'", TextView.class);
    target.portionsTitle = Utils.findRequiredViewAsType(source, R.id.orders_editbox_portions_title, "field 'portionsTitle'", TextView.class);
    target.portionsValue = Utils.findRequiredViewAsType(source, R.id.orders_editbox_portions_value, "field 'portionsValue'", TextView.class);
    target.confirmationButtonsView = Utils.findRequiredViewAsType(source, R.id.confirmation_buttonsView, "field 'confirmationButtonsView'", ButtonView.class);
    target.shippingValue = Utils.findRequiredViewAsType(source, R.id.orders_editbox_shipping_value, "field 'shippingValue'", TextView.class);
    target.taxDisclaimer = Utils.findRequiredViewAsType(source, R.id.orders_editbox_tax_disclaimer, "field 'taxDisclaimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBoxConfirmationFragment target = this.target;
    // The target is cleared before the fields, so a second unbind() throws here instead of
    // clearing them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.message = null;
    target.recipesRecyclerView = null;
    target.priceValue = null;
    target.portionsTitle = null;
    target.portionsValue = null;
    target.confirmationButtonsView = null;
    target.shippingValue = null;
    target.taxDisclaimer = null;
  }
}
