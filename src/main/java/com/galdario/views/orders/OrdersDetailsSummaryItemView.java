/*
 * Shows one recipe of an order as a swipeable row with an image, a title, an optional subtitle, a
 * quantity and a trailing button. setup builds a plain row: it shows the quantity, uses an arrow
 * icon and hides every rating widget. setupRating builds a rating row: it adds a rating view to
 * the additional container and makes the button open the swipe layout, and setRating later
 * switches between the star bar and the empty-rate text. Both setups store the click listener in a
 * field that the container's click handler reads at click time. setRating updates the inner rating
 * view only after setupRating has created it.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.daimajia.swipe.SwipeLayout;
import com.galdario.R;
import com.galdario.models.Rating;
import com.galdario.models.Recipe;
import com.galdario.ui.CustomSimpleDraweeView;
import com.galdario.utils.DrawableUtil;

public class OrdersDetailsSummaryItemView extends SwipeLayout {
    private CustomSimpleDraweeView ordersDetailsSummaryRecipeImageView;
    private TextView ordersDetailsSummaryRecipeTitleTextView;
    private TextView ordersDetailsSummaryRecipeSubtitleTextView;
    private TextView ordersDetailsSummaryRecipeQuantityTextView;
    private LinearLayout ordersDetailsSummaryItemContainer;
    private LinearLayout ordersDetailsSummaryItemAdditionalContainer;
    private TextView ordersDetailsSummaryItemEmptyRateTextView;
    private RatingBar ordersDetailsSummaryItemRatingBar;
    private TextView ordersDetailsSummaryButton;

    /**
     * Read inside the click lambda when a click happens, not when the lambda is made, so assigning
     * it after setOnRecipeClickListener still takes effect.
     */
    private OnOrderDetailsSummaryItemClickListener onOrderDetailsSummaryItemClickListener;
    private OrdersDetailsRecipeRatingView ordersDetailsRecipeRatingView;

    /**
     * Receives the id of the recipe whose row was tapped.
     */
    public interface OnOrderDetailsSummaryItemClickListener {
        void onClick(String id);
    }

    public OrdersDetailsSummaryItemView(Context context) {
        super(context);
        init();
    }

    public OrdersDetailsSummaryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrdersDetailsSummaryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this; inflating must come first, because each findViewById below
     * searches the children it adds.
     */
    private void init() {
        inflate(getContext(), R.layout.view_orders_details_summary_item, this);
        ordersDetailsSummaryRecipeImageView = findViewById(R.id.orders_details_summary_recipe_image);
        ordersDetailsSummaryRecipeTitleTextView = findViewById(R.id.orders_details_summary_recipe_title);
        ordersDetailsSummaryRecipeSubtitleTextView = findViewById(R.id.orders_details_summary_recipe_subtitle);
        ordersDetailsSummaryRecipeQuantityTextView = findViewById(R.id.orders_details_summary_recipe_quantity);
        ordersDetailsSummaryItemContainer = findViewById(R.id.orders_details_summary_item_container);
        ordersDetailsSummaryItemAdditionalContainer = findViewById(R.id.orders_details_summary_item_additional_container);
        ordersDetailsSummaryItemEmptyRateTextView = findViewById(R.id.orders_details_summary_recipe_empty_rating);
        ordersDetailsSummaryItemRatingBar = findViewById(R.id.orders_details_summary_recipe_rating);
        // Tint the progress layer of the rating bar's layered drawable
        LayerDrawable layerDrawable = (LayerDrawable) ordersDetailsSummaryItemRatingBar.getProgressDrawable();
        DrawableUtil.setDrawableTint(layerDrawable.getDrawable(2), R.color.primary, getContext());
        ordersDetailsSummaryButton = findViewById(R.id.orders_details_summary_button);
    }

    /**
     * A null recipe returns at once and leaves every view as it was. Otherwise the row is rebuilt
     * from the recipe, so reusing a row overwrites its old text, image and visibility.
     */
    public void setup(Recipe recipe, int recipeQuantity, OnOrderDetailsSummaryItemClickListener onOrderDetailsSummaryItemClickListener) {
        if (recipe == null) {
            return;
        }

        setSummaryTitle(recipe.getName());

        if (ordersDetailsSummaryRecipeSubtitleTextView != null) {
            // A null or empty subtitle hides the row. setSummarySubtitleText never changes
            // visibility, so the row is shown again here when a subtitle is present.
            if (recipe.getSubTitle() != null && recipe.getSubTitle().length() > 0) {
                setSummarySubtitleText(recipe.getSubTitle());
                setSummarySubtitleVisibility(true);
            } else {
                setSummarySubtitleVisibility(false);
            }
        }

        if (ordersDetailsSummaryRecipeImageView != null) {
            // Only the image map's "small" entry is used; a missing map or entry falls back to the
            // bundled placeholder.
            if (recipe.getImage() != null && recipe.getImage().get("small") != null) {
                ordersDetailsSummaryRecipeImageView.customiseAndSetImageURI(recipe.getImage().get("small"));
            } else {
                setSummaryRecipeImage(R.drawable.ic_placeholder);
            }
        }

        // Zero hides the quantity line; any other value, negative included, is formatted and
        // shown.
        if (recipeQuantity == 0) {
            setQuantityTextViewVisibility(false);
        } else {
            setQuantityText(recipeQuantity);
            setQuantityTextViewVisibility(true);
        }

        // Hides both rating widgets so that a plain row never shows stars or empty-rate text left
        // over from earlier use.
        setEmptyRateVisibility(false);
        setRatingBarVisibility(false);
        setSummaryButton(R.drawable.ic_oval_arrow);
        // The handler is attached before the listener field is set, which works because the
        // handler reads the field only at click time.
        setOnRecipeClickListener(recipe.getId());
        this.onOrderDetailsSummaryItemClickListener = onOrderDetailsSummaryItemClickListener;
    }

    /**
     * Unlike setup, the image view is used without a null check and the quantity line is always
     * hidden. Until setRating runs, the row shows the empty-rate text.
     */
    public void setupRating(Recipe recipe, String buttonTextNewRating, String buttonTextEditRating, String titleEmptyRate, OnOrderDetailsSummaryItemClickListener detailsSummaryItemClickListener, OrdersDetailsRecipeRatingView.OnRateChangedListener onRateChangedListener) {
        if (recipe == null) {
            return;
        }

        setSummaryTitle(recipe.getName());

        if (recipe.getSubTitle() != null && recipe.getSubTitle().length() > 0) {
            setSummarySubtitleText(recipe.getSubTitle());
            setSummarySubtitleVisibility(true);
        } else {
            setSummarySubtitleVisibility(false);
        }

        setQuantityTextViewVisibility(false);

        if (recipe.getImage() != null && recipe.getImage().get("small") != null) {
            ordersDetailsSummaryRecipeImageView.customiseAndSetImageURI(recipe.getImage().get("small"));
        } else {
            setSummaryRecipeImage(R.drawable.ic_placeholder);
        }

        // A new rating view is created on every call and becomes the target of later setRating
        // calls.
        ordersDetailsRecipeRatingView = new OrdersDetailsRecipeRatingView(getContext(), recipe, buttonTextNewRating, onRateChangedListener);
        // The rating view goes into the additional container, which setAdditionalView appends to;
        // views from earlier calls stay in place.
        setAdditionalView(ordersDetailsRecipeRatingView);

        setEmptyRateText(titleEmptyRate);

        setEmptyRateVisibility(true);
        setRatingBarVisibility(false);
        // The button shows the edit text together with the outline star, the icon used for the
        // unrated state.
        setRatingSummaryButtonText(buttonTextEditRating);
        setRatingSummaryButtonIcon(false);

        // Tapping the button opens the swipe layout with animation instead of calling the item
        // listener.
        ordersDetailsSummaryButton.setOnClickListener(e -> open(true));

        onOrderDetailsSummaryItemClickListener = detailsSummaryItemClickListener;
        setOnRecipeClickListener(recipe.getId());
    }

    public void setSummarySubtitleVisibility(boolean visible) {
        if (ordersDetailsSummaryRecipeSubtitleTextView != null) {
            ordersDetailsSummaryRecipeSubtitleTextView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setSummaryTitle(String title) {
        if (ordersDetailsSummaryRecipeTitleTextView != null) {
            ordersDetailsSummaryRecipeTitleTextView.setText(title);
        }
    }

    /**
     * A quantity above 1 takes the plural string and any other value takes the singular one; for
     * example, 3 gives "3 " plus the plural text, and 1 gives "1 " plus the singular text. The
     * number is formatted in the default locale.
     */
    public void setQuantityText(int quantity) {
        if (ordersDetailsSummaryRecipeQuantityTextView != null) {
            String quantityDescription = getContext().getString(quantity > 1 ? R.string.Orders_currentorder_ordersummary_summarycopyPlural : R.string.Orders_currentorder_ordersummary_summarycopy);
            ordersDetailsSummaryRecipeQuantityTextView.setText(String.format("%d %s", quantity, quantityDescription));
        }
    }

    public void setQuantityTextViewVisibility(boolean visible) {
        if (ordersDetailsSummaryRecipeQuantityTextView != null) {
            ordersDetailsSummaryRecipeQuantityTextView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setEmptyRateVisibility(boolean visible) {
        if (ordersDetailsSummaryItemEmptyRateTextView != null) {
            ordersDetailsSummaryItemEmptyRateTextView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setEmptyRateText(String text) {
        if (ordersDetailsSummaryItemEmptyRateTextView != null) {
            ordersDetailsSummaryItemEmptyRateTextView.setText(text);
        }
    }

    /**
     * A null view or a missing container does nothing. Otherwise the container gets full-width,
     * wrap-height FrameLayout params, and the view is appended after any children already there.
     */
    public void setAdditionalView(View additionalView) {
        if (additionalView != null && ordersDetailsSummaryItemAdditionalContainer != null) {
            ordersDetailsSummaryItemAdditionalContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            ordersDetailsSummaryItemAdditionalContainer.addView(additionalView);
        }
    }

    /**
     * Has no null check, unlike the other setters, so it relies on init having found the image
     * view.
     */
    public void setSummaryRecipeImage(@DrawableRes int resourceId) {
        ordersDetailsSummaryRecipeImageView.setImageResource(resourceId);
    }

    public void setSummarySubtitleText(String text) {
        if (ordersDetailsSummaryRecipeSubtitleTextView != null) {
            ordersDetailsSummaryRecipeSubtitleTextView.setText(text);
        }
    }

    /**
     * The click handler goes on the item container, not on the whole swipe layout; the id is
     * captured once per call.
     */
    private void setOnRecipeClickListener(String id) {
        if (ordersDetailsSummaryItemContainer != null) {
            ordersDetailsSummaryItemContainer.setOnClickListener(e -> {
                if (onOrderDetailsSummaryItemClickListener != null) {
                    onOrderDetailsSummaryItemClickListener.onClick(id);
                }
            });
        }
    }

    public void setRatingBarVisibility(boolean visible)
    {
        if (ordersDetailsSummaryItemRatingBar != null) {
            ordersDetailsSummaryItemRatingBar.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * setCompoundDrawables draws the drawable at whatever bounds it already has, so the intrinsic
     * size is set first. The icon goes in the end (right) slot and clears the other slots.
     */
    public void setSummaryButton(@DrawableRes int resourceId) {
        if (ordersDetailsSummaryButton != null) {
            Drawable background = ContextCompat.getDrawable(getContext(), resourceId);
            background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
            ordersDetailsSummaryButton.setCompoundDrawables(null, null, background, null);
        }
    }

    public void setRatingSummaryButtonText(String text) {
        if (ordersDetailsSummaryButton != null) {
            ordersDetailsSummaryButton.setText(text);
        }
    }

    /**
     * True gives the filled star tinted with the primary color, and false gives the untinted
     * outline star. The icon goes in the bottom slot, which clears any right-side arrow that
     * setSummaryButton placed there.
     */
    private void setRatingSummaryButtonIcon(boolean isMaxRating) {
        Drawable iconRating = ContextCompat.getDrawable(getContext(), isMaxRating ? R.drawable.ic_star_oval_full : R.drawable.ic_star_oval);
        if (isMaxRating) {
            DrawableUtil.setDrawableTint(iconRating, R.color.primary, getContext());
        }
        iconRating.setBounds(0, 0, iconRating.getIntrinsicWidth(), iconRating.getIntrinsicHeight());
        ordersDetailsSummaryButton.setCompoundDrawables(null, null, null, iconRating);
        ordersDetailsSummaryButton.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.orders_details_summary_button_padding));
    }

    /**
     * The update is posted to the main looper, so callers on any thread can use this; the views
     * change later, when the message runs. A null rating or a value of 0 counts as unrated: the
     * star bar is hidden, the empty-rate text is shown, the rating view gets 0, and the icon is
     * the outline star. For example, a rating of 4 shows the bar at 4 and the filled icon.
     */
    public void setRating(Rating rating) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean isMaxRating = false;

            // The visibility swap needs both the bar and the empty text to exist; if either is
            // missing, only the rating view and the icon are updated.
            if (ordersDetailsSummaryItemRatingBar != null && ordersDetailsSummaryItemEmptyRateTextView != null) {
                if (rating != null && rating.getRating() != 0) {
                    ordersDetailsSummaryItemEmptyRateTextView.setVisibility(GONE);
                    ordersDetailsSummaryItemRatingBar.setRating(rating.getRating());
                    ordersDetailsSummaryItemRatingBar.setVisibility(VISIBLE);
                } else {
                    ordersDetailsSummaryItemRatingBar.setVisibility(GONE);
                    ordersDetailsSummaryItemEmptyRateTextView.setVisibility(VISIBLE);
                }
            }

            if (ordersDetailsRecipeRatingView != null) {
                ordersDetailsRecipeRatingView.setRating(rating != null ? rating.getRating() : 0);
            }

            // This repeats the nonzero test above: any nonzero rating gets the filled icon, not
            // only the highest score.
            isMaxRating = rating != null && rating.getRating() != 0;

            setRatingSummaryButtonIcon(isMaxRating);
        });
    }
}
