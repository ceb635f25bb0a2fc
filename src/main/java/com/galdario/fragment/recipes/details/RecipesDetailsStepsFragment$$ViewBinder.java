/*
 * Binds the fragment's step container: bind finds the view with the recipes_details_step_container
 * id in the source and casts it into stepContainerView. unbind clears that field so the fragment
 * keeps no reference to a destroyed view.
 */
package com.galdario.fragment.recipes.details;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdario.R;

public class RecipesDetailsStepsFragment$$ViewBinder<T extends RecipesDetailsStepsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recipes_details_step_container, "field 'stepContainerView'");
    target.stepContainerView = finder.castView(view, R.id.recipes_details_step_container, "field 'stepContainerView'");
  }

  @Override public void unbind(final T target) {
    target.stepContainerView = null;
  }
}
