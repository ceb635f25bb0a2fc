/*
 * Fills a card with a chef's picture, name and a tappable biography link. The constructors store
 * the context before init, which inflates the layout with it and sets the card elevation, corner
 * radius and compat padding. setup queues all view updates on the main thread, so it may be called
 * from any thread, but the changes appear only after setup has returned.
 */
package com.galdario.views.recipes;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdario.R;
import com.galdario.models.Chef;
import com.galdario.utils.GaldaRioClickableSpan;

/**
 * An custom {@link CardView} to be used for chef on {@link com.galdario.models.Recipe}s details.
 */
public class RecipesDetailsChefView extends CardView {

    /**
     * Kept because init inflates with it, so it must be assigned before init runs.
     */
    private Context context;

    private TextView chefBiographyTextView;
    private TextView chefNameTextView;
    private SimpleDraweeView chefImageView;

    public RecipesDetailsChefView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RecipesDetailsChefView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RecipesDetailsChefView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        inflate(context, R.layout.view_recipes_details_chef, this);
        chefImageView = (SimpleDraweeView) findViewById(R.id.recipes_details_chef_image);
        chefNameTextView = (TextView) findViewById(R.id.recipes_details_chef_name);
        chefBiographyTextView = (TextView) findViewById(R.id.recipes_details_chef_biography);

        this.setCardElevation(getContext().getResources().getDimension(R.dimen.MS_card_elevation));
        this.setRadius(getContext().getResources().getDimension(R.dimen.MS_card_corner_radius));
        this.setUseCompatPadding(true);
    }

    /**
     * Setup a {@link RecipesDetailsChefView} with the given {@link Chef} and a {@link View.OnClickListener} to be
     * used when user clicks on the biography link.
     *
     * @param chef            the {@link Chef} containing the information.
     * @param onClickListener the {@link View.OnClickListener} to be called when clicking on the link.
     */
    public void setup(Chef chef, View.OnClickListener onClickListener) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The updates are posted even when setup is called on the main thread, so callers cannot
        // read the updated views right after the call.
        handler.post(() -> {
            // A null chef leaves the image and name as they were, but the biography link is still
            // set and the card is still shown.
            if (chef != null) {
                if (chefImageView != null) {
                    // Only the medium entry of the image map is used. Its value is cast to String,
                    // and the first occurrence of staging is replaced by production before it is
                    // parsed as a URI; without that entry the placeholder drawable is shown.
                    if (chef.getImage() != null && chef.getImage().get("medium") != null) {
                        chefImageView.setImageURI(Uri.parse(((String) chef.getImage().get("medium"))
                                .replaceFirst("staging", "production")));
                    } else {
                        chefImageView.setImageResource(R.drawable.ic_placeholder);
                    }
                }

                if (chefNameTextView != null) {
                    chefNameTextView.setText(chef.getName());
                }
            }

            if (chefBiographyTextView != null) {
                // Without LinkMovementMethod the text view would not pass taps on to the clickable
                // span.
                chefBiographyTextView.setMovementMethod(LinkMovementMethod.getInstance());
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getContext().getString(R.string.Recipes_recipe_bio_link));
                // The span runs from index 0 to the string's length, so a tap anywhere on the link
                // text reaches onClickListener.
                spannableStringBuilder.setSpan(new GaldaRioClickableSpan(onClickListener),
                        0,
                        spannableStringBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                chefBiographyTextView.setText(spannableStringBuilder);
            }

            // The card is made visible only at the end, after its content has been set.
            setVisibility(View.VISIBLE);
        });
    }

}
