/*
 * Connects the nine view fields of a SettingsConfigurePlanActivity to views in its layout and
 * clears them again. The one-argument constructor takes the window's decor view as the search root
 * and passes it to the two-argument constructor, which looks up each id and casts the view to the
 * field's type. unbind nulls the same fields. Each binding serves one target and can be unbound
 * only once.
 */
package com.galdario.activity.main.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.RadioGridGroup;

public class SettingsConfigurePlanActivity_ViewBinding implements Unbinder {
  private SettingsConfigurePlanActivity target;

  @UiThread
  public SettingsConfigurePlanActivity_ViewBinding(SettingsConfigurePlanActivity target) {
    // The decor view is the root of the whole window, so every view inflated by setContentView
    // lies under it; this constructor only works after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsConfigurePlanActivity_ViewBinding(SettingsConfigurePlanActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is of another
    // class, and the quoted field name goes into that exception's message. A layout that drops one
    // of these ids therefore fails here at bind time, not later with a NullPointerException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.planTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.settings_configure_plan_type_radiogridgroup, "field 'planTypeRadioGroup'", RadioGridGroup.class);
    target.mealsWebRadioGroup = Utils.findRequiredViewAsType(source, R.id.settings_configure_meals_web_radiogridgroup, "field 'mealsWebRadioGroup'", RadioGridGroup.class);
    target.mealsFamilyRadioGroup = Utils.findRequiredViewAsType(source, R.id.settings_configure_meals_family_radiogridgroup, "field 'mealsFamilyRadioGroup'", RadioGridGroup.class);
    target.configurePlanSaveBottomBar = Utils.findRequiredViewAsType(source, R.id.settings_configure_plan_save_bottom_bar, "field 'configurePlanSaveBottomBar'", ButtonBottomBarLayout.class);
    target.configurePlanImageView = Utils.findRequiredViewAsType(source, R.id.settings_configure_plan_image, "field 'configurePlanImageView'", ImageView.class);
    target.configurePlanPriceValueTextView = Utils.findRequiredViewAsType(source, R.id.settings_configure_plan_price_value, "field 'configurePlanPriceValueTextView'", TextView.class);
    target.settingsConfigurePlanShipmentValue = Utils.findRequiredViewAsType(source, R.id.settings_configure_plan_shipment_value, "field 'settingsConfigurePlanShipmentValue'", TextView.class);
    target.settingsConfigurePlanTaxDisclaimer = Utils.findRequiredViewAsType(source, R.id.settings_configure_plan_tax_disclaimer, "field 'settingsConfigurePlanTaxDisclaimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsConfigurePlanActivity target = this.target;
    // A second call throws rather than passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer holds the
    // activity.
    this.target = null;

    target.toolbar = null;
    target.planTypeRadioGroup = null;
    target.mealsWebRadioGroup = null;
    target.mealsFamilyRadioGroup = null;
    target.configurePlanSaveBottomBar = null;
    target.configurePlanImageView = null;
    target.configurePlanPriceValueTextView = null;
    target.settingsConfigurePlanShipmentValue = null;
    target.settingsConfigurePlanTaxDisclaimer = null;
  }
}
