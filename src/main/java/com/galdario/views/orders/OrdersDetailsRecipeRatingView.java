/*
 * Shows one recipe's title above a rating bar, and reports a rating from 1 to 5 to a listener when
 * the user lifts a finger from the bar. A custom touch listener replaces the bar's own touch
 * handling. It turns the lift position into a rating, passes it on with the recipe and manages
 * only the pressed state. Only setRating changes the stars shown; the touch handler does not.
 */
package com.galdario.views.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdario.R;
import com.galdario.models.Recipe;

public class OrdersDetailsRecipeRatingView extends LinearLayout {

    private Recipe recipe;
    private RatingBar orderRecipeRatingBar;
    private TextView orderRecipeRatingTitleTextView;
    private OnRateChangedListener onRateChangedListener;
    private String title;

    /**
     * Assigns the fields before init so the title text, recipe and listener are ready; the other
     * constructors leave all three null.
     */
    public OrdersDetailsRecipeRatingView(Context context, Recipe recipe, String title,
                                         OnRateChangedListener onRateChangedListener) {
        super(context);

        this.recipe = recipe;
        this.onRateChangedListener = onRateChangedListener;
        this.title = title;
        init();
    }

    public OrdersDetailsRecipeRatingView(Context context) {
        super(context);
        init();
    }

    public OrdersDetailsRecipeRatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrdersDetailsRecipeRatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        inflate(getContext(), R.layout.view_orders_details_rating, this);

        orderRecipeRatingTitleTextView = findViewById(R.id.orders_details_summary_recipe_additional_rating_title);
        orderRecipeRatingTitleTextView.setText(title);

        orderRecipeRatingBar = findViewById(R.id.orders_details_summary_recipe_additional_rating);
        // Returning true consumes every touch event, so the bar never changes its own rating from
        // a touch.
        orderRecipeRatingBar.setOnTouchListener((v, event) -> {
            // Example: a lift at x 130 on a 200-pixel bar gives 130 / 200 * 5 = 3.25, truncated to
            // 3, plus 1 = 4.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // convert X coord to rating in the 1–5 range
                int value = (int) ((event.getX() / orderRecipeRatingBar.getWidth()) * 5) + 1;
                // A lift at the right edge gives 5 + 1 = 6, and one at x -50 on the same bar gives
                // -1 + 1 = 0, so the result is clamped to the range 1 to 5.
                value = Math.max(1, Math.min(5, value));
                // The listener is optional; without one, a lift only clears the pressed state.
                if (onRateChangedListener != null) {
                    onRateChangedListener.onRateChanged(recipe, Math.round(value));
                }
                v.setPressed(false);
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setPressed(true);
            }

            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setPressed(false);
            }

            return true;
        });
    }

    /**
     * Does nothing until init has found the bar.
     */
    public void setRating(int value) {
        if (orderRecipeRatingBar != null) {
            orderRecipeRatingBar.setRating(value);
        }
    }

    public interface OnRateChangedListener {
        void onRateChanged(@NonNull Recipe recipe, int rating);
    }
}
