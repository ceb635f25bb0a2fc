/*
 * Looks up the settings screen's child views by resource ID, stores them in the fragment's fields,
 * and routes clicks on the logout view to the fragment's logout handler; unbind later clears all
 * of it. The constructor must run on the UI thread after the fragment's view is inflated. A
 * missing view or a view of the wrong type fails right there. Unbind may run only once per
 * binding, since a second call throws.
 */
package com.galdario.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.ReactivationWidget;
import com.galdario.views.fruitbox.FruitboxView;
import com.galdario.views.settings.SettingsBoxConfiguration;
import com.galdario.views.settings.SettingsContactView;
import com.galdario.views.settings.SettingsDetailsConfigurationView;

public class SettingsFragment_ViewBinding
  implements Unbinder
{
  private SettingsFragment target;
  /**
   * Kept so unbind can detach the click listener from the logout view, because the constructor's
   * local lookup result is gone by then.
   */
  private View view7f090214;
  
  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View view)
  {
    this.target = target;
    target.detailsBoxConfiguration = Utils.findRequiredViewAsType(view, R.id.settings_box_configuration, "field 'detailsBoxConfiguration'", SettingsBoxConfiguration.class);
    target.fruitboxSettingsView = Utils.findRequiredViewAsType(view, R.id.settings_fruitbox_container, "field 'fruitboxSettingsView'", FruitboxView.class);
    target.reactivationWidget = Utils.findRequiredViewAsType(view, R.id.settings_activation_widget, "field 'reactivationWidget'", ReactivationWidget.class);
    target.detailsConfigurationView = Utils.findRequiredViewAsType(view, R.id.settings_configuration_details_container, "field 'detailsConfigurationView'", SettingsDetailsConfigurationView.class);
    target.settingsContactView = Utils.findRequiredViewAsType(view, R.id.settings_contact_container, "field 'settingsContactView'", SettingsContactView.class);
    // The parameter is reassigned to the logout view here, so any lookup placed after this line
    // would search under the logout view instead of the root view.
    view = Utils.findRequiredView(view, R.id.settings_logout, "method 'onLogoutButtonClick'");
    this.view7f090214 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // burst of taps triggers the logout handler once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onLogoutButtonClick();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    SettingsFragment target = this.target;
    // A null target means unbind already ran; clearing the target first makes any second call
    // reach the exception below.
    if (target != null)
    {
      this.target = null;
      target.detailsBoxConfiguration = null;
      target.fruitboxSettingsView = null;
      target.reactivationWidget = null;
      target.detailsConfigurationView = null;
      target.settingsContactView = null;
      // Removing the listener drops the view's reference to the anonymous class, which in turn
      // holds the fragment.
      view7f090214.setOnClickListener(null);
      view7f090214 = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
