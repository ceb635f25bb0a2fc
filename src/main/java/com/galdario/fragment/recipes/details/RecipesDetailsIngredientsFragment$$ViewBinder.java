/*
 * Connects the ingredients fragment's fields to views in its inflated layout and sends clicks on
 * the three tab buttons to its onButtonsClick handler. bind looks up each id in the source, casts
 * the view to the field's type and assigns it. unbind clears the same seven fields, so the
 * fragment holds no views after teardown. bind must run after a layout containing all seven ids
 * exists, because every lookup is required.
 */
package com.galdario.fragment.recipes.details;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdario.R;
import com.galdario.ui.CustomButton;

public class RecipesDetailsIngredientsFragment$$ViewBinder<T extends RecipesDetailsIngredientsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so each
    // id below must be present in the layout.
    view = finder.findRequiredView(source, R.id.recipes_details_ingredients_container, "field 'ingredientsContainerView'");
    target.ingredientsContainerView = finder.castView(view, R.id.recipes_details_ingredients_container, "field 'ingredientsContainerView'");
    view = finder.findRequiredView(source, R.id.recipes_details_ingredients, "field 'ingredientsButton' and method 'onButtonsClick'");
    target.ingredientsButton = finder.castView(view, R.id.recipes_details_ingredients, "field 'ingredientsButton'");
    // All three buttons share one handler, which tells them apart by view id. The debouncing
    // listener drops a click that arrives before the re-enable posted by the last accepted click
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recipes_details_nutrition, "field 'nutritionButton' and method 'onButtonsClick'");
    target.nutritionButton = finder.castView(view, R.id.recipes_details_nutrition, "field 'nutritionButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recipes_details_allergens, "field 'allergensButton' and method 'onButtonsClick'");
    target.allergensButton = finder.castView(view, R.id.recipes_details_allergens, "field 'allergensButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonsClick(p0);
      }
    });
    // The empty-message view gets no click listener; the fragment only toggles its visibility.
    view = finder.findRequiredView(source, R.id.recipes_details_empty, "field 'noItemsMessageTextView'");
    target.noItemsMessageTextView = finder.castView(view, R.id.recipes_details_empty, "field 'noItemsMessageTextView'");
    view = finder.findRequiredView(source, R.id.recipes_details_nutrition_container, "field 'nutritionContainerView'");
    target.nutritionContainerView = finder.castView(view, R.id.recipes_details_nutrition_container, "field 'nutritionContainerView'");
    view = finder.findRequiredView(source, R.id.recipes_details_allergens_container, "field 'allergensContainerView'");
    target.allergensContainerView = finder.castView(view, R.id.recipes_details_allergens_container, "field 'allergensContainerView'");
  }

  @Override public void unbind(T target) {
    target.ingredientsContainerView = null;
    target.ingredientsButton = null;
    target.nutritionButton = null;
    target.allergensButton = null;
    target.noItemsMessageTextView = null;
    target.nutritionContainerView = null;
    target.allergensContainerView = null;
  }
}
