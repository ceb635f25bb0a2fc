/*
 * Looks up seven views of a SettingsTastePreferencesActivity layout by id and stores them in the
 * activity's fields, then clears them again on unbind. Each lookup is required and fails for an id
 * that is absent or of the wrong type, so the binding must be made after the layout has been set.
 */
package com.galdario.activity.main.settings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.DividerTitleLayout;
import com.galdario.ui.RadioGridGroup;

public class SettingsTastePreferencesActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; unbind sets it to null to mark the binding as cleared.
   */
  private SettingsTastePreferencesActivity target;

  @UiThread
  public SettingsTastePreferencesActivity_ViewBinding(SettingsTastePreferencesActivity target) {
    // Searches from the window's decor view, so any view in the activity's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsTastePreferencesActivity_ViewBinding(SettingsTastePreferencesActivity target,
      View source) {
    this.target = target;

    target.veggieMeatRadioGroup = Utils.findRequiredViewAsType(source, R.id.settings_preferences_radiogridgroup, "field 'veggieMeatRadioGroup'", RadioGridGroup.class);
    target.tastePreferencesOptionContainer = Utils.findRequiredViewAsType(source, R.id.settings_taste_preferences_option_container, "field 'tastePreferencesOptionContainer'", LinearLayout.class);
    target.tastePreferencesFooterContainer = Utils.findRequiredViewAsType(source, R.id.settings_taste_preferences_footer_container, "field 'tastePreferencesFooterContainer'", LinearLayout.class);
    target.tastePreferencesTitle = Utils.findRequiredViewAsType(source, R.id.settings_taste_preferences_title, "field 'tastePreferencesTitle'", DividerTitleLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    // This container is kept as a plain View, so no cast is made for it.
    target.tastePreferencesContainer = Utils.findRequiredView(source, R.id.settings_taste_preferences_container, "field 'tastePreferencesContainer'");
    target.tastePreferencesSaveButton = Utils.findRequiredViewAsType(source, R.id.settings_taste_preferences_save_bottom_bar, "field 'tastePreferencesSaveButton'", ButtonBottomBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsTastePreferencesActivity target = this.target;
    // Target is read and nulled before the fields are cleared, so a second unbind throws instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.veggieMeatRadioGroup = null;
    target.tastePreferencesOptionContainer = null;
    target.tastePreferencesFooterContainer = null;
    target.tastePreferencesTitle = null;
    target.toolbar = null;
    target.tastePreferencesContainer = null;
    target.tastePreferencesSaveButton = null;
  }
}
