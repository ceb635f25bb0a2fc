/*
 * Carries the recipe to rate between screens in a Bundle under the key "args": toBundle writes it,
 * and fromBundle reads it back, failing when it is absent.
 */
package rating

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.presentation.feature.recipeRating.entity.RecipeRatingViewItem

/** The rating screen's argument: the recipe to rate ([args]), under the key "args". */
data class RecipeRatingArgs(val args: RecipeRatingViewItem) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("args", args) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeRatingArgs {
            // Set so the parcelable's own class can be found when the bundle unparcels.
            bundle.classLoader = RecipeRatingArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val args = bundle.getParcelable<RecipeRatingViewItem>("args")
                ?: throw IllegalArgumentException("Argument \"args\" is missing")
            return RecipeRatingArgs(args)
        }
    }
}
