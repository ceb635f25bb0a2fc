package details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.domain.recipe.entity.UserRecipeRating
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin

/**
 * The recipe details screen's arguments (nav graph arguments "recipeId", "recipeRating",
 * "viewOrigin", "orderNumber"): the recipe, the member's rating of it if known, where the
 * screen was opened from and the order it belongs to.
 */
class RecipeDetailsFragmentArgs(
    val recipeId: Int,
    val rating: UserRecipeRating?,
    val viewOrigin: RecipeDetailsViewOrigin,
    val orderNumber: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeDetailsFragmentArgs {
            bundle.classLoader = RecipeDetailsFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return RecipeDetailsFragmentArgs(
                recipeId = bundle.getInt("recipeId"),
                rating = bundle.getParcelable("recipeRating"),
                viewOrigin = bundle.getSerializable("viewOrigin") as? RecipeDetailsViewOrigin
                    ?: RecipeDetailsViewOrigin.CURRENT,
                orderNumber = bundle.getString("orderNumber")
            )
        }
    }
}
