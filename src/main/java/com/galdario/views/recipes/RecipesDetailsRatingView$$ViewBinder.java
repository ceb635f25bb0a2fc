/*
 * Binds the rating bar and the tell-us-more button of RecipesDetailsRatingView to their views by
 * id and sends button clicks to tellUsMoreBtnClicked; unbind sets both fields back to null.
 */
package com.galdario.views.recipes;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdario.R;

public class RecipesDetailsRatingView$$ViewBinder<T extends com.galdario.views.recipes.RecipesDetailsRatingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.recipe_details_rating, "field 'recipeRatingBar'");
    target.recipeRatingBar = finder.castView(view, R.id.recipe_details_rating, "field 'recipeRatingBar'");
    view = finder.findRequiredView(source, R.id.tell_us_more, "field 'tellUsMoreBtn' and method 'tellUsMoreBtnClicked'");
    target.tellUsMoreBtn = finder.castView(view, R.id.tell_us_more, "field 'tellUsMoreBtn'");
    // The debouncing listener ignores further clicks until a re-enable posted by the previous
    // click has run, so a quick double tap calls tellUsMoreBtnClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tellUsMoreBtnClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recipeRatingBar = null;
    target.tellUsMoreBtn = null;
  }
}
