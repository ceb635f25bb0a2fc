/*
 * Binds the fragment's list and empty-state view to views in the inflated layout and clears them
 * again. The constructor looks up each view by id; unbind sets both fields to null and can run
 * only once.
 */
package com.galdario.fragment.recipes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

public class RecipesFavoritesFragment_ViewBinding implements Unbinder {
  private RecipesFavoritesFragment target;

  @UiThread
  public RecipesFavoritesFragment_ViewBinding(RecipesFavoritesFragment target, View source) {
    this.target = target;

    // The required-view lookup throws if the layout lacks the id, so a layout without these views
    // fails at bind time.
    target.favoriteRecipesList = Utils.findRequiredViewAsType(source, R.id.recipes_favorites_list, "field 'favoriteRecipesList'", RecyclerView.class);
    target.noRecipesView = Utils.findRequiredView(source, R.id.recipes_no_recipes_container, "field 'noRecipesView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipesFavoritesFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoriteRecipesList = null;
    target.noRecipesView = null;
  }
}
