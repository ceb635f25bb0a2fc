/*
 * Lays out at most two add-on cards side by side, each an AddOnItemView filled from one query
 * add-on. setup rebuilds the row from the list and records each card in a map keyed by its add-on.
 * setQuantityButton uses that map to find the card for an add-on and update its quantity, so setup
 * has to run first. Card margins depend on position: neighbouring cards share a standard-spacing
 * gap, and outer edges get card-elevation space.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import apollo.queries.GetAvailableSpecial_AndroidQuery;

import com.galdario.R;
import com.galdario.ui.AddRemoveQuantityButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrdersAddonsContainerView extends LinearLayout {
    /**
     * Keyed by the add-on object itself, so lookups in setQuantityButton depend on the add-on's
     * equals and hashCode and on that add-on having been passed to setup.
     */
    private Map<GetAvailableSpecial_AndroidQuery.AddOn, AddOnItemView> addOnItemViewMap = new HashMap<>();

    public OrdersAddonsContainerView(Context context) {
        super(context);
        init();
    }

    public OrdersAddonsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrdersAddonsContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by every constructor: cards sit in one horizontal row, and the view asks its parent
     * for wrap-content size and horizontal centring.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(layoutParams);
    }

    public void setup(List<GetAvailableSpecial_AndroidQuery.AddOn> addOnList,
                      int minimumServingSize,
                      @ColorInt int highlightColor,
                      boolean hasShadow,
                      String currencySymbol,
                      AddRemoveQuantityButton.Mode quantityButtonMode,
                      AddOnItemView.AddonItemViewButtonsListener buttonsListener) {
        // Drops the existing cards first, so a repeated call rebuilds the row instead of appending
        // to it; an empty list leaves the row empty.
        removeAllViewsInLayout();
        if (addOnList.isEmpty()) {
            return;
        }
        // Caps the row at two cards: with three add-ons only the first two are shown, and with one
        // add-on the single card is both first and last.
        final int addonCount = Math.min(addOnList.size(), 2);
        for (int i = 0; i < addonCount; i++) {
            // The position flags pick the margins: with two cards, index 0 is even and not last,
            // and index 1 is odd.
            AddOnItemView addOnItemView = createAddonItemView(isLastPosition(i, addonCount), isOddPosition(i));
            addOnItemViewMap.put(addOnList.get(i), addOnItemView);
            setupAddonView(addOnItemView, addOnList.get(i), minimumServingSize, buttonsListener, highlightColor, quantityButtonMode, currencySymbol);
            // hasShadow decides for every card whether it gets a shadow or a border.
            if (hasShadow) {
                addOnItemView.setShadow();
            } else {
                addOnItemView.setBorder();
            }
            addView(addOnItemView);
        }
    }

    /**
     * Finds the card that setup stored for this add-on and sets its quantity button to the given
     * value.
     */
    public void setQuantityButton(GetAvailableSpecial_AndroidQuery.AddOn addOn, int quantity) {
        AddOnItemView addOnItemView = addOnItemViewMap.get(addOn);
        addOnItemView.addRemoveQuantityButton.setQuantity(quantity);
    }

    private AddOnItemView createAddonItemView(boolean lastPosition, boolean isOddPosition) {
        AddOnItemView addOnItemView = new AddOnItemView(getContext());
        final int cardElevation = getResources().getDimensionPixelSize(R.dimen.MS_card_elevation);
        final int margin = getResources().getDimensionPixelOffset(R.dimen.MS_standard_spacing_half);
        // Zero width with weight 1 gives every card an equal share of the row's width, and
        // MATCH_PARENT height makes them equally tall.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.f;

        // Odd positions (the second card) get half spacing on the left, matching the first card's
        // half spacing on the right, so the two halves form one standard gap; every other edge
        // uses the card elevation.
        if (isOddPosition) {
            // left <-> right
            layoutParams.setMargins(margin, cardElevation, cardElevation, cardElevation);
        } else {
            // A lone card (index 0 that is also last) has no neighbour, so it gets elevation
            // margins on all four sides.
            if (lastPosition) {
                layoutParams.setMargins(cardElevation, cardElevation, cardElevation, cardElevation);
            } else {
                // left <-> right
                layoutParams.setMargins(cardElevation, cardElevation, margin, cardElevation);
            }
        }
        addOnItemView.setLayoutParams(layoutParams);
        return addOnItemView;
    }

    /**
     * Fills the card from the add-on and attaches the shared listener that receives the card's
     * button events.
     */
    private void setupAddonView(AddOnItemView addOnItemView,
                                GetAvailableSpecial_AndroidQuery.AddOn addOn,
                                int minimumServingSize,
                                AddOnItemView.AddonItemViewButtonsListener buttonsListener,
                                @ColorInt int highlightColor,
                                AddRemoveQuantityButton.Mode quantityButtonMode,
                                String currencySymbol) {
        addOnItemView.setup(addOn, minimumServingSize, highlightColor, quantityButtonMode, currencySymbol);
        addOnItemView.setOnButtonClickListener(buttonsListener);
    }

    private boolean isLastPosition(int currentPosition, int size) {
        return currentPosition == size - 1;
    }

    private boolean isOddPosition(int currentPosition) {
        // With at most two cards, this is true only for index 1.
        return currentPosition % 2 != 0;
    }
}
