/*
 * Shows a confirmation summary of edited recipes: a vertical recipe list, a total price formatted
 * as currency, and a scroll hint made of a gradient image and an arrow text. Only the constructor
 * that takes recipes, price, locale and product type calls init; the other constructors leave the
 * view empty. A scroll listener keeps the hint visible while the last recipe is not fully on
 * screen and hides it once it is. The listener reads the same recipes list that is handed to the
 * adapter.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdario.R;
import com.galdario.adapters.OrdersEditBoxConfirmationRecyclerViewAdapter;
import com.galdario.models.Recipe;
import com.galdario.ui.DividerItemDecoration;
import com.galdario.utils.DrawableUtil;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

public class OrdersEditboxConfirmationView extends LinearLayout {

    private ImageView ordersEditboxGradientImageView;
    private TextView ordersEditboxScrollTextView;

    public OrdersEditboxConfirmationView(Context context) {
        super(context);
    }

    public OrdersEditboxConfirmationView(Context context, @NonNull List<Recipe> recipes, double totalPrice,
                                         @NonNull Locale locale, @NonNull String productType) {
        super(context);
        init(recipes, totalPrice, locale, productType);
    }

    public OrdersEditboxConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrdersEditboxConfirmationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(@NonNull List<Recipe> recipes, double totalPrice, @NonNull Locale locale,
                      @NonNull String productType) {
        inflate(getContext(), R.layout.view_orders_editbox_confirmation, this);
        setOrientation(LinearLayout.VERTICAL);

        ordersEditboxGradientImageView = (ImageView) findViewById(R.id.orders_editbox_confirmation_gradient);
        ordersEditboxScrollTextView = (TextView) findViewById(R.id.orders_editbox_confirmation_scroll_text);

        // setCompoundDrawables draws with the drawable's own bounds, which start empty, so they
        // are set to its intrinsic size first; without this the arrow would not show. The arrow
        // sits in the bottom slot, below the scroll text.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_green_down);
        DrawableUtil.setDrawableTint(drawable, R.color.mint_green, getContext());
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ordersEditboxScrollTextView.setCompoundDrawables(null, null, null, drawable);

        TextView ordersEditboxTotalPriceTextView = (TextView) findViewById(R.id.orders_editbox_confirmation_total_price);
        ordersEditboxTotalPriceTextView.setText(getTotalPriceText(totalPrice, locale));

        RecyclerView ordersEditboxConfirmationRecyclerView =
                (RecyclerView) findViewById(R.id.orders_editbox_confirmation_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        ordersEditboxConfirmationRecyclerView.setLayoutManager(layoutManager);
        ordersEditboxConfirmationRecyclerView.addItemDecoration(
                new DividerItemDecoration(
                        getContext(),
                        R.drawable.orders_editbox_confirmation_divider,
                        getResources().getDimensionPixelSize(R.dimen.MS_standard_spacing)));
        ordersEditboxConfirmationRecyclerView.setAdapter(
                new OrdersEditBoxConfirmationRecyclerViewAdapter(getContext(), recipes, productType));
        ordersEditboxConfirmationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (ordersEditboxGradientImageView != null && ordersEditboxScrollTextView != null) {
                    // Compares the last fully visible position with the last recipe index: with 5
                    // recipes, the hint hides when position 4 is fully shown. If this runs with an
                    // empty list, both sides are -1 (NO_POSITION), so the hint is hidden.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == recipes.size() - 1) {
                        ordersEditboxGradientImageView.setVisibility(GONE);
                        ordersEditboxScrollTextView.setVisibility(GONE);
                    } else {
                        ordersEditboxGradientImageView.setVisibility(VISIBLE);
                        ordersEditboxScrollTextView.setVisibility(VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Joins the label, a space and the price formatted as currency for the given locale, e.g. 42.5
     * with Locale.US gives "$42.50". begin marks where the amount starts, so only the amount gets
     * the medium font span.
     */
    private CharSequence getTotalPriceText(double totalPrice, @NonNull Locale locale) {
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(locale);

        SpannableStringBuilder builder = new SpannableStringBuilder(
                getContext().getString(R.string.Orders_confirmboxchanges_totalPrice)
        );
        builder.append(" ");
        int begin = builder.length();
        builder.append(currencyFormat.format(totalPrice));
        builder.setSpan(new CalligraphyTypefaceSpan(
                        Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirNext-Medium.ttf")),
                begin, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
