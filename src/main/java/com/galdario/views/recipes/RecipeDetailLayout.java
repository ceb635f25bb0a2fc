/*
 * A custom vertical LinearLayout that inflates a recipe detail item into itself and exposes its
 * caption and image. Each of the three constructors funnels into setupView, which looks up both
 * child views after inflation. Callers load the picture through getImageView and set the caption
 * with setText.
 */
package com.galdario.views.recipes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdario.R;
import com.galdario.ui.CustomSimpleDraweeView;

public class RecipeDetailLayout extends LinearLayout {
    private TextView recipeDetailsNameTextView;
    private CustomSimpleDraweeView recipeDetailsImageView;

    public RecipeDetailLayout(Context context) {
        super(context);
        setupView();
    }

    public RecipeDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public RecipeDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        // attachToRoot is true, so the inflated children become children of this layout; the
        // findViewById calls below depend on this having happened first.
        LayoutInflater.from(getContext()).inflate(R.layout.view_recipe_details_item, this, true);
        recipeDetailsNameTextView = findViewById(R.id.recipe_details_item_name);
        recipeDetailsImageView = findViewById(R.id.recipe_details_item_image);

        setOrientation(VERTICAL);

        int padding = getResources().getDimensionPixelSize(R.dimen.MS_standard_spacing_half);
        setPadding(padding, padding, padding, padding);
    }

    public CustomSimpleDraweeView getImageView() {
        return recipeDetailsImageView;
    }

    public void setText(String text) {
        // findViewById yields null when the id is missing from the inflated layout, so this guard
        // turns setText into a no-op in that case.
        if (null != recipeDetailsNameTextView) {
            recipeDetailsNameTextView.setText(text);
            invalidate();
        }
    }
}
