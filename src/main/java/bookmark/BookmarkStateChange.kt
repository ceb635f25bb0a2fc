package bookmark

/**
 * A recipe's favourite flag changed (or a change failed): [isBookmarked] is its state now, and
 * [forceUpdateUI] asks screens that show the recipe to redraw it.
 */
data class BookmarkStateChange(
    val recipeId: Int,
    val isBookmarked: Boolean,
    val forceUpdateUI: Boolean
)
