/*
 * Sets and clears FruitboxView's six view fields. The constructors look up each id under source
 * and cast it, and findRequiredViewAsType throws with the field name in its message if a view is
 * missing or of the wrong type. unbind nulls the fields and its own target, so it works only once.
 */
package com.galdario.views.fruitbox;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;

public class FruitboxView_ViewBinding implements Unbinder {
  private FruitboxView target;

  @UiThread
  public FruitboxView_ViewBinding(FruitboxView target) {
    // Uses the view itself as the lookup root, as ButterKnife.bind(this) in FruitboxView.init
    // does.
    this(target, target);
  }

  @UiThread
  public FruitboxView_ViewBinding(FruitboxView target, View source) {
    this.target = target;

    target.fruitboxMessageTextView = Utils.findRequiredViewAsType(source, R.id.orders_edit_fruitbox_message, "field 'fruitboxMessageTextView'", TextView.class);
    target.fruitboxSwitchButton = Utils.findRequiredViewAsType(source, R.id.orders_edit_fruitbox_switch, "field 'fruitboxSwitchButton'", SwitchCompat.class);
    target.fruitboxYesTextView = Utils.findRequiredViewAsType(source, R.id.orders_edit_fruitbox_switch_yes, "field 'fruitboxYesTextView'", TextView.class);
    target.fruitboxNoTextView = Utils.findRequiredViewAsType(source, R.id.orders_edit_fruitbox_switch_no, "field 'fruitboxNoTextView'", TextView.class);
    target.fruitboxMoreInfoButton = Utils.findRequiredViewAsType(source, R.id.orders_edit_fruitbox_more_info, "field 'fruitboxMoreInfoButton'", ButtonView.class);
    target.fruitboxTitleTextView = Utils.findRequiredViewAsType(source, R.id.orders_edit_fruitbox_title, "field 'fruitboxTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FruitboxView target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fruitboxMessageTextView = null;
    target.fruitboxSwitchButton = null;
    target.fruitboxYesTextView = null;
    target.fruitboxNoTextView = null;
    target.fruitboxMoreInfoButton = null;
    target.fruitboxTitleTextView = null;
  }
}
