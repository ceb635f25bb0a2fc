/*
 * ButterKnife binding for the shipping-address screen. The constructor looks up twenty-three views
 * by id under the given root, casts each one to its field's declared type and writes it into the
 * activity. unbind sets the same fields back to null. No listeners are attached, so unlike the
 * password binding it keeps no view references of its own and holds only the target.
 */
package com.galdario.activity.main.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.ErrorEditText;

public class SettingsShippingAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null value means the binding has
   * already been released.
   */
  private SettingsShippingAddressActivity target;

  @UiThread
  public SettingsShippingAddressActivity_ViewBinding(SettingsShippingAddressActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same lookups work against any view that contains these ids.
   */
  @UiThread
  public SettingsShippingAddressActivity_ViewBinding(SettingsShippingAddressActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws when its id is missing or the view is not of the
    // requested class, and the string names the field in that message. A layout change that drops
    // or retypes any of these views fails here at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.shippingAddressBottomBar = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_save_bottom_bar, "field 'shippingAddressBottomBar'", ButtonBottomBarLayout.class);
    target.shippingAddressFirstNameErrorEditText = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_first_name, "field 'shippingAddressFirstNameErrorEditText'", ErrorEditText.class);
    target.shippingAddressLastNameErrorEditText = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_last_name, "field 'shippingAddressLastNameErrorEditText'", ErrorEditText.class);
    target.shippingAddressCompanyErrorEditText = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_company, "field 'shippingAddressCompanyErrorEditText'", ErrorEditText.class);
    target.shippingAddressStreetErrorEditText = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_street, "field 'shippingAddressStreetErrorEditText'", ErrorEditText.class);
    target.shippingAddressPostcodeErrorEditText = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_postcode, "field 'shippingAddressPostcodeErrorEditText'", ErrorEditText.class);
    // The number row is bound three ways: its RelativeLayout container, the ErrorEditText and a
    // TextView label, each in its own field.
    target.shippingAddressNumberContainer = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_number_container, "field 'shippingAddressNumberContainer'", RelativeLayout.class);
    target.shippingAddressNumberErrorEditText = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_number, "field 'shippingAddressNumberErrorEditText'", ErrorEditText.class);
    target.shippingAddressNumberErrorTextView = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_number_lbl, "field 'shippingAddressNumberErrorTextView'", TextView.class);
    target.shippingAddressCityErrorEditText = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_city, "field 'shippingAddressCityErrorEditText'", ErrorEditText.class);
    target.shippingAddressPhoneErrorEditText = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_phone, "field 'shippingAddressPhoneErrorEditText'", ErrorEditText.class);
    target.shippingAddressDeliveryInformationErrorEditText = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_delivery_info, "field 'shippingAddressDeliveryInformationErrorEditText'", ErrorEditText.class);
    // Counters and labels are requested as TextView, so the cast checks for that class instead of
    // ErrorEditText.
    target.shippingAddressDeliveryInfoCounterTextView = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_delivery_info_counter, "field 'shippingAddressDeliveryInfoCounterTextView'", TextView.class);
    target.shippingAddressSecondPartErrorEditText = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_second, "field 'shippingAddressSecondPartErrorEditText'", ErrorEditText.class);
    target.shippingAddressSecondPartErrorTextView = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_second_lbl, "field 'shippingAddressSecondPartErrorTextView'", TextView.class);
    target.shippingAddressStateErrorEditText = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_state, "field 'shippingAddressStateErrorEditText'", ErrorEditText.class);
    target.shippingAddressStateErrorTextView = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_state_lbl, "field 'shippingAddressStateErrorTextView'", TextView.class);
    target.shippingAddressTypeErrorEditText = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_type, "field 'shippingAddressTypeErrorEditText'", ErrorEditText.class);
    target.shippingAddressTypeErrorTextView = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_type_lbl, "field 'shippingAddressTypeErrorTextView'", TextView.class);
    target.shippingAddressDeliveryInfoCounterInfoTextView = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_delivery_info_counter_info, "field 'shippingAddressDeliveryInfoCounterInfoTextView'", TextView.class);
    // The container is bound as a LinearLayout, so the layout must declare this id on a
    // LinearLayout or a subclass of it.
    target.shippingAddressDeliveryInfoContainer = Utils.findRequiredViewAsType(source, R.id.settings_shipping_address_delivery_info_container, "field 'shippingAddressDeliveryInfoContainer'", LinearLayout.class);
    // findRequiredView skips the type check and returns a plain View, which matches a field
    // declared as View.
    target.shippingAddressContainer = Utils.findRequiredView(source, R.id.settings_shipping_address_container, "field 'shippingAddressContainer'");
  }

  /**
   * CallSuper means that any subclass overriding unbind must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsShippingAddressActivity target = this.target;
    // A second call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding drops its own reference to the activity.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so adding a binding
    // means adding a line in both places.
    target.toolbar = null;
    target.shippingAddressBottomBar = null;
    target.shippingAddressFirstNameErrorEditText = null;
    target.shippingAddressLastNameErrorEditText = null;
    target.shippingAddressCompanyErrorEditText = null;
    target.shippingAddressStreetErrorEditText = null;
    target.shippingAddressPostcodeErrorEditText = null;
    target.shippingAddressNumberContainer = null;
    target.shippingAddressNumberErrorEditText = null;
    target.shippingAddressNumberErrorTextView = null;
    target.shippingAddressCityErrorEditText = null;
    target.shippingAddressPhoneErrorEditText = null;
    target.shippingAddressDeliveryInformationErrorEditText = null;
    target.shippingAddressDeliveryInfoCounterTextView = null;
    target.shippingAddressSecondPartErrorEditText = null;
    target.shippingAddressSecondPartErrorTextView = null;
    target.shippingAddressStateErrorEditText = null;
    target.shippingAddressStateErrorTextView = null;
    target.shippingAddressTypeErrorEditText = null;
    target.shippingAddressTypeErrorTextView = null;
    target.shippingAddressDeliveryInfoCounterInfoTextView = null;
    target.shippingAddressDeliveryInfoContainer = null;
    target.shippingAddressContainer = null;
  }
}
