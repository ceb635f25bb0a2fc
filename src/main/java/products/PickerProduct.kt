package products

import com.galdario.presentation.component.recipeCard.entity.RecipeItem

/**
 * One row of the product picker's list: a holder ([id] is a HolderType id) with its recipes.
 */
data class PickerProduct(
    val id: Int,
    val recipes: List<RecipeItem>
)
