/*
 * A card with two tab buttons, cooking utilities and ingredients, that switch between two lists of
 * text rows and an empty-list message. ButterKnife.bind fills the annotated fields after
 * inflation. setup then fills each container with rows and dividers and calls onClick with the
 * cooking utilities button, so that tab starts selected. onClick is the single path that changes
 * tab state: it tracks the selected button, swaps the highlight and separator views, hides the
 * other list and shows either the chosen list or the empty message.
 */
package com.galdario.views.recipes.details;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.ui.CustomButton;

import java.util.List;

public class RecipeDetailsRequiredItemsView extends CardView implements View.OnClickListener {
    @BindView(R.id.recipes_details_required_items_cooking_utilities_container) LinearLayout requiredItemsCookingUtilitiesContainer;
    @BindView(R.id.recipes_details_required_items_ingredients_container) LinearLayout requiredItemsIngredientsContainer;
    @BindView(R.id.recipes_details_required_items_empty) TextView requiredItemsEmptyListTextView;
    @BindView(R.id.recipes_details_required_items_cooking_utilities) CustomButton requiredItemsCookingUtilitiesButton;
    @BindView(R.id.recipes_details_required_items_ingredients) CustomButton requiredItemsIngredientsButton;
    @BindView(R.id.recipes_details_required_items_cooking_utilities_highlight) View cookingUtilitiesHighlight;
    @BindView(R.id.recipes_details_required_items_ingredients_highlight) View ingredientsHighlight;
    @BindView(R.id.recipes_details_required_items_cooking_utilities_separator) View cookingUtilitiesSeparator;
    @BindView(R.id.recipes_details_required_items_ingredients_separator) View ingredientsSeparator;

    /**
     * The button currently in the selected state; it is null until the first onClick, which setup
     * always triggers.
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
        inflate(getContext(), R.layout.view_recipes_details_required_items, this);
        // Binding must follow inflate because the bound ids only exist once the layout has been
        // added to this card.
        ButterKnife.bind(this);

        // Initialise the cards that presents the content of this view
        setBackgroundResource(R.color.tonal10);

        // Card elevation
        setCardElevation(getContext().getResources().getDimension(R.dimen.MS_card_elevation));

        // Corner radius (make sure it is greater than 0 to actually "see" the shadow)
        setRadius(getContext().getResources().getDimension(R.dimen.MS_card_corner_radius));

        // No extra compat padding on API v21+
        setUseCompatPadding(false);

        // Don't add padding to keep the content off the rounded corners
        setPreventCornerOverlap(false);

        // This view handles both buttons itself and tells them apart by id in onClick.
        requiredItemsCookingUtilitiesButton.setOnClickListener(this);
        requiredItemsIngredientsButton.setOnClickListener(this);
    }

    /**
     * Sets up this view with the required collections of items
     *
     * @param cookingUtilities Cooking utilities
     * @param ingredients Ingredients
     */
    public void setup(List<String> cookingUtilities, List<String> ingredients) {
        setupItems(cookingUtilities, requiredItemsCookingUtilitiesContainer);
        setupItems(ingredients, requiredItemsIngredientsContainer);

        // Calling onClick directly reuses the tab logic to make cooking utilities the initial tab.
        // It must run after both containers are filled, because it checks their child counts.
        onClick(requiredItemsCookingUtilitiesButton);
    }

    /**
     * A null list adds nothing, and null entries are skipped. A divider follows every item except
     * the one at the last index, so three items a, b, c give five children: a, divider, b,
     * divider, c.
     */
    private void setupItems(List<String> items, LinearLayout container) {
        if (null != items) {
            for (int ix = 0; ix < items.size(); ix++) {
                String item = items.get(ix);

                if (null != item) {
                    container.addView(getView(item));

                    if (ix < items.size() - 1) {
                        container.addView(getDivider());
                    }
                }
            }
        }
    }

