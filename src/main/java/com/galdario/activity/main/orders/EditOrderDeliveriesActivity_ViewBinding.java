/*
 * Looks up three views of EditOrderDeliveriesActivity by resource ID and stores them in the
 * activity's fields when constructed. unbind sets those fields back to null, and the binding keeps
 * its reference to the activity until unbind runs.
 */
package com.galdario.activity.main.orders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;

public class EditOrderDeliveriesActivity_ViewBinding implements Unbinder {
  private EditOrderDeliveriesActivity target;

  @UiThread
  public EditOrderDeliveriesActivity_ViewBinding(EditOrderDeliveriesActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOrderDeliveriesActivity_ViewBinding(EditOrderDeliveriesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.editDeliveriesContainer = Utils.findRequiredViewAsType(source, R.id.edit_deliveries_container, "field 'editDeliveriesContainer'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.orders_edit_delivery_date_bottom_bar, "field 'bottomBarLayout'", ButtonBottomBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOrderDeliveriesActivity target = this.target;
    // Only the first unbind succeeds, because it clears target; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editDeliveriesContainer = null;
    target.toolbar = null;
    target.bottomBarLayout = null;
  }
}
