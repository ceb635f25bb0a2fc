package recipedetails

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.domain.recipe.entity.UserRecipeRating
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin

/**
 * The arguments of the earlier recipe details screen, as the recipe details activity hands them to
 * its graph: the recipe, the member's rating of it (if any), the order it was opened from (empty
 * when none) and the screen it was opened from.
 */
class RecipeDetailsLegacyFragmentArgs(
    val recipeId: Int,
    val recipeRating: UserRecipeRating?,
    val orderNumber: String,
    val viewOrigin: RecipeDetailsViewOrigin
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("recipeId", recipeId)
        putParcelable("recipeRating", recipeRating)
        putString("orderNumber", orderNumber)
        putSerializable("viewOrigin", viewOrigin)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): RecipeDetailsLegacyFragmentArgs {
            bundle.classLoader = RecipeDetailsLegacyFragmentArgs::class.java.classLoader
            return RecipeDetailsLegacyFragmentArgs(
                recipeId = bundle.getInt("recipeId"),
                recipeRating = bundle.getParcelable("recipeRating"),
                orderNumber = bundle.getString("orderNumber").orEmpty(),
                viewOrigin = bundle.getSerializable("viewOrigin") as? RecipeDetailsViewOrigin
                    ?: RecipeDetailsViewOrigin.UPCOMING
            )
        }
    }
}
