package com.galdario.views.recipes.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.components.buttonView.ButtonViewListener;

import org.jetbrains.annotations.NotNull;

/**
 * Card with a star rating bar and a "tell us more" button. Touch events on the bar are handled
 * here instead of by the bar's own code.
 */
public class RecipesDetailsRatingView extends CardView implements ButtonViewListener {

     private Context context;

    @BindView(R.id.recipe_details_rating) RatingBar recipeRatingBar;
    @BindView(R.id.tell_us_more) ButtonView tellUsMoreBtn;

    private OnRecipesDetailsRatingViewListener ratingViewListener;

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

    private void init() {
        inflate(context, R.layout.view_recipes_details_rating, this);
        ButterKnife.bind(this);

        setCardElevation(getContext().getResources().getDimension(R.dimen.MS_card_elevation));

        // Corner radius (make sure it is greater than 0 to actually "see" the shadow)
        setRadius(getContext().getResources().getDimension(R.dimen.MS_card_corner_radius));

        setUseCompatPadding(true);

        // Rating is (int)(5 * x / width) + 1. For a 500px bar, x = 320 gives 3.2, then 3, then 4.
        // An x below width maps to 1–5.
        recipeRatingBar.setOnTouchListener((v, event) -> {
            // action of the motion
            int action = event.getAction();

            // if the action is finished the view is rated
            if (action == MotionEvent.ACTION_UP) {

                // compute the rating from the touch position
                int rating = Math.max(1, Math.min(5, Math.round((int) (5f * (event.getX() / recipeRatingBar.getWidth())) + 1)));

                // below four the ButtonView is hidden, otherwise it is shown
                if (rating < 4) {
                    // Ratings 1–3 hide the button, and 4 and above show it.
                    showTellusMoreButton(View.GONE);
                } else {
                    showTellusMoreButton(View.VISIBLE);
                }

                // specify that the view is pressed
                v.setPressed(true);

                // set the stars
                recipeRatingBar.setRating(rating);

                // if null, the callback will not be called
                if (ratingViewListener != null) {
                    // The listener hears the rating only after the bar already shows it.
                    ratingViewListener.onRatingChanged(rating);
                }
            }
            // Every touch event is consumed, so the bar never drags, and a rating happens only on
            // ACTION_UP.
            return true;
        });
    }

    /**
     * Controls the visibility of the {@link ButtonView}
     *
     * @param visibility controls the visibility or invisibility of the {@link ButtonView}
     */
    public void showTellusMoreButton(int visibility) {
        // Also routes the button's clicks to onClick here.
        if (null != tellUsMoreBtn) {
            tellUsMoreBtn.setVisibility(visibility);
            tellUsMoreBtn.setButtonViewListener(this);
        }
    }

    /**
     * Set this value if {@link RatingBar} needs to show any filled stars
     *
     * @param rate The total number of filled stars into rating bar
     */
    public void setRating(int rate) {
        // Only fills the stars. The button visibility and the listener change only on touch.
        if (null != recipeRatingBar) {
            recipeRatingBar.setRating(rate);
        }
    }

    /**
     * Sets the listener notified when the rating changes or "tell us more" is clicked.
     *
     * @param ratingChanged the listener
     */
    public void setViewListener(OnRecipesDetailsRatingViewListener ratingChanged) {
        this.ratingViewListener = ratingChanged;
    }

    /**
     * The category is ignored, so any click on the button counts as "tell us more".
     */
    @Override
    public void onClick(@NotNull ButtonView.Category category) {
        if (ratingViewListener != null) {
            ratingViewListener.onTellUsMoreClicked();
        }
    }

    public interface OnRecipesDetailsRatingViewListener {
        void onRatingChanged(int rating);
        void onTellUsMoreClicked();
    }
}
