/*
 * A recipe card with three tabs (ingredients, allergens and nutrition) that share one content
 * area. setupUI builds every tab's child views up front and stores them in viewsMap, keyed by the
 * id of the container that will hold them. All three buttons share buttonsListener. It deselects
 * the previous button, hides that button's container, and then fills and shows the chosen
 * container or the shared no-items message. Injection in init must finish before setupUI, because
 * the allergen rows are built through translationsStorage.
 */
package com.galdario.views.recipes.details

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout
import com.galdario.R
import com.galdario.di.DaggerInjector
import com.galdario.models.Ingredient
import com.galdario.models.Nutrition
import com.galdario.models.RecipeDetails
import com.galdario.storage.translations.TranslationsStorage
import com.galdario.ui.CustomButton
import com.galdario.views.recipes.RecipeDetailLayout
import com.galdario.views.recipes.RecipeDetailNutritionLayout
import javax.inject.Inject

class RecipesDetailsIngredientsView : CardView {

    /**
     * Kept so the listener can decide from the calories value whether the nutrition tab has
     * anything to show.
     */
    var nutrition: Nutrition? = null
    /**
     * Together with lastSelectedButton, this records the current tab, so the next switch can
     * deselect the button and set this container to GONE.
     */
    var lastSelectedItemsContainer: View? = null
    var lastSelectedButton: View? = null
    /**
     * Values are null when a tab has no rows. Entries are written by setupUI and read only by
     * buttonsListener.
     */
    val viewsMap = HashMap<Int, List<View>?>()
    private var ingredients: List<Ingredient>? = null
    private var allergens: List<String>? = null
    /**
     * Passed into each allergen translation lookup together with the allergen key.
     */
    private var productType: String = ""

    @Inject lateinit var translationsStorage: TranslationsStorage

    constructor(context: Context) : super(context) {
        this.init()
    }

