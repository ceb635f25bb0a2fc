package recipedetailsstate

import recipeattribute.RecipeAttribute
import android.graphics.Color
import com.galdario.domain.recipe.entity.RecipeBadgeData
import com.galdario.presentation.component.recipeCard.entity.VariantsItem
import com.galdario.presentation.feature.recipeDetails.entity.IngredientItem
import model.ChefItem
import model.RecipeDetailsModel
import recipe.CookingStep

/**
 * What the recipe details screen shows: [Loading] (with the content shown before, if any),
 * [Content] once the recipe is there, or [Error] when it could not be loaded.
 */
sealed class RecipeDetailsState {

    data class Loading(val content: Content?) : RecipeDetailsState()

    object Error : RecipeDetailsState() {
        /** An error carries no recipe of its own. */
        val recipe: Content? get() = null
    }

    /** The loaded recipe as the presenter prepared it; [toolbar] and [details] are its parts on screen. */
    data class Content(
        val id: Int,
        val recipeTitle: String,
        val recipeSubtitle: String,
        val isFavorite: Boolean,
        val canCustomize: Boolean,
        val badgeData: RecipeBadgeData?,
        val imageUrl: String,
        val durationText: String?,
        val energyText: String?,
        val priceText: String?,
        val description: String,
        val hasAllergens: Boolean,
        val allergenIcons: List<String>,
        val tags: List<RecipeAttribute>,
        val variants: List<VariantsItem>?,
        val ingredients: List<IngredientItem>,
        val assumedIngredients: List<String>?,
        val utensils: List<String>?,
        val fullStepsLinkUrl: String?,
        val steps: List<RecipeDetailsStep>,
        val chef: RecipeDetailsChef,
        val originLabel: String,
        val ratingInfo: RecipeRatingInfo,
        val servings: Int?
    ) : RecipeDetailsState() {

        /** The label of the button at the bottom; empty for origins that have none. */
        val actionButtonText: String? get() = originLabel

        val toolbar: RecipeDetailsModel.RecipeDetailsState
            get() = RecipeDetailsModel.RecipeDetailsState(
                id = id,
                title = recipeTitle,
                imageUrl = imageUrl,
                isFavorite = isFavorite,
                showFavoriteBadge = isFavorite,
                badge = badgeData?.let {
                    RecipeDetailsModel.Badge(it.title, parseColor(it.titleColorValue), parseColor(it.backgroundColorValue))
                }
            )

        val details: Details
            get() = Details(
                title = recipeTitle,
                subtitle = recipeSubtitle,
                infoText = servings?.let { "$it" },
                infoItems = listOfNotNull(durationText, energyText, priceText).filter { it.isNotEmpty() },
                isAllergenInfoAvailable = hasAllergens,
                tags = tags,
                productVariants = variants,
                description = description,
                ingredients = ingredients,
                firstBasicList = assumedIngredients,
                secondBasicList = utensils,
                cookingSteps = steps.takeIf { it.isNotEmpty() }?.map {
                    CookingStep(title = it.index, description = it.title, imageUrl = it.imageUrl)
                },
                chef = ChefItem(name = chef.title, bio = chef.subtitle, imageUrl = chef.imageUrl),
                chefOverview = chef.subtitle,
                rating = ratingInfo
            )

        private fun parseColor(value: String): Long =
            runCatching { Color.parseColor(value).toLong() and 0xFFFFFFFFL }.getOrDefault(0xFF000000L)
    }

    /** The body of the screen below the picture. */
    data class Details(
        val title: String,
        val subtitle: String,
        val infoText: String? = null,
        val primaryTag: String? = null,
        val secondaryTag: String? = null,
        val infoItems: List<String> = emptyList(),
        val isAllergenInfoAvailable: Boolean = false,
        val tags: List<RecipeAttribute> = emptyList(),
        val productVariants: List<VariantsItem>? = null,
        val description: String = "",
        val ingredients: List<IngredientItem>? = null,
        val firstBasicList: List<String>? = null,
        val secondBasicList: List<String>? = null,
        val cookingOverview: String? = null,
        val cookingSteps: List<CookingStep>? = null,
        val chef: ChefItem? = null,
        val chefOverview: String? = null,
        val rating: RecipeRatingInfo? = null,
        val localIngredientsCount: Int? = null
    )
}

/** A step of the recipe as the details list shows it: "Step 1" ([index]), its title and picture. */
data class RecipeDetailsStep(val title: String, val index: String, val imageUrl: String?)

/** The recipe's chef: name ([title]), description ([subtitle]) and picture. */
data class RecipeDetailsChef(val title: String, val subtitle: String, val imageUrl: String?)

/**
 * The member's rating of the recipe ([rating], null when not rated) and whether it may be rated
 * from where the screen was opened.
 */
data class RecipeRatingInfo(val canBeRated: Boolean, val rating: Int?) {
    /** The score the stars show. */
    val number: Int? get() = rating

    /** Shown where the recipe may be rated, or where it already has a score. */
    fun isRatingVisible(): Boolean = canBeRated || rating != null
}
