package model

/** Recipe and ingredient preferences: those to choose from, or those the member chose. */
data class RecipeAndIngredientPreferences(
    val recipePreferences: List<RecipePreference>,
    val ingredientPreferences: List<IngredientPreference>
)
