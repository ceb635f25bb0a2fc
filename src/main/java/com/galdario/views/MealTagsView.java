/*
 * Compound view that shows a recipe's meal attributes as one comma-separated line of translated
 * text and hides it when there are none. Construction inflates the layout, binds the text view and
 * injects the translation storage; both public setup overloads pull the attributes and product
 * type from their model and share one private setup.
 */
package com.galdario.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.models.Recipe;
import com.galdario.models.RecipeDetails;
import com.galdario.storage.translations.TranslationsStorage;

import java.util.List;

import javax.inject.Inject;

public class MealTagsView extends LinearLayout {

    @BindView(R.id.meal_tags)
    TextView mealTags;

    @Inject
    TranslationsStorage translationsStorage;

    public MealTagsView(Context context) {
        super(context);
        init();
    }

    public MealTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MealTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: the layout must be inflated before binding can find the text view, and
     * injection supplies the translation storage that setup reads.
     */
    private void init() {
        inflate(getContext(), R.layout.view_meal_tags, this);
        ButterKnife.bind(this);
        DaggerInjector.get().inject(this);
    }

    public void setup(Recipe recipe) {
        List<String> recipeAttributes = recipe.getMealAttributes();
        String productType = recipe.getProductType();
        setup(recipeAttributes, productType);
    }

    public void setup(RecipeDetails details) {
        List<String> mealAttributes = details.getMealAttributes();
        String productType = details.getProductType();
        setup(mealAttributes, productType);
    }

    /**
     * Attributes are translated under a fixed section key with the product type, then joined, so
     * two labels A and B show as "A, B".
     */
    private void setup(List<String> mealAttributes, String productType) {
        if (mealAttributes.isEmpty()) {
            mealTags.setVisibility(GONE);
        } else {
            mealTags.setText(TextUtils.join(", ",
                    translationsStorage
                            .getTranslationsForKeyList("javascript.dish_detail.meal_attribute",
                                    mealAttributes,
                                    productType)));
            mealTags.setVisibility(VISIBLE);
        }

    }

    /**
     * Reports whether the last setup hid the tags; before any setup it reflects the text view's
     * visibility from the layout.
     */
    public Boolean isHidden() {
        return mealTags.getVisibility() == GONE;
    }

    public void setMealAttributesTextSize(int i) {
        mealTags.setTextSize(i);
    }
}
