package recipemodel

/** One recipe of a week's menu as the skipped week's picker lists it. */
data class RecipeListItem(
    val id: Int,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val isBookmarked: Boolean
)
