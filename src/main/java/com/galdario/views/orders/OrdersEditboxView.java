package com.galdario.views.orders;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdario.R;
import com.galdario.adapters.OrdersEditBoxRecyclerViewAdapter;
import com.galdario.models.Order;
import com.galdario.models.Recipe;
import com.galdario.ui.CustomButton;

import java.util.List;

/**
 * An custom {@link LinearLayout} to be used for orders edit box containing the list of an {@link Order}'s current
 * available {@link Recipe}s.
 */
public class OrdersEditboxView extends LinearLayout {

    private OrdersEditBoxRecyclerViewAdapter adapter;

    private TextView ordersEditboxDateTextView;
    private LinearLayout ordersEditboxUnskipContainer;
    private CustomButton ordersEditboxUnskipButton;

    public OrdersEditboxView(Context context) {
        super(context);
        init();
    }

    public OrdersEditboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrdersEditboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the recipe list once per view. Every later setup call fills the adapter created here.
     */
    private void init() {
        inflate(getContext(), R.layout.view_orders_editbox, this);

        ordersEditboxDateTextView = (TextView) findViewById(R.id.orders_editbox_date);
        RecyclerView ordersEditboxRecipesRecyclerView = (RecyclerView) findViewById(R.id.orders_editbox_list);

        // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
        ordersEditboxRecipesRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        ordersEditboxRecipesRecyclerView.setLayoutManager(linearLayoutManager);
        ordersEditboxRecipesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ordersEditboxRecipesRecyclerView.setAdapter(adapter = new OrdersEditBoxRecyclerViewAdapter(getContext()));

        ordersEditboxUnskipContainer = (LinearLayout) findViewById(R.id.orders_editbox_unskip_container);
        ordersEditboxUnskipButton = (CustomButton) findViewById(R.id.orders_editbox_unskip_button);
    }

    /**
     * Setup this orders' edit box.
     *
     * @param order                      the {@link Order} containing all the order's information.
     * @param items                      the current available {@link Recipe} as {@link java.util.List} of {@link Object}
     *                                   to be set on the {@link OrdersEditBoxRecyclerViewAdapter}.
     * @param selectedItemsSize          the current chosen {@link Recipe} as {@link java.util.List} of {@link Recipe}
     *                                   to be set on the {@link OrdersEditBoxRecyclerViewAdapter}.
     * @param availableItemsSize         the available items size to be set on the {@link OrdersEditBoxRecyclerViewAdapter}.
     * @param onUnskipButtonClickListener the {@link android.view.View.OnClickListener} to be called once the unskip button is clicked.
     * @param onSelectedRecipesChangedListener the {@link com.galdario.adapters.OrdersEditBoxRecyclerViewAdapter.OnSelectedRecipesChangedListener}
     *                                          to be called once the selected recipes are changed.
     */
    public void setup(Order order, List<Object> items, List<Recipe> selectedItemsSize, int availableItemsSize,
                      View.OnClickListener onUnskipButtonClickListener,
                      OrdersEditBoxRecyclerViewAdapter.OnSelectedRecipesChangedListener onSelectedRecipesChangedListener) {
        // With no order or no items the call does nothing. Nothing is posted, and the box keeps
        // its current content and visibility.
        if (order == null || items == null) {
            return;
        }

        // All view updates are posted to the main looper, so setup may be called from any thread
        // but takes effect only after it returns.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            // The subtitle keeps its previous text when the order has no delivery date.
            if (ordersEditboxDateTextView != null && order.getDeliveryDate() != null) {
                ordersEditboxDateTextView.setText(getContext().getString(R.string.Orders_editmybox_edit_subtitle,
                        order.getFullDeliveryDateString(order.getCountry())));
            }

            adapter.addAll(items, order, selectedItemsSize, availableItemsSize, onSelectedRecipesChangedListener);

            // Only the exact status "skipped" shows the unskip area. Any other status, or none,
            // hides it and drops the listener, so a click cannot reach a listener from an earlier
            // setup.
            if (order.getStatus() != null && order.getStatus().equals("skipped")) {
                // set skipped stuff
                ordersEditboxUnskipButton.setOnClickListener(onUnskipButtonClickListener);
                ordersEditboxUnskipContainer.setVisibility(View.VISIBLE);
            } else {
                // set non skipped stuff
                ordersEditboxUnskipButton.setOnClickListener(null);
                ordersEditboxUnskipContainer.setVisibility(View.GONE);
            }

            // The box is made visible only once its content has been set.
            setVisibility(View.VISIBLE);
        });
    }

    /**
     * Sets the unskip button visibility.
     *
     * @param visible whether to show it or not.
     */
    public void setUnskipButtonVisibility(boolean visible) {
        if (ordersEditboxUnskipButton != null) {
            // Posted to the same main looper as setup, so it runs after any setup posted earlier.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> ordersEditboxUnskipButton.setVisibility(visible ? View.VISIBLE : View.GONE));
        }
    }

}
