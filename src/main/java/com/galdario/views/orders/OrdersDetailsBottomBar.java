/*
 * Shows an order's price summary in a four-by-four grid inflated from a layout: the total with an
 * optional struck-through original, portions, fruit box, shipping cost and a tax disclaimer.
 * ButterKnife binds the views in init, and every setter relies on those bindings. The long
 * setBottomBarPrices sets price, shipping and disclaimer, in that order. The short overload,
 * setPrice and setStringForPrice change only the price line, and the last two also hide the
 * struck-through original.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.ui.StrikeTextView;
import com.galdario.utils.OrderUtils;
import com.galdario.utils.TextUtil;

public class OrdersDetailsBottomBar extends GridLayout {

    /**
     * Original total, drawn struck through, and shown only when it is higher than the discounted
     * total.
     */
    @BindView(R.id.orders_details_price_value)
    public StrikeTextView strikeThroughPriceTextView;
    @BindView(R.id.orders_details_portions_title)
    public TextView ordersPortionsTitleTextView;
    @BindView(R.id.orders_details_portions_value)
    public TextView ordersPortionsTextView;
    /**
     * Main total line; it holds the discounted price, a plain price or text formatted by the
     * caller.
     */
    @BindView(R.id.orders_details_discount_price_value)
    public TextView ordersTotalPriceTextView;
    @BindView(R.id.orders_details_fruitbox_title)
    public TextView fruitboxTextView;
    @BindView(R.id.orders_details_fruitbox_value)
    public TextView fruitboxValueTextView;
    @BindView(R.id.orders_details_shipping_layout)
    public LinearLayout ordersDetailsShippingLayout;
    @BindView(R.id.orders_details_discounted_shipment_value)
    public TextView ordersDetailsDiscountedShipmentValueTextView;
    /**
     * Shipping price before the coupon, drawn struck through, and shown only when the coupon
     * lowered shipping.
     */
    @BindView(R.id.orders_details_shipment_total_value)
    public StrikeTextView strikeThroughOrdersDetailsShipmentTotalTextView;
    @BindView(R.id.orders_details_tax_disclaimer)
    public TextView ordersDetailsTaxDisclaimerTextView;

    /**
     * Applied in init after the layout's children have been inflated into this grid.
     */
    public static final int COLUMN_COUNT = 4;
    public static final int ROW_COUNT = 4;

    public OrdersDetailsBottomBar(Context context) {
        super(context);
        init();
    }

    public OrdersDetailsBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrdersDetailsBottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates the layout into this view itself so that ButterKnife.bind(this) can find the
        // children by id; binding first would fail, because the required views would not exist
        // yet.
        inflate(getContext(), R.layout.view_orders_details_plan, this);

        ButterKnife.bind(this);
        setColumnCount(COLUMN_COUNT);
        setRowCount(ROW_COUNT);
    }

    public void setBottomBarPrices(double price, double discountPrice, double shippingPriceBeforeCoupon, double shippingPriceAfterCoupon,
                                   Boolean shippingVisible, Boolean freeShippingVisible, String currencySymbol, Boolean taxDisclaimerVisible) {
        setPriceAndDiscount(price, discountPrice, currencySymbol);
        setShippingPrice(shippingPriceBeforeCoupon, shippingPriceAfterCoupon, shippingVisible, freeShippingVisible, currencySymbol);
        setTaxDisclaimer(taxDisclaimerVisible);
    }

    public void setTaxDisclaimer(Boolean visible) {
        // Uses GONE rather than INVISIBLE, so the grid gives the disclaimer's space to other
        // views.
        ordersDetailsTaxDisclaimerTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomBarPrices(double price, double discountPrice, String currencySymbol) {
        setPriceAndDiscount(price, discountPrice, currencySymbol);
    }

    private void setPriceAndDiscount(double price, double discountPrice, String currencySymbol) {
        // Skips the update when the bindings have been cleared, for example after unbind set the
        // fields to null.
        if (strikeThroughPriceTextView == null) {
            return;
        }
        String newTotalPrice = TextUtil.getPriceWithCurrency(discountPrice, currencySymbol);
        String oldTotalPrice = TextUtil.getPriceWithCurrency(price, currencySymbol);
        // Example: price 50 and discountPrice 40 show 50 struck through next to 40, with a leading
        // space added to separate the two. Equal prices, or a discountPrice above price, hide the
        // struck-through view and show discountPrice alone.
        boolean showStrikeThroughPrice = price > discountPrice;
        if (showStrikeThroughPrice) {
            strikeThroughPriceTextView.setText(oldTotalPrice);
            newTotalPrice = " " + newTotalPrice;
            strikeThroughPriceTextView.setVisibility(View.VISIBLE);
        } else {
            strikeThroughPriceTextView.setVisibility(View.GONE);
        }
        ordersTotalPriceTextView.setText(newTotalPrice);
    }

    private void setShippingPrice(double shippingPriceBeforeCoupon, double shippingPriceAfterCoupon, Boolean shippingVisible,
                                  Boolean freeShippingVisible, String currencySymbol) {
        // When shippingVisible is false, nothing here changes, so the shipping row keeps the
        // visibility and text it already had.
        if (shippingVisible) {
            ordersDetailsShippingLayout.setVisibility(View.VISIBLE);
            // Free shipping takes priority over the price comparison: the struck-through price is
            // hidden and only the free-shipping label is shown, with a plus in front.
            if (freeShippingVisible) {
                strikeThroughOrdersDetailsShipmentTotalTextView.setVisibility(View.GONE);
                ordersDetailsDiscountedShipmentValueTextView.setText(String.format("+ %s", getContext().getString(R.string.Orders_bottomBar_freeShipping)));
            } else if (shippingPriceBeforeCoupon > shippingPriceAfterCoupon) {
                strikeThroughOrdersDetailsShipmentTotalTextView.setVisibility(View.VISIBLE);
                String totalShippingPrice = TextUtil.getPriceWithCurrency(shippingPriceBeforeCoupon, currencySymbol);
                String shippingPrice = TextUtil.getPriceWithCurrency(shippingPriceAfterCoupon, currencySymbol);
                String shippingCost = getContext().getString(R.string.Orders_bottomBar_shippingCost);
                strikeThroughOrdersDetailsShipmentTotalTextView.setText(String.format("+ %s", totalShippingPrice));
                ordersDetailsDiscountedShipmentValueTextView.setText(
                        String.format(" %s %s",
                                shippingPrice,
                                shippingCost));
            } else {
                // No coupon saving, so this shows the pre-coupon price with a plus and the cost
                // label; the after-coupon value is not used on this path.
                String shippingCost = getContext().getString(R.string.Orders_bottomBar_shippingCost);
                String shippingPrice = TextUtil.getPriceWithCurrency(shippingPriceBeforeCoupon, currencySymbol);
                strikeThroughOrdersDetailsShipmentTotalTextView.setVisibility(View.GONE);
                ordersDetailsDiscountedShipmentValueTextView.setText(
                        String.format("+ %s %s",
                                shippingPrice,
                                shippingCost));
            }
        }
    }

    /**
     * The label and the value are always shown or hidden together; the value reads yes or no from
     * string resources, depending on isFruitBoxIncluded.
     */
    public void setFruitbox(boolean visible, boolean isFruitBoxIncluded) {
        if (visible) {
            fruitboxTextView.setVisibility(View.VISIBLE);
            fruitboxValueTextView.setVisibility(View.VISIBLE);
            fruitboxValueTextView.setText(isFruitBoxIncluded
                    ? getContext().getString(R.string.Orders_editdetails_fruitbox_yes)
                    : getContext().getString(R.string.Orders_editdetails_fruitbox_no));
        } else {
            fruitboxTextView.setVisibility(View.GONE);
            fruitboxValueTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows text the caller has already formatted, with no currency formatting, and hides the
     * struck-through price so no old original stays visible.
     */
    public void setStringForPrice(String priceWithDiscount) {
        if (ordersTotalPriceTextView != null) {
            ordersTotalPriceTextView.setText(priceWithDiscount);
        }

        if (strikeThroughPriceTextView != null) {
            strikeThroughPriceTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Formats a single price with the currency and hides any struck-through original, for a total
     * with no discount to show.
     */
    public void setPrice(double price, String currencySymbol) {
        if (ordersTotalPriceTextView != null) {
            String priceWithDiscount = TextUtil.getPriceWithCurrency(price, currencySymbol);
            ordersTotalPriceTextView.setText(priceWithDiscount);
        }

        if (strikeThroughPriceTextView != null) {
            strikeThroughPriceTextView.setVisibility(View.GONE);
        }

    }

    public void setPortions(int servingSize, int minimumServingSize) {
        // OrderUtils builds both strings from the two serving sizes; first goes to the title view,
        // second to the value view.
        Pair<String, String> portions = OrderUtils.getFormattedPortionsTitleAndValue(servingSize, minimumServingSize, getContext());
        ordersPortionsTitleTextView.setText(portions.first);
        ordersPortionsTextView.setText(portions.second);
    }

    public void hidePortions() {
        // Hides both portion views only when both are bound; setPortions sets only their text and
        // does not make them visible again.
        if (ordersPortionsTextView != null && ordersPortionsTitleTextView != null) {
            ordersPortionsTextView.setVisibility(View.GONE);
            ordersPortionsTitleTextView.setVisibility(View.GONE);
        }
    }
}
