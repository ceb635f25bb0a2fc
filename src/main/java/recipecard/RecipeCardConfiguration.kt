package recipecard

import androidx.annotation.LayoutRes

/**
 * How a list draws its recipe cards: the card [layout], which of the card's controls it shows
 * (the rating, the favourite toggle, the shop button with its [shopLabel]) and the picture's
 * width to height [aspectRatio].
 */
data class RecipeCardConfiguration(
    @LayoutRes val layout: Int,
    val showRating: Boolean,
    val showFavourite: Boolean,
    val showShop: Boolean,
    val shopLabel: String?,
    val aspectRatio: Float = 1f
)
