package pastboxes

import com.galdario.domain.recipe.entity.RecipeCore
import com.galdario.presentation.component.addon.AddOnItem

/** Where the past boxes screen leads. */
interface PastBoxesRouter {
    /** The recipe's details (rating and cooking are offered there), for the past order [orderNumber]. */
    fun openRecipe(recipe: RecipeCore, orderNumber: String)

    fun selectAddOn(addOn: AddOnItem)

    fun close()
}
