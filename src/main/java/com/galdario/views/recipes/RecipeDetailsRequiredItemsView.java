/*
 * Shows a recipe's required cooking utilities and kitchen preps as two tabs in a vertical layout,
 * each tab being a container of text rows separated by dividers. setup fills both containers, then
 * simulates a click on the cooking-utilities button so that tab opens first. Both buttons share
 * onClick, which keeps lastSelectedButton as the single selected button and shows the matching
 * container, or the shared empty-list text when that container has no rows. Every constructor
 * calls init, so the views are looked up before setup or onClick can run.
 */
package com.galdario.views.recipes;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdario.R;
import com.galdario.ui.CustomButton;

import java.util.List;

/**
 * A custom {@link LinearLayout} to be used for required items on {@link com.galdario.models.Recipe}s details.
 */
public class RecipeDetailsRequiredItemsView extends LinearLayout implements View.OnClickListener {

    private LinearLayout requiredItemsCookingUtilitiesContainer;
    private LinearLayout requiredItemsIngredientsContainer;
    private TextView requiredItemsEmptyListTextView;

    private CustomButton requiredItemsCookingUtilitiesButton;
    private CustomButton requiredItemsIngredientsButton;

    /**
     * The button whose selected state is currently true; it is null until the first onClick, which
     * setup triggers.
     */
    private View lastSelectedButton;

    public RecipeDetailsRequiredItemsView(Context context) {
        super(context);
        init();
    }

    public RecipeDetailsRequiredItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecipeDetailsRequiredItemsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout must be inflated into this before the lookups below, because findViewById
        // searches the children added here.
        inflate(getContext(), R.layout.view_recipe_details_required_items, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.salt_white);

        requiredItemsCookingUtilitiesContainer = (LinearLayout)
                findViewById(R.id.recipes_details_required_items_cooking_utilities_container);
        requiredItemsIngredientsContainer = (LinearLayout) findViewById(R.id.recipes_details_required_items_ingredients_container);
        requiredItemsEmptyListTextView = (TextView) findViewById(R.id.recipes_details_required_items_empty);
        requiredItemsCookingUtilitiesButton = (CustomButton)
                findViewById(R.id.recipes_details_required_items_cooking_utilities);
        // Both buttons send their clicks to this view's onClick, which tells them apart by id.
        requiredItemsCookingUtilitiesButton.setOnClickListener(this);
        requiredItemsIngredientsButton = (CustomButton)
                findViewById(R.id.recipes_details_required_items_ingredients);
        requiredItemsIngredientsButton.setOnClickListener(this);
    }

    /**
     * Setup the {@link RecipeDetailsRequiredItemsView} on the given {@link List} of {@link String}.
     *
     * @param requiredCookingUtilities the {@link List} of {@link String} to be displayed.
     * @param requiredKitchenPreps the {@link List} of {@link String} to be displayed.
     */
    public void setup(List<String> requiredCookingUtilities, List<String> requiredKitchenPreps) {
        // Rows are appended to whatever each container already holds; nothing is removed first.
        setupItems(requiredCookingUtilities, requiredItemsCookingUtilitiesContainer);
        setupItems(requiredKitchenPreps, requiredItemsIngredientsContainer);
        // by default, when loading a recipe details, cooking utilities are shown
        onClick(requiredItemsCookingUtilitiesButton);
    }

    /**
     * Adds one text row per non-null string, plus a divider after each row whose index is not the
     * last index of the list. For ["pan", null, "knife"], i=0 adds pan and a divider, i=1 is
     * skipped, and i=2 adds knife with no divider. A null list leaves the container unchanged, so
     * onClick later treats it as empty.
     */
    private void setupItems(List<String> items, LinearLayout container) {
        if (items != null) {
            int i = 0;
            for (String requiredCookingUtil : items) {
                if (requiredCookingUtil != null) {
                    container.addView(getView(requiredCookingUtil));
                    if (i < items.size() - 1) {
                        container.addView(getDivider());
                    }
                }
                // The index also advances for null entries, so the last-index check compares list
                // positions, not rows added.
                i++;
            }
        }
    }

    /**
     * Returns null for a null string; setupItems only passes non-null ones.
     */
    private View getView(String requiredItem) {
        TextView view = null;
        if (requiredItem != null) {
            view = new TextView(getContext());
            view.setText(requiredItem);
            // The typeface is loaded from the app's assets again for every row.
            view.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirNext-Regular.ttf"));
            // getDimensionPixelSize already returns pixels, so the unit must be COMPLEX_UNIT_PX or
            // the size would be scaled a second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimensionPixelSize(R.dimen.recipes_details_required_items_text_size));
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.recipes_details_required_items_margin);
            lp.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(lp);
        }
        return view;
    }

    /**
     * Builds a gray rule whose height comes from the divider dimension, with the row margin on the
     * left and right only.
     */
    private View getDivider() {
        View divider = new View(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.recipes_details_required_items_divider_height));
        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.recipes_details_required_items_margin);
        lp.setMargins(margin, 0, margin, 0);
        divider.setLayoutParams(lp);
        divider.setBackgroundResource(R.color.gray);
        return divider;
    }

    /**
     * Toggles the empty-list text and does nothing when it is null; both tabs share this one text
     * view.
     */
    private void setEmptyListView(TextView emptyListTextView, boolean visible) {
        if (emptyListTextView != null) {
            emptyListTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The selection moves only when a different button is clicked. Tapping the already
        // selected button keeps it selected but still reruns the visibility logic below.
        if (lastSelectedButton == null || !lastSelectedButton.equals(v)) {
            if (lastSelectedButton != null) {
                lastSelectedButton.setSelected(false);
            }
            lastSelectedButton = v;
            v.setSelected(true);
        }

        switch (v.getId()) {
            case R.id.recipes_details_required_items_cooking_utilities:
                // The other tab's container and the empty text are hidden first. Then this
                // container is shown if it has rows; otherwise the empty text is shown in its
                // place.
                requiredItemsIngredientsContainer.setVisibility(View.GONE);
                setEmptyListView(requiredItemsEmptyListTextView, false);

                if (requiredItemsCookingUtilitiesContainer.getChildCount() > 0) {
                    requiredItemsCookingUtilitiesContainer.setVisibility(View.VISIBLE);
                } else {
                    setEmptyListView(requiredItemsEmptyListTextView, true);
                }
                break;
            case R.id.recipes_details_required_items_ingredients:
                // Mirrors the cooking-utilities case for the kitchen preps container.
                requiredItemsCookingUtilitiesContainer.setVisibility(View.GONE);
                setEmptyListView(requiredItemsEmptyListTextView, false);

                if (requiredItemsIngredientsContainer.getChildCount() > 0) {
                    requiredItemsIngredientsContainer.setVisibility(View.VISIBLE);
                } else {
                    setEmptyListView(requiredItemsEmptyListTextView, true);
                }
                break;
        }
    }

}
