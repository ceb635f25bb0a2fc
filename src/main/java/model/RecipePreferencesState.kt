package model

/** What the preferences screen shows: the loading, empty and error flags and the ingredient chips. */
data class RecipePreferencesState(
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val isError: Boolean = false,
    val ingredientGroups: List<IngredientGroup> = emptyList(),
    val ingredients: List<IngredientGroup> = emptyList()
)
