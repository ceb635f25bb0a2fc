/*
 * Binds the toolbar, the edit delivery view and the save bottom bar of
 * SettingsDeliverySettingsActivity by id, and nulls them on unbind. The activity keeps this object
 * as unbinder from onCreate and calls unbind in onDestroy; a second unbind throws
 * IllegalStateException.
 */
package com.galdario.activity.main.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.views.orders.EditDeliveryView;

public class SettingsDeliverySettingsActivity_ViewBinding implements Unbinder {
  private SettingsDeliverySettingsActivity target;

  @UiThread
  public SettingsDeliverySettingsActivity_ViewBinding(SettingsDeliverySettingsActivity target) {
    // The decor view is the window's root, so it holds every view set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsDeliverySettingsActivity_ViewBinding(SettingsDeliverySettingsActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    // A missing id or a view of another class throws here, so onCreate fails before setupUI can
    // use the view.
    target.editDeliveryView = Utils.findRequiredViewAsType(source, R.id.edit_delivery_view, "field 'editDeliveryView'", EditDeliveryView.class);
    target.deliverySettingsSaveBottomBar = Utils.findRequiredViewAsType(source, R.id.settings_delivery_settings_save_bottom_bar, "field 'deliverySettingsSaveBottomBar'", ButtonBottomBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsDeliverySettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    // After this, editDeliveryView is null, which is why the block posted by loadEditDeliveryView
    // returns once the activity is destroyed.
    target.editDeliveryView = null;
    target.deliverySettingsSaveBottomBar = null;
  }
}
