/*
 * A horizontal row that shows a nutrition title beside its value, built by inflating its own
 * layout into itself from whichever constructor is used. setTitle and setValue write straight to
 * the two text views found in setupView, and each does nothing if its lookup returned null.
 */
package com.galdario.views.recipes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdario.R;

public class RecipeDetailNutritionLayout extends LinearLayout {

    private TextView titleTextView;
    private TextView valueTextView;

    public RecipeDetailNutritionLayout(Context context) {
        super(context);
        setupView();
    }

    public RecipeDetailNutritionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public RecipeDetailNutritionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        // Inflation must come before the findViewById calls, since the ids only exist once the
        // inflated layout is attached to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_recipe_details_nutrition_item, this, true);

        setOrientation(HORIZONTAL);
        titleTextView = findViewById(R.id.view_recipe_details_nutrition_title);
        valueTextView = findViewById(R.id.view_recipe_details_nutrition_value);

        // Uniform padding on all four sides from MS_standard_spacing, rounded to whole pixels by
        // getDimensionPixelSize.
        int padding = getResources().getDimensionPixelSize(R.dimen.MS_standard_spacing);
        setPadding(padding, padding, padding, padding);
    }

    public void setTitle(String title) {
        if (null != titleTextView) {
            titleTextView.setText(title);
        }
    }

    public void setValue(String value) {
        if (null != valueTextView) {
            valueTextView.setText(value);
        }
    }
}
