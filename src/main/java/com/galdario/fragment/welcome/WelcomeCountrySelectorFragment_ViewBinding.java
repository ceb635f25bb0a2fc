/*
 * Binds the country container and title views into the fragment when constructed and nulls them on
 * unbind. A missing view or a wrong type fails in the constructor, and a second unbind throws
 * IllegalStateException.
 */
package com.galdario.fragment.welcome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

public class WelcomeCountrySelectorFragment_ViewBinding
  implements Unbinder
{
  private WelcomeCountrySelectorFragment target;
  
  @UiThread
  public WelcomeCountrySelectorFragment_ViewBinding(WelcomeCountrySelectorFragment target, View view)
  {
    this.target = target;
    target.countrySelectionContainer = Utils.findRequiredViewAsType(view, R.id.country_buttons_container, "field 'countrySelectionContainer'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(view, R.id.welcome_country_selection_title, "field 'titleText'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    WelcomeCountrySelectorFragment target = this.target;
    // The target is cleared before the fields, so a repeat call finds null and throws instead of
    // doing nothing.
    if (target != null)
    {
      this.target = null;
      target.countrySelectionContainer = null;
      target.titleText = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
