package model

/** A kind of recipe the member may prefer (e.g. "Family friendly"): its [id], [name], [title] and [description]. */
data class RecipePreference(
    val name: String,
    val description: String,
    val title: String,
    val id: String
)
