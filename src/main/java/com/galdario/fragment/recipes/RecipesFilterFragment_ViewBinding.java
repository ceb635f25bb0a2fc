/*
 * Binds the fragment's five view fields to children of its inflated layout and clears them again
 * on unbind. The fragment stores this Unbinder from ButterKnife.bind in onCreateView and calls
 * unbind from onDestroyView. Each lookup is required, failing when the id is missing or the view
 * has another type; the quoted text names the field in that error.
 */
package com.galdario.fragment.recipes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.DividerTitleLayout;
import com.galdario.ui.ProgressLayout;
import com.galdario.ui.RadioGridGroup;

public class RecipesFilterFragment_ViewBinding implements Unbinder {
  private RecipesFilterFragment target;

  /**
   * Expects the UI thread, as annotated, because it reads the view hierarchy.
   */
  @UiThread
  public RecipesFilterFragment_ViewBinding(RecipesFilterFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.recipesFilterButtonsGroup = Utils.findRequiredViewAsType(source, R.id.recipes_filter_radiogridgroup, "field 'recipesFilterButtonsGroup'", RadioGridGroup.class);
    target.recipesFilterMealAttributeContainer = Utils.findRequiredViewAsType(source, R.id.recipes_filter_meal_attribute_container, "field 'recipesFilterMealAttributeContainer'", LinearLayout.class);
    target.recipesFilterMealAttributeTitleTextView = Utils.findRequiredViewAsType(source, R.id.recipes_filter_meal_attribute_title, "field 'recipesFilterMealAttributeTitleTextView'", DividerTitleLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipesFilterFragment target = this.target;
    // The target is nulled before the fields are cleared, so unbind works once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recipesFilterButtonsGroup = null;
    target.recipesFilterMealAttributeContainer = null;
    target.recipesFilterMealAttributeTitleTextView = null;
    target.progressLayout = null;
  }
}
