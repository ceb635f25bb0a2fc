package ingredientitem

/** One row of the ingredients or utensils lists: its text and, for ingredients, a picture. */
data class UtensilItem(
    val name: String,
    val imageUrl: String? = null
)
