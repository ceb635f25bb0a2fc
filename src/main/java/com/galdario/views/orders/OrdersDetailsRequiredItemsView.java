/*
 * Wraps the recipe-details list of required items in a white card with the shared corner radius
 * and elevation, so order details can show the items and equipment a recipe needs. setup and
 * setHighlightColor hand their arguments to the inner view that initView finds after inflation.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;

import com.galdario.R;
import com.galdario.views.recipes.details.RecipeDetailsRequiredItemsView;

import java.util.List;

public class OrdersDetailsRequiredItemsView extends CardView {

    private RecipeDetailsRequiredItemsView recipeDetailsRequiredItemsView;

    public OrdersDetailsRequiredItemsView(Context context) {
        super(context);
        initView();
    }

    public OrdersDetailsRequiredItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrdersDetailsRequiredItemsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_orders_details_required_items, this);
        setCardBackgroundColor(Color.WHITE);
        // Radius and elevation come from dimension resources, converted to whole pixels.
        setRadius(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_corner_radius));
        setCardElevation(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_elevation));

        recipeDetailsRequiredItemsView = findViewById(R.id.orders_details_recipes_required_items);
    }

    /**
     * Passes both lists on as given, and skips them when the inner view was not found in the
     * inflated layout.
     */
    public void setup(List<String> requiredItems, List<String> requiredSupportedEquipment) {
        if (recipeDetailsRequiredItemsView != null) {
            recipeDetailsRequiredItemsView.setup(requiredItems, requiredSupportedEquipment);
        }
    }

    public void setHighlightColor(@ColorInt int color) {
        recipeDetailsRequiredItemsView.setHighlightColor(color);
    }
}
