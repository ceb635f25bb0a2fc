/*
 * Binds the view's tag text view from a source view and clears that reference again on unbind.
 */
package com.galdario.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

public class MealTagsView_ViewBinding implements Unbinder {
  private MealTagsView target;

  @UiThread
  public MealTagsView_ViewBinding(MealTagsView target) {
    this(target, target);
  }

  @UiThread
  public MealTagsView_ViewBinding(MealTagsView target, View source) {
    this.target = target;

    // Throws if the source has no view with that id or the view is not a TextView.
    target.mealTags = Utils.findRequiredViewAsType(source, R.id.meal_tags, "field 'mealTags'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealTagsView target = this.target;
    // A second unbind throws, since the target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mealTags = null;
  }
}
