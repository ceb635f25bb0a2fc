/*
 * Connects the recipe title fragment's fields to views in its inflated layout and routes taps on
 * the favorite view to the fragment's click handler. The constructor looks up each view by id and
 * throws if one is missing or of the wrong type. It also keeps the favorite view so that unbind
 * can detach its listener later. unbind works only once: it clears every bound field and the
 * listener, and a second call throws.
 */
package com.galdario.fragment.recipes.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.CustomSimpleDraweeView;
import com.galdario.views.MealTagsView;

public class RecipesDetailsTitleFragment_ViewBinding implements Unbinder {
  private RecipesDetailsTitleFragment target;

  /**
   * Kept apart from the target's field so that unbind can still reach the view and remove its
   * click listener after the target reference is dropped.
   */
  private View recipesFavoriteView;

  @UiThread
  public RecipesDetailsTitleFragment_ViewBinding(final RecipesDetailsTitleFragment target,
      View source) {
    this.target = target;

    View view;
    target.recipeImageView = Utils.findRequiredViewAsType(source, R.id.recipes_details_image, "field 'recipeImageView'", CustomSimpleDraweeView.class);
    target.recipeTitleTextView = Utils.findRequiredViewAsType(source, R.id.recipes_details_title, "field 'recipeTitleTextView'", TextView.class);
    target.recipeSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.recipes_details_subtitle, "field 'recipeSubtitleTextView'", TextView.class);
    target.mealTagsView = Utils.findRequiredViewAsType(source, R.id.recipes_details_mealTags, "field 'mealTagsView'", MealTagsView.class);
    target.recipeDifficultyTextView = Utils.findRequiredViewAsType(source, R.id.recipes_details_cook_level, "field 'recipeDifficultyTextView'", TextView.class);
    target.recipeCaloriesTextView = Utils.findRequiredViewAsType(source, R.id.recipes_details_calories, "field 'recipeCaloriesTextView'", TextView.class);
    target.recipesTimeTextView = Utils.findRequiredViewAsType(source, R.id.recipes_details_time, "field 'recipesTimeTextView'", TextView.class);
    // One lookup serves both the field and the click handler, so the error description names both
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.recipes_details_favorite, "field 'recipesFavoriteImageView' and method 'onFavoriteButtonClick'");
    target.recipesFavoriteImageView = Utils.castView(view, R.id.recipes_details_favorite, "field 'recipesFavoriteImageView'", ImageView.class);
    recipesFavoriteView = view;
    // The debouncing listener ignores further clicks until the main thread runs its reset, so a
    // fast double tap reaches onFavoriteButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFavoriteButtonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing, so any later unbind
    // call fails fast instead of clearing twice.
    RecipesDetailsTitleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipeImageView = null;
    target.recipeTitleTextView = null;
    target.recipeSubtitleTextView = null;
    target.mealTagsView = null;
    target.recipeDifficultyTextView = null;
    target.recipeCaloriesTextView = null;
    target.recipesTimeTextView = null;
    target.recipesFavoriteImageView = null;

    // Removing the listener drops the anonymous class's reference to the target, so the view can
    // no longer call into a destroyed fragment.
    recipesFavoriteView.setOnClickListener(null);
    recipesFavoriteView = null;
  }
}
