/*
 * A vertical block for one recipe step, holding an image, a title and a details text inflated from
 * its own layout. setTitle writes plain text. setDetails converts the given string into a
 * spannable through TextUtil before showing it. getImageView hands the image view to callers,
 * which load the picture themselves.
 */
package com.galdario.views.recipes;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdario.R;
import com.galdario.ui.CustomSimpleDraweeView;
import com.galdario.utils.TextUtil;

public class RecipesStepLayout extends LinearLayout {
    private TextView stepTitleTextView;
    private TextView stepDetailsTextView;
    private CustomSimpleDraweeView stepImageView;

    public RecipesStepLayout(Context context) {
        super(context);
        setupView();
    }

    public RecipesStepLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public RecipesStepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_recipes_step, this, true);

        setOrientation(VERTICAL);
        stepImageView = findViewById(R.id.recipes_steps_image);
        stepTitleTextView = findViewById(R.id.recipes_steps_title);
        stepDetailsTextView = findViewById(R.id.recipes_steps_details);
    }

    public void setTitle(String title) {
        if (null != stepTitleTextView) {
            stepTitleTextView.setText(title);
        }
    }

    public void setDetails(String details) {
        // A null details string leaves the previously shown text untouched rather than clearing
        // it; the text view must also have been found in setupView.
        if (null != stepDetailsTextView && null != details) {
            // The builder returned by TextUtil is passed to setText as is, so the TextView keeps
            // any spans it contains.
            SpannableStringBuilder text = TextUtil.getSpannableStringFromMarkdown(details, getContext());
            stepDetailsTextView.setText(text);
        }
    }

    public CustomSimpleDraweeView getImageView() {
        return stepImageView;
    }
}
