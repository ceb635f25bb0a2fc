/*
 * Shows a recipe's ingredients, nutrition values and allergens as three tabs that share one screen
 * area and one empty-state message. getInstance serializes the recipe parts to JSON strings in the
 * arguments bundle. After the views are bound and dependencies injected, setupUI parses those
 * strings back, builds each tab's views once into viewsMap keyed by button id, and clicks the
 * ingredients button. onButtonsClick then marks the pressed button selected, hides the previous
 * tab's container, and fills the chosen container from viewsMap, or shows the empty message when
 * that tab has no views.
 */
package com.galdario.fragment.recipes.details;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.models.Ingredient;
import com.galdario.models.Nutrition;
import com.galdario.models.RecipeDetails;
import com.galdario.translations.TranslationsStorage;
import com.galdario.ui.CustomButton;
import com.galdario.views.recipes.RecipeDetailLayout;
import com.galdario.views.recipes.RecipeDetailNutritionLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class RecipesDetailsIngredientsFragment extends GaldaRioBasicFragment {
    public static final String TAG = RecipesDetailsIngredientsFragment.class.getSimpleName();

    /**
     * Keys under which getInstance stores, and setupUI reads, the three JSON strings.
     */
    private static final String RECIPES_DETAILS_INGREDIENTS_KEY = "Recipes.recipe.contents.tab1";
    private static final String RECIPES_DETAILS_NUTRITION_KEY = "Recipes.recipe.contents.tab2";
    private static final String RECIPES_DETAILS_PRODUCT_TYPE_KEY =
            "Recipes.recipe.contents.productType";

    @Bind(R.id.recipes_details_ingredients_container)
    GridLayout ingredientsContainerView;
    @Bind(R.id.recipes_details_ingredients)
    CustomButton ingredientsButton;
    @Bind(R.id.recipes_details_nutrition)
    CustomButton nutritionButton;
    @Bind(R.id.recipes_details_allergens)
    CustomButton allergensButton;
    @Bind(R.id.recipes_details_empty)
    TextView noItemsMessageTextView;
    @Bind(R.id.recipes_details_nutrition_container)
    LinearLayout nutritionContainerView;
    @Bind(R.id.recipes_details_allergens_container)
    LinearLayout allergensContainerView;
    /**
     * Views built once per tab in setupUI, keyed by the tab button's id. A key maps to null when
     * that tab's data was null or failed to parse. The nutrition key is missing entirely when its
     * argument was absent.
     */
    private Map<Integer, List<View>> viewsMap;

    /**
     * The currently selected tab button and the container it shows. Both are null until the first
     * click, and they are replaced together on each click on one of the three ids.
     */
    private View lastSelectedButton, lastSelectedItemsContainer;
    private Nutrition nutrition;
    private List<Ingredient> ingredients;
    private List<String> allergens;
    /**
     * Passed to the translation lookup for allergen names. It starts empty and becomes null when
     * the stored JSON is the literal null.
     */
    private String productType = "";

    @Inject
    TranslationsStorage translationsStorage;

    /**
     * Each part is written as a JSON string so the bundle carries only strings. All three values
     * are serialized before any is stored, so if one fails no key is put; setupUI then finds all
     * three missing, and the fragment opens on the empty message. A null part still serializes, as
     * the JSON literal null, and reads back as null.
     */
    public static RecipesDetailsIngredientsFragment getInstance(@NonNull RecipeDetails recipeDetails) {
        final ObjectMapper mapper = new ObjectMapper();
        final RecipesDetailsIngredientsFragment fragment = new RecipesDetailsIngredientsFragment();
        final Bundle bundle = new Bundle();
        try {
            final String ingredientsJSONString = mapper.writeValueAsString(recipeDetails.getIngredients());
            final String nutritionJSONString = mapper.writeValueAsString(recipeDetails.getNutrition());
            final String productTypeJSONString = mapper.writeValueAsString(recipeDetails.getProductType());

            bundle.putString(RECIPES_DETAILS_INGREDIENTS_KEY, ingredientsJSONString);
            bundle.putString(RECIPES_DETAILS_NUTRITION_KEY, nutritionJSONString);
            bundle.putString(RECIPES_DETAILS_PRODUCT_TYPE_KEY, productTypeJSONString);
        } catch (JsonProcessingException e) {
            Timber.e(e, "Serialize recipe details failed");
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before setupUI, because building the allergen views reads
        // translationsStorage. setupUI runs here, after onCreateView has bound the views it fills.
        DaggerInjector.get().inject(this);
        setupUI(getArguments());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_recipes_details_ingeredients, container, false);
        // Populates the @Bind fields through the view binder; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each section is handled only if its key is present. A parse failure is logged and leaves the
     * field at its previous value, which is null for the lists and for nutrition. That tab's
     * viewsMap entry then becomes null, and the tab shows the empty message.
     */
    private void setupUI(@Nullable final Bundle arguments) {
        if (arguments != null) {
            final ObjectMapper mapper = new ObjectMapper();
            viewsMap = new HashMap<>();

            if (arguments.getString(RECIPES_DETAILS_INGREDIENTS_KEY) != null) {
                try {
                    ingredients = mapper.readValue(arguments.getString(RECIPES_DETAILS_INGREDIENTS_KEY),
                            new TypeReference<List<Ingredient>>() {
                            });
                    // Allergens are derived from the parsed ingredients rather than stored
                    // separately, so they exist only when the ingredients key does.
                    allergens = getAllergens(ingredients);
                } catch (IOException e) {
                    Timber.e(e, "Parse ingredients failed");
                }
                // Both tab entries are written even when parsing failed, holding null values.
                // getActivity supplies the context for the created views.
                viewsMap.put(R.id.recipes_details_ingredients, getIngredientsViews(getActivity(), ingredients));
                viewsMap.put(R.id.recipes_details_allergens, getAllergensViews(getActivity(), allergens));
            }

            if (arguments.getString(RECIPES_DETAILS_NUTRITION_KEY) != null) {
                try {
                    nutrition = mapper.readValue(arguments.getString(RECIPES_DETAILS_NUTRITION_KEY), Nutrition.class);
                } catch (IOException e) {
                    Timber.e(e, "Parse nutrition failed");
                }
                viewsMap.put(R.id.recipes_details_nutrition, getNutritionViews(getActivity(), nutrition));
            }

            if (arguments.getString(RECIPES_DETAILS_PRODUCT_TYPE_KEY) != null) {
                try {
                    // The product type was stored as a JSON string with its quotes, so it is read
                    // back through Jackson rather than used directly.
                    productType = mapper.readValue(arguments.getString(RECIPES_DETAILS_PRODUCT_TYPE_KEY),
                            new TypeReference<String>() {
                            });
                } catch (IOException e) {
                    Timber.e(e, "Parse product type failed");
                }
            }
            // A simulated click goes through the button's listener to onButtonsClick, so the
            // fragment opens on the ingredients tab with that button selected.
            ingredientsButton.performClick();
        }
    }

    /**
     * Merges every ingredient's allergen list into one list without duplicates, in first-seen
     * order. For example, ingredients with [milk, egg] and [egg, nuts] give [milk, egg, nuts].
     * Returns null, not an empty list, when no ingredient has an allergen list. An ingredient with
     * an empty but non-null list still makes the result non-null, possibly an empty list.
     */
    private List<String> getAllergens(final List<Ingredient> ingredients) {
        Set<String> allergensHashSet = null;
        if (ingredients != null && ingredients.size() > 0) {
            for (final Ingredient ingredient : ingredients) {
                if (ingredient != null && ingredient.getAllergens() != null) {
                    if (allergensHashSet == null) {
                        allergensHashSet = new LinkedHashSet<>();
                    }
                    allergensHashSet.addAll(ingredient.getAllergens());
                }
            }
        }
        List<String> allergens = null;
        if (allergensHashSet != null) {
            allergens = new ArrayList<>();
            allergens.addAll(allergensHashSet);
        }
        return allergens;
    }

    /**
     * Builds one RecipeDetailLayout per non-null ingredient, setting its name when present and its
     * image from the 'medium' entry of the image map. Returns null when the list is null or holds
     * no non-null ingredient.
     */
    private List<View> getIngredientsViews(@NonNull final Context context, final List<Ingredient> ingredients) {
        List<View> viewsList = null;
        if (ingredients != null) {
            for (final Ingredient ingredient : ingredients) {
                if (ingredient != null) {
                    final RecipeDetailLayout ingredientView = new RecipeDetailLayout(context);
                    if (ingredient.getName() != null) {
                        ingredientView.setText(ingredient.getName());
                    }
                    if (ingredient.getImage() != null && ingredient.getImage().get("medium") != null) {
                        // The 'medium' entry must be a String, because it is cast before being
                        // parsed as a Uri.
                        ingredientView.getImageView().setImageURI(Uri.parse(
                                ((String) ingredient.getImage().get("medium")).replaceFirst("staging", "production")));
                    }
                    if (viewsList == null) {
                        viewsList = new ArrayList<>();
                    }
                    viewsList.add(ingredientView);
                }
            }
        }
        return viewsList;
    }

    /**
     * Adds one row per present value in the fixed order calories, fat, carbs, proteins, with
     * dividers only between rows. The first present value creates the list, and each later one
     * adds a divider first. For example, with calories absent and fat and carbs present, the list
     * is [fat, divider, carbs]. Returns null when nutrition or all four values are null.
     */
    private List<View> getNutritionViews(@NonNull final Context context, final Nutrition nutrition) {
        List<View> viewsList = null;
        if (nutrition != null) {
            if (nutrition.getCalories() != null) {
                viewsList = new ArrayList<>();
                viewsList.add(getNutritionView(
                        context, context.getString(R.string.Recipes_recipe_contents_energy),
                        nutrition.getCalories()));
            }
            if (nutrition.getFat() != null) {
                if (viewsList == null) {
                    viewsList = new ArrayList<>();
                } else {
                    viewsList.add(getDivider(context));
                }
                viewsList.add(getNutritionView(context, context.getString(R.string.Recipes_recipe_contents_fat),
                        nutrition.getFat()));
            }
            if (nutrition.getCarbs() != null) {
                if (viewsList == null) {
                    viewsList = new ArrayList<>();
                } else {
                    viewsList.add(getDivider(context));
                }
                viewsList.add(getNutritionView(context, context.getString(R.string.Recipes_recipe_contents_carbohydrates),
                        nutrition.getCarbs()));
            }
            if (nutrition.getProteins() != null) {
                if (viewsList == null) {
                    viewsList = new ArrayList<>();
                } else {
                    viewsList.add(getDivider(context));
                }
                viewsList.add(getNutritionView(context, context.getString(R.string.Recipes_recipe_contents_proteins),
                        nutrition.getProteins()));
            }
        }
        return viewsList;
    }

    @NonNull
    private View getNutritionView(@NonNull final Context context, final String title, final String value) {
        final RecipeDetailNutritionLayout nutritionLayout = new RecipeDetailNutritionLayout(context);
        nutritionLayout.setTitle(title);
        nutritionLayout.setValue(value);
        return nutritionLayout;
    }

    /**
     * Builds one translated text view per non-null allergen, with a divider after each one except
     * the one at the last list position. It then appends a dark gray warning text with no top
     * margin. The warning is added only when at least one allergen entry was added, so an all-null
     * list gives null and the tab shows the empty message.
     */
    private List<View> getAllergensViews(@NonNull final Context context, final List<String> allergens) {
        List<View> viewsList = null;
        if (allergens != null) {
            // i counts every position, null entries included, so the divider rule compares list
            // positions rather than shown entries.
            int i = 0;
            for (final String allergen : allergens) {
                if (allergen != null) {
                    if (viewsList == null) {
                        viewsList = new ArrayList<>();
                    }
                    viewsList.add(getAllergenTextView(context,
                            translationsStorage.getTranslationForKey(
                                    "javascript.dish_detail.allergens", allergen,
                                    productType)));
                    if (i < allergens.size() - 1) {
                        viewsList.add(getDivider(context));
                    }
                }
                i++;
            }
            if (viewsList != null) {
                final TextView infoTextView =
                        getAllergenTextView(context,
                                context.getString(R.string.Recipes_recipe_allergens_warning));
                infoTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
                ((ViewGroup.MarginLayoutParams) infoTextView.getLayoutParams()).topMargin = 0;
                viewsList.add(infoTextView);
            }
        }
        return viewsList;
    }

    /**
     * Returns null for null text, so a missing translation puts null into the allergen list; the
     * show methods skip null entries. The text size is a resolved pixel dimension applied as raw
     * pixels, so it is not scaled a second time.
     */
    private TextView getAllergenTextView(@NonNull final Context context, final String text) {
        TextView allergenTextView = null;
        if (text != null) {
            allergenTextView = new TextView(context);
            allergenTextView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            allergenTextView.setTextColor(
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black)));
            // The same dimension pads all four sides and also sets the divider insets, which keeps
            // text and dividers aligned.
            int padding = context.getResources()
                    .getDimensionPixelSize(R.dimen.recipes_details_nutrition_item_margin);
            allergenTextView.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/AvenirNext-Regular.ttf"));
            allergenTextView.setPadding(padding, padding, padding, padding);
            allergenTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.getResources()
                            .getDimensionPixelSize(R.dimen.default_text_size));
            allergenTextView.setText(text);

        }
        return allergenTextView;
    }

    /**
     * A full-width line whose height comes from a dimension, inset on the left and right by the
     * item margin.
     */
    @NonNull
    private View getDivider(@NonNull final Context context) {
        final View divider = new View(context);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.recipes_details_divider_height));
        final int dividerMargin =
                context.getResources().getDimensionPixelSize(R.dimen.recipes_details_nutrition_item_margin);
        layoutParams.setMargins(dividerMargin, 0, dividerMargin, 0);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundResource(R.color.gray);
        return divider;
    }

    /**
     * Reached from all three tab buttons and from the initial performClick in setupUI. Pressing
     * the button that is already selected keeps the selection and only refills its container.
     * Pressing another button deselects the old one and hides the container it showed. viewsMap is
     * read without a null check, so setupUI must have run first.
     */
    @OnClick({R.id.recipes_details_ingredients, R.id.recipes_details_nutrition, R.id.recipes_details_allergens})
    public void onButtonsClick(final View targetView) {
        if (lastSelectedButton == null || !targetView.equals(lastSelectedButton)) {
            if (lastSelectedButton != null) {
                lastSelectedButton.setSelected(false);
                // lastSelectedItemsContainer was set by the previous click's switch, which sets it
                // for each of the three ids, so it is non-null whenever lastSelectedButton is.
                lastSelectedItemsContainer.setVisibility(View.GONE);
            }
            lastSelectedButton = targetView;
            lastSelectedButton.setSelected(true);
        }
        // May be null, because the key can be missing or mapped to null.
        final List<View> views = viewsMap.get(targetView.getId());
        switch (targetView.getId()) {
            case R.id.recipes_details_nutrition:
                lastSelectedItemsContainer = nutritionContainerView;
                // Nutrition is shown when any of calories, fat, carbs or proteins is present.
                // Otherwise the empty message is shown.
                if (views != null && views.size() > 0) {
                    showNutrition(nutritionContainerView, views);
                    setNoItemsMessageView(noItemsMessageTextView, false);
                } else {
                    setNoItemsMessageView(noItemsMessageTextView, true);
                }
                break;
            case R.id.recipes_details_allergens:
                lastSelectedItemsContainer = allergensContainerView;
                if (views != null && views.size() > 0) {
                    showAllergens(allergensContainerView, views);
                    setNoItemsMessageView(noItemsMessageTextView, false);
                } else {
                    setNoItemsMessageView(noItemsMessageTextView, true);
                }
                break;
            case R.id.recipes_details_ingredients:
                lastSelectedItemsContainer = ingredientsContainerView;
                if (views != null && views.size() > 0) {
                    showIngredients(ingredientsContainerView, views);
                    setNoItemsMessageView(noItemsMessageTextView, false);
                } else {
                    setNoItemsMessageView(noItemsMessageTextView, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Accepts null because the bound view is cleared in onDestroyView.
     */
    private void setNoItemsMessageView(@Nullable final TextView noItemsMessageTextView,
                                       boolean visible) {
        if (noItemsMessageTextView != null) {
            noItemsMessageTextView.setVisibility(
                    visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebuilds the grid only when its child count differs from the view count, so returning to the
     * tab reuses the views already added. Each view gets a column from its list position modulo 3
     * with weight 1, so the three columns share spare width equally. For example, five ingredients
     * land in columns 0, 1, 2, 0, 1.
     */
    private void showIngredients(@Nullable GridLayout customLayout, @Nullable final List<View> views) {
        if (customLayout != null && views != null && views.size() > 0) {
            if (customLayout.getChildCount() != views.size()) {
                int columnStartPostion = 0;
                // The views in viewsMap are the same objects on every call, so they are removed
                // before being re-added; a view can have only one parent.
                customLayout.removeAllViews();
                for (final View view : views) {
                    if (view != null) {
                        final GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                        // three ingredients per row
                        layoutParams.columnSpec =
                                GridLayout.spec(columnStartPostion % 3, 1f);
                        customLayout.addView(view, layoutParams);
                    }
                    // The position also advances for null entries, so the column pattern follows
                    // list positions, not added views.
                    columnStartPostion++;
                }
            }
            customLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same reuse rule as the grid: children are replaced only when their count differs
     * from the list size, and null entries are skipped.
     */
    private void showNutrition(
            @Nullable LinearLayout nutritionContainerView, @Nullable final List<View> views) {
        if (nutritionContainerView != null && views != null && views.size() > 0) {
            if (nutritionContainerView.getChildCount() != views.size()) {
                nutritionContainerView.removeAllViews();
                for (final View view : views) {
                    if (view != null) {
                        nutritionContainerView.addView(view);
                    }
                }
            }
            nutritionContainerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors showNutrition for the allergen container.
     */
    private void showAllergens(
            @Nullable LinearLayout allergensContainerView, @Nullable final List<View> views) {
        if (allergensContainerView != null && views != null && views.size() > 0) {
            if (allergensContainerView.getChildCount() != views.size()) {
                allergensContainerView.removeAllViews();
                for (final View view : views) {
                    if (view != null) {
                        allergensContainerView.addView(view);
                    }
                }
            }
            allergensContainerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the bound views, the built tab views and the selection so none outlive the destroyed
     * view. ButterKnife.unbind then clears the bound fields again through the view binder.
     */
    @Override
    public void onDestroyView() {
        this.ingredientsContainerView = null;
        this.ingredientsButton = null;
        this.nutritionButton = null;
        this.allergensButton = null;
        this.noItemsMessageTextView = null;
        this.nutritionContainerView = null;
        this.allergensContainerView = null;
        this.viewsMap = null;
        this.lastSelectedButton = null;
        this.lastSelectedItemsContainer = null;
        this.nutrition = null;
        this.ingredients = null;
        this.allergens = null;
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

}
