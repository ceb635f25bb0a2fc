/*
 * Binds the annotated view fields of RecipeDetailsRequiredItemsView by id and clears them again.
 * The two-argument constructor looks up each child in source and assigns it to the target's
 * package-visible fields; the one-argument form uses the target as its own source. unbind nulls
 * every field and the stored target, and may succeed only once.
 */
package com.galdario.views.recipes.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.CustomButton;

public class RecipeDetailsRequiredItemsView_ViewBinding implements Unbinder {
  private RecipeDetailsRequiredItemsView target;

  @UiThread
  public RecipeDetailsRequiredItemsView_ViewBinding(RecipeDetailsRequiredItemsView target) {
    this(target, target);
  }

  @UiThread
  public RecipeDetailsRequiredItemsView_ViewBinding(RecipeDetailsRequiredItemsView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view is not of the given class. A layout change therefore surfaces at bind time instead
    // of as a later null.
    target.requiredItemsCookingUtilitiesContainer = Utils.findRequiredViewAsType(source, R.id.recipes_details_required_items_cooking_utilities_container, "field 'requiredItemsCookingUtilitiesContainer'", LinearLayout.class);
    target.requiredItemsIngredientsContainer = Utils.findRequiredViewAsType(source, R.id.recipes_details_required_items_ingredients_container, "field 'requiredItemsIngredientsContainer'", LinearLayout.class);
    target.requiredItemsEmptyListTextView = Utils.findRequiredViewAsType(source, R.id.recipes_details_required_items_empty, "field 'requiredItemsEmptyListTextView'", TextView.class);
    target.requiredItemsCookingUtilitiesButton = Utils.findRequiredViewAsType(source, R.id.recipes_details_required_items_cooking_utilities, "field 'requiredItemsCookingUtilitiesButton'", CustomButton.class);
    target.requiredItemsIngredientsButton = Utils.findRequiredViewAsType(source, R.id.recipes_details_required_items_ingredients, "field 'requiredItemsIngredientsButton'", CustomButton.class);
    // The highlight and separator fields are plain View, so only their presence is checked, not
    // their type.
    target.cookingUtilitiesHighlight = Utils.findRequiredView(source, R.id.recipes_details_required_items_cooking_utilities_highlight, "field 'cookingUtilitiesHighlight'");
    target.ingredientsHighlight = Utils.findRequiredView(source, R.id.recipes_details_required_items_ingredients_highlight, "field 'ingredientsHighlight'");
    target.cookingUtilitiesSeparator = Utils.findRequiredView(source, R.id.recipes_details_required_items_cooking_utilities_separator, "field 'cookingUtilitiesSeparator'");
    target.ingredientsSeparator = Utils.findRequiredView(source, R.id.recipes_details_required_items_ingredients_separator, "field 'ingredientsSeparator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeDetailsRequiredItemsView target = this.target;
    // Clearing this.target before the fields makes a second unbind throw IllegalStateException
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requiredItemsCookingUtilitiesContainer = null;
    target.requiredItemsIngredientsContainer = null;
    target.requiredItemsEmptyListTextView = null;
    target.requiredItemsCookingUtilitiesButton = null;
    target.requiredItemsIngredientsButton = null;
    target.cookingUtilitiesHighlight = null;
    target.ingredientsHighlight = null;
    target.cookingUtilitiesSeparator = null;
    target.ingredientsSeparator = null;
  }
}