    constructor (context: Context, attrs: AttributeSet) : super (context, attrs) {
        this.init()
    }

    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int) : super (context, attrs, defStyleAttr) {
        this.init()
    }

    /**
     * The layout must be inflated before any findViewById call in setupUI. The injection must
     * finish before getAllergensViews uses translationsStorage.
     */
    private fun init() {
        inflate(context, R.layout.view_recipes_details_ingredients, this)
        DaggerInjector.get().inject(this)
    }

    /**
     * Allergens are derived from the ingredients before their views are built. The ingredients
     * button gets its listener before performClick, so the click actually runs the listener and
     * the ingredients tab starts selected.
     */
    fun setupUI(recipeDetails: RecipeDetails) {
        this.productType = recipeDetails.productType
        this.ingredients = recipeDetails.ingredients
        this.allergens = getAllergens(ingredients)

        this.viewsMap[R.id.ingredientsContainerView] = getIngredientsViews(ingredients)
        this.viewsMap[R.id.allergensContainerView] = getAllergensViews(allergens)

        this.nutrition = recipeDetails.nutrition
        this.viewsMap[R.id.nutritionContainerView] = getNutritionViews(nutrition)

        findViewById<CustomButton>(R.id.recipesIngredientsButton).setOnClickListener(buttonsListener)
        findViewById<CustomButton>(R.id.recipesIngredientsButton)?.performClick()

        findViewById<CustomButton>(R.id.recipesAllergensButton).setOnClickListener(buttonsListener)

        findViewById<CustomButton>(R.id.recipesNutritionButton).setOnClickListener(buttonsListener)
    }

    /**
     * Clicking the button that is already selected skips the deselect step and just refreshes its
     * container. Switching to another button hides the previous container before the new one is
     * shown.
     */
    val buttonsListener = View.OnClickListener { button ->

        if (lastSelectedButton == null || button != lastSelectedButton) {
            if (lastSelectedButton != null) {
                lastSelectedButton!!.isSelected = false
                lastSelectedItemsContainer!!.visibility = View.GONE
            }

            lastSelectedButton = button
            button.isSelected = true
        }

        // Each branch records its container even when it shows the no-items message instead, so
        // that container is still hidden on the next switch. The message TextView is shared by all
        // tabs.
        when (button.id) {
            R.id.recipesIngredientsButton -> {
                lastSelectedItemsContainer = findViewById<GridLayout>(R.id.ingredientsContainerView)
                val views = viewsMap[R.id.ingredientsContainerView]
                if (views == null || views.isEmpty()) {
                    setNoItemsMessageView(findViewById(R.id.noItemsMessageTextView), true)
                } else {
                    showIngredients(findViewById(R.id.ingredientsContainerView), views)
                    setNoItemsMessageView(findViewById(R.id.noItemsMessageTextView), false)
                }
            }

            R.id.recipesAllergensButton -> {
                lastSelectedItemsContainer = findViewById<LinearLayout>(R.id.allergensContainerView)
                val views = viewsMap[R.id.allergensContainerView]
                if (views == null || views.isEmpty()) {
                    setNoItemsMessageView(findViewById(R.id.noItemsMessageTextView), true)
                } else {
                    showAllergens(findViewById(R.id.allergensContainerView), views)
                    setNoItemsMessageView(findViewById(R.id.noItemsMessageTextView), false)
                }
            }

            R.id.recipesNutritionButton -> {
                lastSelectedItemsContainer = findViewById<LinearLayout>(R.id.nutritionContainerView)
                // Only calories decides this tab's state. For example, with calories null and fat
                // 10, the no-items message is shown even though a fat row was built.
                if (nutrition?.calories == null) {
                    setNoItemsMessageView(findViewById(R.id.noItemsMessageTextView), true)
                } else {
                    val views = viewsMap[R.id.nutritionContainerView]
                    showNutrition(findViewById(R.id.nutritionContainerView), views)
                    setNoItemsMessageView(findViewById(R.id.noItemsMessageTextView), false)
                }
            }
        }
    }

    /**
     * A LinkedHashSet removes duplicates and keeps first-seen order. For example, A{gluten, milk}
     * and B{milk, eggs} give [gluten, milk, eggs]. A null or empty list gives null, while
     * ingredients without allergens give an empty list.
     */
    private fun getAllergens(ingredients: List<Ingredient>?): List<String>? {
        var allergenSet: MutableSet<String>? = null
        if (ingredients?.isNotEmpty() == true) {
            for (ingredient: Ingredient in ingredients) {
                if (allergenSet == null) {
                    allergenSet = LinkedHashSet()
                }
                allergenSet.addAll(ingredient.allergens)
            }
        }
        allergenSet ?: return null
        val result = ArrayList<String>()
        result.addAll(allergenSet)
        return result
    }

    /**
     * Returns null for a null or empty list, because the result list is only created inside the
     * loop. An image is loaded only when the map has a non-null "medium" entry.
     */
    private fun getIngredientsViews(ingredients: List<Ingredient>?): List<View>? {
        var result: MutableList<View>? = null
        if (ingredients != null) {
            for (ingredient: Ingredient in ingredients) {
                if (result == null) {
                    result = ArrayList()
                }
                val layout = RecipeDetailLayout(context)
                layout.setText(ingredient.name)
                if (ingredient.image != null && ingredient.image["medium"] != null) {
                    layout.imageView.customiseAndSetImageURI(ingredient.image["medium"] as String)
                }
                result.add(layout)
            }
        }
        return result
    }

    /**
     * Returns an empty list when nutrition exists but every field is null. A divider is placed
     * before each fat, carbs or proteins row, not after. So calories and proteins give [energy,
     * divider, proteins], but proteins alone gives [divider, proteins].
     */
    private fun getNutritionViews(nutrition: Nutrition?): List<View>? {
        var result: MutableList<View>? = null
        if (nutrition != null) {
            result = ArrayList()
            if (nutrition.calories != null) {
                val energyLabel = context.getString(R.string.Recipes_recipe_contents_energy)
                val energyViewText = "${nutrition.calories}"
                result.add(getNutritionView(context, energyLabel, energyViewText))
            }
            if (nutrition.fat != null) {
                result.add(getDivider(context))
                val fatLabel = context.getString(R.string.Recipes_recipe_contents_fat)
                val fatViewText = "${nutrition.fat}"
                result.add(getNutritionView(context, fatLabel, fatViewText))
            }
            if (nutrition.carbs != null) {
                result.add(getDivider(context))
                val carbohydratesLabel = context.getString(R.string.Recipes_recipe_contents_carbohydrates)
                val carbohydratesViewText = "${nutrition.carbs}"
                result.add(getNutritionView(context, carbohydratesLabel, carbohydratesViewText))
            }
            if (nutrition.proteins != null) {
                result.add(getDivider(context))
                val proteinsLabel = context.getString(R.string.Recipes_recipe_contents_proteins)
                val proteinsViewText = "${nutrition.proteins}"
                result.add(getNutritionView(context, proteinsLabel, proteinsViewText))
            }
        }
        return result
    }

    private fun getNutritionView(context: Context, title: String, value: String): View {
        val nutritionView = RecipeDetailNutritionLayout(context)
        nutritionView.setTitle(title)
        nutritionView.setValue(value)
        return nutritionView
    }

    /**
     * Dividers go only between allergen rows, so three allergens give text, divider, text,
     * divider, text, then the warning: six views. A null or empty list gives just the
     * no-other-allergens warning. Because of this, the result is never empty and the allergens tab
     * never shows the no-items message.
     */
    private fun getAllergensViews(allergens: List<String>?): List<View>? {
        var result: MutableList<View>? = null
        if (allergens?.isNotEmpty() == true) {
            result = ArrayList()
            for ((index, value) in allergens.withIndex()) {
                val textView = getAllergenTextView(context, translationsStorage.getTranslationForKey("javascript.dish_detail.allergens", value, productType))
                result.add(textView)
                if (index < allergens.size - 1) {
                    result.add(getDivider(context))
                }
            }
            result.add(addAllergensWarning(R.string.Recipes_recipe_allergens_warning))
        } else {
            result = arrayListOf<View>(addAllergensWarning(R.string.Recipes_recipe_allergens_warning_noOtherAllergens))
        }
        return result
    }

    /**
     * The cast works because getAllergenTextView gives every row LinearLayout.LayoutParams, which
     * are MarginLayoutParams. Setting the top margin to zero keeps the warning close to the row
     * above it.
     */
    private fun addAllergensWarning(@StringRes allergenDisclaimerRes: Int): TextView {
        val warningTextView = getAllergenTextView(context, context.getString(allergenDisclaimerRes))
        warningTextView.setTextColor(ContextCompat.getColor(context, R.color.tonal70))
        warningTextView.gravity = Gravity.CENTER_HORIZONTAL
        val layoutParams = warningTextView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = 0
        return warningTextView
    }

    /**
     * The size is read in pixels and applied with COMPLEX_UNIT_PX, so setTextSize does no further
     * scaling. The font is loaded from assets again for each row.
     */
    private fun getAllergenTextView(context: Context, text: String): TextView {
        val textView = TextView(context)
        textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tonal100)))
        val dimension = context.resources.getDimensionPixelSize(R.dimen.MS_standard_spacing)
        textView.typeface = Typeface.createFromAsset(context.assets, "fonts/AvenirNext-Regular.ttf")
        textView.setPadding(dimension, dimension, dimension, dimension)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.font_regular_normal).toFloat())
        textView.text = text
        return textView
    }

    /**
     * The divider is as tall as the separator dimension and is inset by the standard spacing on
     * the left and right, which lines it up with the padded text rows.
     */
    private fun getDivider(context: Context) : View {
        val divider = View(context)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.MS_standard_separator_height))
        val margin = context.resources.getDimensionPixelSize(R.dimen.MS_standard_spacing)
        layoutParams.setMargins(margin, 0, margin, 0)
        divider.layoutParams = layoutParams
        divider.setBackgroundResource(R.color.tonal50)
        return divider
    }

    fun setNoItemsMessageView(noItemsMessageTextView: TextView?, show: Boolean) {
        noItemsMessageTextView?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * When the child count already matches, the views are left in place. Re-adding a view that
     * already has a parent would throw. Otherwise the grid is cleared and refilled with three
     * weighted columns, so seven tiles land in columns 0,1,2,0,1,2,0 and rows are assigned
     * automatically.
     */
    fun showIngredients(customLayout: GridLayout?, views: List<View>?) {
        if (customLayout == null || views == null || views.isEmpty()) {
            return
        }

        if (customLayout.childCount != views.size) {
            customLayout.removeAllViews()
            for ((index, view) in views.withIndex()) {
                val params = GridLayout.LayoutParams()
                params.columnSpec = GridLayout.spec(index % 3, 1f)
                customLayout.addView(view, params)
            }
        }

        customLayout.visibility = View.VISIBLE
    }

    /**
     * This works like showIngredients but stacks the views in order. A null container makes every
     * null-safe call do nothing.
     */
    fun showNutrition(nutritionContainerView: LinearLayout?, views: List<View>?) {
        if (views == null || views.isEmpty()) {
            return
        }

        if (nutritionContainerView == null || nutritionContainerView.childCount != views.size) {
            nutritionContainerView?.removeAllViews()
            for (view in views) {
                nutritionContainerView?.addView(view)
            }
        }

        nutritionContainerView?.visibility = View.VISIBLE
    }

    /**
     * The allergen rows, dividers and warning are added in list order. A rebuild happens only when
     * the child count differs from the stored list.
     */
    fun showAllergens(allergensContainerView: LinearLayout?, views: List<View>?) {
        if (views == null || views.isEmpty()) {
            return
        }

        if (allergensContainerView == null || allergensContainerView.childCount != views.size) {
            allergensContainerView?.removeAllViews()
            for (view in views) {
                allergensContainerView?.addView(view)
            }
        }

        allergensContainerView?.visibility = View.VISIBLE
    }
}
