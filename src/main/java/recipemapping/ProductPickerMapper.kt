/*
 * Maps a RecipeCore field by field to the RecipeItem a recipe card binds, filling in fixed values
 * for the parts a plain card has no data for.
 */
package recipemapping

import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.domain.recipe.entity.RecipeCore
import com.galdario.presentation.component.recipeCard.entity.ItemType
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.component.recipeCooked.RecipeCookedRatingStatus

/** A box's recipe as the recipe cards show it: rated recipes show their score, others offer rating. */
class ProductPickerMapper {

    /**
     * A recipe with no rating gets status RATING, score 0 and an empty reason, and a rated one is
     * DONE with its score. Badge and tag lists stay empty, so the card adapter hides those groups,
     * and the raw badge travels as badgeData.
     */
    fun toRecipeItem(recipe: RecipeCore, country: SupportedCountry): RecipeItem = RecipeItem(
        id = recipe.id,
        bannerUrl = recipe.imageUrl,
        category = recipe.category,
        title = recipe.title,
        subTitle = recipe.subtitle,
        badgeList = emptyList(),
        badgeData = recipe.badge,
        tagList = emptyList(),
        ratingStatus = if (recipe.rating != null) RecipeCookedRatingStatus.DONE else RecipeCookedRatingStatus.RATING,
        ratingScore = recipe.rating?.score ?: 0,
        ratingReason = recipe.rating?.ratingReason.orEmpty(),
        numberOfMeals = recipe.mealQuantity.numberOfMeals,
        isBookmarked = recipe.isBookmarked,
        itemType = ItemType.RegularRecipeCardType(null),
        isRecommended = recipe.isRecommended,
        heatLevelIcon = recipe.heatLevelIcon,
        dietType = recipe.dietType,
        allergenIcons = recipe.allergenIcons,
        attributes = recipe.attributes,
        servingTime = recipe.servingTime
    )
}
