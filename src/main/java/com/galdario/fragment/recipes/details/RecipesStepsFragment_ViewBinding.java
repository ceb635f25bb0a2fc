/*
 * Connects the steps fragment's container and toolbar fields to views in its inflated layout and
 * clears both on unbind. The constructor throws if either id is missing or has another type.
 * unbind nulls the target first, so a second call throws.
 */
package com.galdario.fragment.recipes.details;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.CustomToolbar;

public class RecipesStepsFragment_ViewBinding implements Unbinder {
  private RecipesStepsFragment target;

  /**
   * Runs on the UI thread, since it reads the view hierarchy and writes fields the fragment uses
   * there.
   */
  @UiThread
  public RecipesStepsFragment_ViewBinding(RecipesStepsFragment target, View source) {
    this.target = target;

    target.recipesStepsContainer = Utils.findRequiredViewAsType(source, R.id.recipes_steps_container, "field 'recipesStepsContainer'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipesStepsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipesStepsContainer = null;
    target.toolbar = null;
  }
}
