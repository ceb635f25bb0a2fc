/*
 * Carries cooking mode's recipe and order number in a Bundle under the keys "recipe" and
 * "orderNumber". fromBundle reads back what toBundle wrote, giving null for any key that is
 * absent.
 */
package cookingsteps

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.domain.recipe.entity.Recipe

/** Cooking mode's start arguments: the recipe to cook and the order it came in (either may be null). */
class CookingModeFragmentArgs(val recipe: Recipe? = null, val orderNumber: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("recipe", recipe)
        putString("orderNumber", orderNumber)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CookingModeFragmentArgs {
            // The recipe is read with this class's own loader so that Recipe's class can be found
            // while it is unparcelled.
            bundle.classLoader = CookingModeFragmentArgs::class.java.classLoader
            val recipe = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("recipe", Recipe::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("recipe") as? Recipe
            }
            return CookingModeFragmentArgs(recipe, bundle.getString("orderNumber"))
        }
    }
}
