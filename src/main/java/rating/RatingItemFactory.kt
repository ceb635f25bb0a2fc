package rating

import com.galdario.domain.recipe.entity.Recipe
import com.galdario.domain.recipe.entity.UserRecipeRating
import com.galdario.presentation.feature.recipeRating.entity.RecipeRatingViewItem
import ratingreasons.RatingReason

/** Builds what the rating screen shows from a recipe and the member's rating of it, if any. */
class RatingItemFactory {

    fun create(userRating: UserRecipeRating?, recipe: Recipe, orderNumber: String): RecipeRatingViewItem =
        RecipeRatingViewItem(
            orderNumber = orderNumber,
            recipeId = recipe.id,
            imageUrl = recipe.imageUrl,
            title = recipe.title,
            subtitle = recipe.subtitle,
            rating = (userRating?.score ?: 0).toFloat(),
            ratingReason = RatingReason(userRating?.ratingReason.orEmpty(), "")
        )

    /** What the rating screen shows for a recipe card of the box [orderNumber]. */
    fun create(item: com.galdario.presentation.component.recipeCard.entity.RecipeItem, orderNumber: String): RecipeRatingViewItem =
        RecipeRatingViewItem(
            orderNumber = orderNumber,
            recipeId = item.id,
            imageUrl = item.bannerUrl,
            title = item.title,
            subtitle = item.subTitle,
            rating = item.ratingScore.toFloat(),
            ratingReason = RatingReason(item.ratingReason, "")
        )
}
