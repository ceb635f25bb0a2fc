package model

/** An ingredient the member may leave out of recipes (e.g. "Mushrooms"). */
data class IngredientPreference(
    val id: String,
    val name: String
)
