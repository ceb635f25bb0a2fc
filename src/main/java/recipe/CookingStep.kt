package recipe

/** A step of a recipe as the cooking overview shows it: its [title], [description] and picture. */
data class CookingStep(
    val title: String,
    val description: String,
    val imageUrl: String?
)
