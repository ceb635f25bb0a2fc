/*
 * Builds a card that lists summary rows for an order's recipes under a title and a delivery-date
 * line. setup appends plain rows with quantities. setupForRatings appends rating rows and records
 * each one in a map keyed by Recipe. updateRecipeRatingView later uses that map to push a new
 * rating to the matching row. Map lookups depend on how Recipe implements equals and hashCode.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.galdario.R;
import com.galdario.models.Rating;
import com.galdario.models.Recipe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrdersDetailsSummaryView extends CardView {
    @BindView(R.id.orders_details_summary_title)
    TextView ordersDetailsSummaryTitle;
    @BindView(R.id.orders_details_summary_date)
    TextView ordersDetailsSummaryDateTextView;
    @BindView(R.id.orders_details_summary_container)
    LinearLayout ordersDetailsSummaryItemsContainer;

    /**
     * Stays null until setupForRatings handles at least one recipe; updateRecipeRatingView does
     * nothing while it is null.
     */
    private Map<Recipe, OrdersDetailsSummaryItemView> recipeDetailsOrdersDetailsSummaryItemViewMap;

    public OrdersDetailsSummaryView(Context context) {
        super(context);
        init();
    }

    public OrdersDetailsSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrdersDetailsSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * ButterKnife.bind must follow inflate, because the bound ids exist only in the inflated
     * layout.
     */
    private void init() {
        inflate(getContext(), R.layout.view_orders_details_summary, this);
        ButterKnife.bind(this);
        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.tonal10));
        setRadius(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_corner_radius));
        setCardElevation(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_elevation));
    }

    /**
     * The date is passed as a format argument to the subtitle string. This method makes the line
     * visible again after hideDeliveryDate but leaves the title unchanged.
     */
    public void setDeliveryDate(String deliveryDate) {
        if (ordersDetailsSummaryDateTextView != null) {
            ordersDetailsSummaryDateTextView.setVisibility(VISIBLE);
            ordersDetailsSummaryDateTextView.setText(getContext().getString(R.string.Orders_currentorder_ordersummary_subtitle, deliveryDate));
        }
    }

    /**
     * The guard checks only the date view but also rewrites the title, swapping in the
     * special-order title text.
     */
    public void hideDeliveryDate() {
        if (ordersDetailsSummaryDateTextView != null) {
            ordersDetailsSummaryTitle.setText(getContext().getString(R.string.Orders_SpecialOrder_orderSummary_title));
            ordersDetailsSummaryDateTextView.setVisibility(GONE);
        }
    }

    /**
     * Each row fills the container's width and wraps its own height.
     */
    @NonNull
    private OrdersDetailsSummaryItemView getOrdersDetailsSummaryItemView() {
        OrdersDetailsSummaryItemView ordersDetailsSummaryItemView = new OrdersDetailsSummaryItemView(getContext());
        ordersDetailsSummaryItemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return ordersDetailsSummaryItemView;
    }

    /**
     * Rows are appended to whatever the container already holds, so a second call adds more rows
     * instead of replacing them. Each row's quantity comes from its recipe.
     */
    public void setup(List<Recipe> recipes, OrdersDetailsSummaryItemView.OnOrderDetailsSummaryItemClickListener onOrderDetailsSummaryItemClickListener) {
        if (!(ordersDetailsSummaryItemsContainer == null)) {
            Stream.of(recipes)
                    .forEach((Recipe recipe) -> {
                        OrdersDetailsSummaryItemView ordersDetailsSummaryItemView = getOrdersDetailsSummaryItemView();
                        ordersDetailsSummaryItemView.setup(recipe, recipe.getQuantity(), onOrderDetailsSummaryItemClickListener);
                        ordersDetailsSummaryItemsContainer.addView(ordersDetailsSummaryItemView);
                    });
        }
    }

    /**
     * A null list or a missing container returns without adding rows.
     */
    public void setupForRatings(List<Recipe> recipes, String buttonTextNewRating, String buttonTextEditRating, String titleEmptyRate, OrdersDetailsSummaryItemView.OnOrderDetailsSummaryItemClickListener detailsSummaryItemClickListener, OrdersDetailsRecipeRatingView.OnRateChangedListener onRateChangedListener) {
        if (ordersDetailsSummaryItemsContainer == null || recipes == null) {
            return;
        }

        Stream.of(recipes)
                .forEach((Recipe recipe) -> {
                    OrdersDetailsSummaryItemView ordersDetailsSummaryItemView = getOrdersDetailsSummaryItemView();
                    ordersDetailsSummaryItemView.setupRating(recipe, buttonTextNewRating, buttonTextEditRating, titleEmptyRate, detailsSummaryItemClickListener, onRateChangedListener);
                    // setupRating has already created the row's rating view, so the posted
                    // setRating update also reaches that view.
                    ordersDetailsSummaryItemView.setRating(recipe.getRating());
                    ordersDetailsSummaryItemsContainer.addView(ordersDetailsSummaryItemView);
                    if (recipeDetailsOrdersDetailsSummaryItemViewMap == null) {
                        recipeDetailsOrdersDetailsSummaryItemViewMap = new HashMap<>();
                    }

                    // Recipes that are equal overwrite each other's entry, so only the last such
                    // row can be updated later.
                    recipeDetailsOrdersDetailsSummaryItemViewMap.put(recipe, ordersDetailsSummaryItemView);
                });
    }

    /**
     * Returns quietly for a null recipe or before any rating rows exist; otherwise the row mapped
     * to an equal recipe receives the rating.
     */
    public void updateRecipeRatingView(Recipe recipe, Rating rating) {
        if (recipe == null || recipeDetailsOrdersDetailsSummaryItemViewMap == null) {
            return;
        }

        recipeDetailsOrdersDetailsSummaryItemViewMap.get(recipe).setRating(rating);
    }
}
