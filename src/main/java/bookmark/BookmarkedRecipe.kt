package bookmark

/** A recipe card's favourite toggle: the recipe [id] and whether it [isBookmarked] when tapped. */
data class BookmarkedRecipe(
    val id: Int,
    val isBookmarked: Boolean
)
