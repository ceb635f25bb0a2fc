package com.galdario.views.orders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.models.Recipe;
import com.galdario.ui.CustomSimpleDraweeView;

/**
 * One recipe row of an order's menu: image, name and subtitle. The whole row is the click target.
 */
public class OrdersEditboxItemView extends LinearLayout {

    @BindView(R.id.orders_editbox_item_image)
    CustomSimpleDraweeView recipeImageView;

    @BindView(R.id.orders_editbox_item_title)
    TextView recipeTitleTextView;

    @BindView(R.id.orders_editbox_item_subtitle)
    TextView recipeSubtitleTextView;

    public OrdersEditboxItemView(Context context) {
        super(context);
        init();
    }

    public OrdersEditboxItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrdersEditboxItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_orders_editbox_item, this);
        ButterKnife.bind(this);

        // Created in code by the adapter, so the row sets its own full-width params.
        setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The image is reset to the placeholder here; the adapter loads the recipe image afterwards.
     * A null or empty subtitle hides the subtitle row.
     */
    public void setRecipe(Recipe recipe) {
        if (recipe == null) {
            return;
        }

        recipeTitleTextView.setText(recipe.getName());

        if (recipe.getSubTitle() != null && recipe.getSubTitle().length() > 0) {
            recipeSubtitleTextView.setText(recipe.getSubTitle());
            recipeSubtitleTextView.setVisibility(VISIBLE);
        } else {
            recipeSubtitleTextView.setVisibility(GONE);
        }

        recipeImageView.setImageResource(R.drawable.ic_placeholder);
    }

    public void setListener(View.OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }

    public CustomSimpleDraweeView getRecipeImageView() {
        return recipeImageView;
    }
}
