/*
 * A card showing a chef's photo and name above a clickable biography link. The constructors store
 * the context and call init, which inflates the layout, finds the three child views and styles the
 * card. setup posts all view updates to the main looper and makes the card visible at the end. The
 * content therefore appears on a later main-thread pass, not during the call.
 */
package com.galdario.views.recipes.details;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galdario.R;
import com.galdario.models.Chef;
import com.galdario.ui.CustomSimpleDraweeView;
import com.galdario.utils.GaldaRioClickableSpan;

public class RecipesDetailsChefView extends CardView {
    private CustomSimpleDraweeView chefImageView;
    private TextView chefNameTextView;
    private TextView chefBiographyTextView;
    /**
     * Stored before init runs, because init inflates the layout with it.
     */
    private Context context;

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
        chefImageView = findViewById(R.id.recipes_details_chef_image);
        chefNameTextView = findViewById(R.id.recipes_details_chef_name);
        chefBiographyTextView = findViewById(R.id.recipes_details_chef_biography);

        // Card elevation
        setCardElevation(getContext().getResources().getDimension(R.dimen.MS_card_elevation));

        // Corner radius (make sure it is greater than 0 to actually "see" the shadow)
        setRadius(getContext().getResources().getDimension(R.dimen.MS_card_corner_radius));

        // Add padding in API v21+ as well to have the same measurements with previous versions
        setUseCompatPadding(true);
    }

    public void setup(Chef chef, View.OnClickListener linkListener) {
        // Posting to the main looper lets setup be called from any thread. The work runs after the
        // current main-thread message, so the card's content is not yet set when setup returns.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (null != chef) {
                if (null != chefImageView) {
                    //Load chef profile photo
                    if (null != chef.getImage() && null != chef.getImage().get("medium")) {
                        chefImageView.customiseAndSetImageURI((String) chef.getImage().get("medium"));
                    } else {
                        chefImageView.setImageResource(R.drawable.avatar_placeholder);
                    }
                }

                if (null != chefNameTextView) {
                    //Display chef name
                    chefNameTextView.setText(chef.getName());
                }
            }
            // The biography link is set even when chef is null, so the link and the final
            // setVisibility still take effect.
            if (null != chefBiographyTextView) {
                //Display text message related to the chef
                chefBiographyTextView.setMovementMethod(LinkMovementMethod.getInstance());
                SpannableStringBuilder spanStringbuilder = new SpannableStringBuilder(getContext().getString(R.string.Recipes_recipe_bio_link));
                // The span covers the whole string, from 0 to its length, so a tap anywhere on the
                // text reaches linkListener through GaldaRioClickableSpan.
                spanStringbuilder.setSpan(new GaldaRioClickableSpan(linkListener), 0, spanStringbuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                chefBiographyTextView.setText(spanStringbuilder);
            }
            setVisibility(VISIBLE);
        });
    }
}
