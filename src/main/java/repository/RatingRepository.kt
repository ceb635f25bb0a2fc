package repository

import com.galdario.domain.recipe.entity.UserRecipeRating
import kotlinx.coroutines.flow.Flow
import recipeevents.RecipeEventPublisher

/** The ratings the member gives, as [publisher] hears of them. */
class RatingRepository(private val publisher: RecipeEventPublisher) {

    /** The latest rating first (null if none yet), then each new one. */
    fun ratingChanges(): Flow<UserRecipeRating?> = publisher.ratingChanges()
}
