package com.galdario.views.recipes;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdario.R;

/**
 * A custom {@link CardView} to be used in {@link com.galdario.models.Recipe} details.
 */
public class RecipesDetailsRatingView extends CardView {

    private Context context;
    /**
     * Optional; while it is null, rating changes and button clicks reach no one.
     */
    private OnRecipesDetailsRatingViewListener ratingViewListener;

    @Bind(R.id.recipe_details_rating)
    RatingBar recipeRatingBar;
    @Bind(R.id.tell_us_more)
    Button tellUsMoreBtn;

    public RecipesDetailsRatingView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RecipesDetailsRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RecipesDetailsRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * ButterKnife.bind must follow inflate, since it looks up the rating bar and button among the
     * inflated children.
     */
    private void init() {
        inflate(context, R.layout.view_recipes_details_rating, this);
        ButterKnife.bind(this);

        this.setCardElevation(getContext().getResources().getDimension(R.dimen.MS_card_elevation));
        this.setRadius(getContext().getResources().getDimension(R.dimen.MS_card_corner_radius));
        this.setUseCompatPadding(true);
        // Returning true consumes every touch event, so the bar never sets its own rating. The
        // rating changes only here, when the finger lifts.
        recipeRatingBar.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                float touchPositionX = event.getX();
                float width = recipeRatingBar.getWidth();
                // The tapped fraction of the width times five, truncated, plus one, capped at five.
                // A tap at 230 of 500 px gives 2.3, then 3 stars.
                float starsf = (touchPositionX / width) * 5.0f;
                int starsRating = Math.min(Math.round((int) starsf + 1), 5);
                // Fewer than 4 stars hides the tell-us-more button; 4 or more shows it.
                if (starsRating < 4) {
                    showTellusMoreButton(View.GONE);
                } else {
                    showTellusMoreButton(View.VISIBLE);
                }
                v.setPressed(true);
                recipeRatingBar.setRating(starsRating);
                if (ratingViewListener != null) {
                    ratingViewListener.onRatingChanged(starsRating);
                }
            }
            return true;
        });
    }

    /**
     * Shows the tell us more button.
     *
     * @param isVisible if the button should be visible or not.
     */
    public void showTellusMoreButton(int isVisible) {
        if (tellUsMoreBtn != null) {
            tellUsMoreBtn.setVisibility(isVisible);
        }
    }

    @OnClick(R.id.tell_us_more)
    public void tellUsMoreBtnClicked() {
        if (ratingViewListener != null) {
            ratingViewListener.onTellUsMoreClicked();
        }
    }

    /**
     * Sets the {@link RecipesDetailsRatingView} rating.
     *
     * @param value the rate from 0 to 5 to be set.
     */
    public void setRating(int value) {
        // Does not change the tell-us-more button or notify the listener. The null check covers
        // calls after unbinding.
        if (recipeRatingBar != null) {
            recipeRatingBar.setRating(value);
        }
    }

    /**
     * Sets the {@link OnRecipesDetailsRatingViewListener} to be called once the rate is changed.
     *
     * @param recipesDetailsRatingViewListener the {@link OnRecipesDetailsRatingViewListener} to be called for rating changes.
     */
    public void setViewListener(OnRecipesDetailsRatingViewListener recipesDetailsRatingViewListener) {
        this.ratingViewListener = recipesDetailsRatingViewListener;
    }

    /**
     * Simple interface for handling rating and tells us more button clicks from the {@link RecipesDetailsRatingView}.
     */
    public interface OnRecipesDetailsRatingViewListener {
        void onRatingChanged(int rating);

        void onTellUsMoreClicked();
    }

}
