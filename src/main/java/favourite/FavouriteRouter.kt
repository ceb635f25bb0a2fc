package favourite

import android.app.Activity
import androidx.fragment.app.Fragment
import com.galdario.presentation.feature.recipeDetails.RecipeDetailsActivity
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin

/** Where the favourites tab leads: a recipe's details, opened as coming from the favourites. */
class FavouriteRouter(
    private val activity: Activity,
    @Suppress("unused") private val fragment: Fragment
) {

    fun openRecipeDetail(recipeId: Int) {
        activity.startActivity(
            RecipeDetailsActivity.createIntent(activity, recipeId, RecipeDetailsViewOrigin.FAVOURITES)
        )
    }

    /**
     * The recipe's shop: its details, where a favourite is added to a box of an upcoming
     * delivery.
     */
    fun openShop(recipeId: Int) {
        openRecipeDetail(recipeId)
    }
}
