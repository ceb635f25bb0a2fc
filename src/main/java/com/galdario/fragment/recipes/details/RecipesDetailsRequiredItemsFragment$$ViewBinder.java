/*
 * Binds the required-items fragment's single view field to the required-items view in its layout,
 * failing if that id is absent. unbind clears the field again.
 */
package com.galdario.fragment.recipes.details;

import android.view.View;

import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.views.recipes.RecipeDetailsRequiredItemsView;

public class RecipesDetailsRequiredItemsFragment$$ViewBinder<T extends RecipesDetailsRequiredItemsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recipes_details_required_items, "field 'recipeDetailsRequiredItemsView'");
    target.recipeDetailsRequiredItemsView = finder.<RecipeDetailsRequiredItemsView>castView(view, R.id.recipes_details_required_items, "field 'recipeDetailsRequiredItemsView'");
  }

  @Override public void unbind(T target) {
    target.recipeDetailsRequiredItemsView = null;
  }
}
