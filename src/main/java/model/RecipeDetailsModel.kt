package model

/** What the recipe details toolbar shows. */
object RecipeDetailsModel {

    /** The recipe's picture, title, favourite heart and badges over the picture. */
    data class RecipeDetailsState(
        val id: Int,
        val title: String,
        val imageUrl: String,
        val isFavorite: Boolean,
        val showFavoriteBadge: Boolean,
        val badge: Badge?
    )

    /** A label over the picture in its colours (ARGB values). */
    data class Badge(val title: String, val titleColorValue: Long, val backgroundColorValue: Long)
}
