/*
 * Shows a white card with edit actions for an order: a voucher row and a change-date-and-time row.
 * Each of the three setup methods picks which rows are visible and which get the click listener,
 * so a caller uses the one that fits the order type. setChevronWithColor puts a tinted chevron on
 * every TextView directly inside the card's first child.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;

import com.galdario.R;
import com.galdario.utils.DrawableUtil;

public class OrdersEditButtonsView extends CardView {

    public OrdersEditButtonsView(Context context) {
        super(context);
        init();
    }

    public OrdersEditButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrdersEditButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_orders_edit_buttons, this);
        setCardBackgroundColor(Color.WHITE);
        setRadius(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_corner_radius));
        setCardElevation(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_elevation));
    }

    /**
     * Both rows share one listener, so the caller tells them apart by view id. The voucher row is
     * made visible in case an earlier call hid it.
     */
    public void setup(OnClickListener onClickListener) {
        View orderVoucher = findViewById(R.id.orders_edit_voucher);
        orderVoucher.setVisibility(VISIBLE);
        orderVoucher.setOnClickListener(onClickListener);

        findViewById(R.id.orders_edit_change_date_time).setOnClickListener(onClickListener);
    }

    /**
     * Hides the voucher row and wires only the date row; the date row's visibility is not changed.
     */
    public void setupForFirstOrder(OnClickListener onClickListener) {
        findViewById(R.id.orders_edit_voucher).setVisibility(GONE);
        findViewById(R.id.orders_edit_change_date_time).setOnClickListener(onClickListener);
    }

    /**
     * Hides the date row and attaches no listener to it; only the voucher row responds.
     */
    public void setupForSpecialCheckout(OnClickListener voucherClickListener) {
        View orderVoucher = findViewById(R.id.orders_edit_voucher);
        orderVoucher.setVisibility(VISIBLE);
        orderVoucher.setOnClickListener(voucherClickListener);

        findViewById(R.id.orders_edit_change_date_time).setVisibility(GONE);
    }

    /**
     * Requires the card's first child to be a ViewGroup. Only its direct TextView children get the
     * chevron, which replaces all of their compound drawables with a single end (right) icon at
     * intrinsic size.
     */
    public void setChevronWithColor(@ColorInt int color) {
        ViewGroup linearLayout = (ViewGroup) getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = ((TextView) view);
                Drawable background = DrawableUtil.getDrawableWithTint(
                        R.drawable.ic_chevron,
                        color,
                        100,
                        getContext());
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, background, null);
            }
        }
    }
}
