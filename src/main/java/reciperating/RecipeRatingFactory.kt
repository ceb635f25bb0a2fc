package reciperating

import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.feature.recipeRating.entity.RecipeRatingViewItem
import ratingreasons.RatingReason

/** Builds what the rating screen shows from a recipe card. */
class RecipeRatingFactory {

    /** A card's score below 1 means it is not rated yet; its reason code is kept as the chosen one. */
    fun create(item: RecipeItem, orderNumber: String): RecipeRatingViewItem =
        RecipeRatingViewItem(
            orderNumber = orderNumber,
            recipeId = item.id,
            imageUrl = item.bannerUrl,
            title = item.title,
            subtitle = item.subTitle,
            rating = item.ratingScore.coerceAtLeast(0).toFloat(),
            ratingReason = RatingReason(item.ratingReason, "")
        )
}