    /**
     * Builds one styled row. The font is loaded from the app assets. The size is already in
     * pixels, so COMPLEX_UNIT_PX keeps it from being scaled again. The margins use standard
     * spacing on every side. A null item yields null.
     */
    private View getView(String item) {
        TextView itemTextView = null;

        if (null != item) {
            itemTextView = new TextView(getContext());
            itemTextView.setText(item);

            Typeface typefaceBook = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/AvenirNext-Regular.ttf");
            itemTextView.setTypeface(typefaceBook);

            itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimensionPixelSize(R.dimen.font_regular_normal));
            itemTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.tonal100));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.MS_standard_spacing);
            params.setMargins(margin, margin, margin, margin);
            itemTextView.setLayoutParams(params);
        }

        return itemTextView;
    }

    /**
     * A thin full-width line whose height comes from MS_standard_separator_height, inset
     * horizontally by the standard spacing with no vertical margin.
     */
    private View getDivider() {
        View view = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.MS_standard_separator_height));
        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.MS_standard_spacing);
        params.setMargins(margin, 0, margin, 0);
        view.setLayoutParams(params);

        view.setBackgroundResource(R.color.tonal50);

        return view;
    }

    /**
     * true shows the empty-list message, and false removes it from the layout with GONE; a null
     * view is ignored.
     */
    private void setEmptyListView(TextView emptyListView, boolean visibility) {
        if (null != emptyListView) {
            emptyListView.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    /**
     * Both bars get the colour even though only one is visible at a time, so switching tabs keeps
     * the same colour.
     */
    public void setHighlightColor(@ColorInt int highlightColor) {
        cookingUtilitiesHighlight.setBackgroundColor(highlightColor);
        ingredientsHighlight.setBackgroundColor(highlightColor);
    }

    @Override
    public void onClick(View v) {
        // The selection moves only when a different view is clicked: the previous button is
        // deselected and the new one selected. Clicking the already selected button skips this but
        // still runs the tab switch below.
        if (lastSelectedButton == null || !lastSelectedButton.equals(v)) {
            if (lastSelectedButton != null) {
                lastSelectedButton.setSelected(false);
            }
            lastSelectedButton = v;
            lastSelectedButton.setSelected(true);
        }

        // Each case first hides the other list and the empty message. It then shows its own list
        // when that list has at least one child, and the empty message otherwise. Ids other than
        // the two buttons change only the selection state.
        switch (v.getId()) {
            case R.id.recipes_details_required_items_cooking_utilities:
                setCookingUtilitiesButtonSelected();

                requiredItemsIngredientsContainer.setVisibility(GONE);
                setEmptyListView(requiredItemsEmptyListTextView, false);

                if (requiredItemsCookingUtilitiesContainer.getChildCount() > 0) {
                    requiredItemsCookingUtilitiesContainer.setVisibility(VISIBLE);
                } else {
                    setEmptyListView(requiredItemsEmptyListTextView, true);
                }
                break;
            case R.id.recipes_details_required_items_ingredients:
                setIngredientsButtonSelected();

                requiredItemsCookingUtilitiesContainer.setVisibility(GONE);
                setEmptyListView(requiredItemsEmptyListTextView, false);

                if (requiredItemsIngredientsContainer.getChildCount() > 0) {
                    requiredItemsIngredientsContainer.setVisibility(VISIBLE);
                } else {
                    setEmptyListView(requiredItemsEmptyListTextView, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The highlight and separator of each tab are toggled in opposite directions, so the selected
     * tab shows its highlight bar and the other tab shows its separator.
     */
    private void setCookingUtilitiesButtonSelected() {
        cookingUtilitiesHighlight.setVisibility(VISIBLE);
        cookingUtilitiesSeparator.setVisibility(GONE);
        ingredientsHighlight.setVisibility(GONE);
        ingredientsSeparator.setVisibility(VISIBLE);
    }

    private void setIngredientsButtonSelected() {
        cookingUtilitiesHighlight.setVisibility(GONE);
        cookingUtilitiesSeparator.setVisibility(VISIBLE);
        ingredientsHighlight.setVisibility(VISIBLE);
        ingredientsSeparator.setVisibility(GONE);
    }
}
