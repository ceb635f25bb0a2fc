/*
 * Connects a RecipesDetailsRatingView to its rating bar and its "tell us more" button by finding
 * both by id inside a source view, and drops both references again on unbind.
 */
package com.galdario.views.recipes.details;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;

public class RecipesDetailsRatingView_ViewBinding implements Unbinder {
    private RecipesDetailsRatingView target;

    @UiThread
    public RecipesDetailsRatingView_ViewBinding(RecipesDetailsRatingView target) {
        // With only the target given, the target itself is the view that gets searched for the two
        // children.
        this(target, target);
    }

    @UiThread
    public RecipesDetailsRatingView_ViewBinding(RecipesDetailsRatingView target, View source) {
        this.target = target;

        // A child that is missing or has another type makes the lookup fail with an exception that
        // names the field, so a layout change shows up here.
        target.recipeRatingBar = Utils.findRequiredViewAsType(source, R.id.recipe_details_rating, "field 'recipeRatingBar'", RatingBar.class);
        target.tellUsMoreBtn = Utils.findRequiredViewAsType(source, R.id.tell_us_more, "field 'tellUsMoreBtn'", ButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipesDetailsRatingView target = this.target;
        // Only one unbind is allowed per binding; the target reference is cleared first, so a
        // second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recipeRatingBar = null;
        target.tellUsMoreBtn = null;
    }
}
