/*
 * Wires the views of RecipesDetailsActivity to its fields by looking up each one by resource id
 * under a root view. The check also confirms the expected type. The constructor fills every field
 * at once, and unbind clears them all and detaches this binding from the activity. The target
 * reference doubles as the bound state: non-null means the fields are set, and null means unbind
 * already ran.
 */
package com.galdario.activity.main.recipes;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.CustomToolbar;
import com.galdario.views.recipes.details.RecipeDetailsRequiredItemsView;
import com.galdario.views.recipes.details.RecipesDetailsChefView;
import com.galdario.views.recipes.details.RecipesDetailsDescriptionView;
import com.galdario.views.recipes.details.RecipesDetailsIngredientsView;
import com.galdario.views.recipes.details.RecipesDetailsRatingView;
import com.galdario.views.recipes.details.RecipesDetailsStepsView;

public class RecipesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a second unbind is detected.
   */
  private RecipesDetailsActivity target;

  @UiThread
  public RecipesDetailsActivity_ViewBinding(RecipesDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipesDetailsActivity_ViewBinding(RecipesDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error if the id is missing or of another type; the quoted text
    // names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.recipesDetailsStepsView = Utils.findRequiredViewAsType(source, R.id.recipes_details_steps_view, "field 'recipesDetailsStepsView'", RecipesDetailsStepsView.class);
    target.fragmentsContainer = Utils.findRequiredViewAsType(source, R.id.recipes_details_fragments_container, "field 'fragmentsContainer'", FrameLayout.class);
    target.chefBiographyContainerView = Utils.findRequiredViewAsType(source, R.id.recipes_details_chef_biography_container, "field 'chefBiographyContainerView'", FrameLayout.class);
    target.stepsFragmentContainer = Utils.findRequiredViewAsType(source, R.id.recipes_steps_fragment_container, "field 'stepsFragmentContainer'", FrameLayout.class);
    target.recipesDetailsDescriptionView = Utils.findRequiredViewAsType(source, R.id.recipes_details_description_view, "field 'recipesDetailsDescriptionView'", RecipesDetailsDescriptionView.class);
    target.recipesDetailsIngredientsView = Utils.findRequiredViewAsType(source, R.id.recipes_details_ingredients_view, "field 'recipesDetailsIngredientsView'", RecipesDetailsIngredientsView.class);
    // The id refers to a container, yet the view found there must itself be a
    // RecipesDetailsChefView or the lookup fails.
    target.recipesDetailsChefView = Utils.findRequiredViewAsType(source, R.id.recipes_details_chef_container, "field 'recipesDetailsChefView'", RecipesDetailsChefView.class);
    target.recipesDetailsRatingView = Utils.findRequiredViewAsType(source, R.id.recipes_details_rating_view, "field 'recipesDetailsRatingView'", RecipesDetailsRatingView.class);
    // The cooking tip reuses the description view class but binds a separate id, so the two fields
    // hold different view instances.
    target.recipesDetailsCookingTipView = Utils.findRequiredViewAsType(source, R.id.recipes_details_cookingtip_view, "field 'recipesDetailsCookingTipView'", RecipesDetailsDescriptionView.class);
    target.detailsRequiredItemsView = Utils.findRequiredViewAsType(source, R.id.recipe_details_required_items, "field 'detailsRequiredItemsView'", RecipeDetailsRequiredItemsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipesDetailsActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later unbind sees the null and throws.
    this.target = null;

    // After this point every bound field reads null, so activity code running after unbind must
    // not touch these views.
    target.toolbar = null;
    target.recipesDetailsStepsView = null;
    target.fragmentsContainer = null;
    target.chefBiographyContainerView = null;
    target.stepsFragmentContainer = null;
    target.recipesDetailsDescriptionView = null;
    target.recipesDetailsIngredientsView = null;
    target.recipesDetailsChefView = null;
    target.recipesDetailsRatingView = null;
    target.recipesDetailsCookingTipView = null;
    target.detailsRequiredItemsView = null;
  }
}
